/*
 * Lists bank names from SQTXInfoEntity bank entries in a RecyclerView, one text row per list
 * element. The row's text view is itself the click target. It carries its position as a tag and
 * forwards clicks to the listener set through setOnClickListener.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.SQTXInfoEntity;

import java.util.List;

public class BanckAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    private Context context;
    private List<SQTXInfoEntity.DataBean.BankBean> bankBeans;
    /**
     * Read at bind time, so rows bound before setOnClickListener is called keep the earlier
     * listener, or none, until they are rebound.
     */
    private View.OnClickListener onClickListener;
    public BanckAdapter(Context context, List<SQTXInfoEntity.DataBean.BankBean> bankBeans) {
        this.context = context;
        this.bankBeans = bankBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.banckitem_layout, parent, false);
        return new BanckAdapter.BankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BanckAdapter.BankHolder bankHolder= (BankHolder) holder;
        SQTXInfoEntity.DataBean.BankBean dataBean = bankBeans.get(position);
        if (dataBean != null) {
            String bankname = dataBean.getBankname();
            bankHolder.banckItemText.setText(bankname);
            // The tag holds the position as of binding, so the listener can look up the clicked
            // entry in bankBeans.
            bankHolder.banckItemText.setTag(position);
            bankHolder.banckItemText.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list. The list is shared by reference, so changes made by the caller
        // appear only after the adapter is notified.
        return bankBeans.size();
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    class BankHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.banckItemText)
        TextView banckItemText;
        public BankHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
