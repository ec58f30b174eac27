/*
 * Lists application records, one row per DLSQJLEntity.DataBean, showing the applicant name, the
 * time and a status label chosen from the stat code. Rows come from dlsqjlitem layout inflation
 * into DLDetailItemHolder, which ButterKnife fills. Each bind also sets the delete view's label
 * and shows or hides it by status, then tags it with the row position and attaches the one shared
 * click listener set through setOnClickListener, so the listener can find which record to act on.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.DLSQJLEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class DLDetailItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DLSQJLEntity.DataBean> dlsqjlEntities;
    /**
     * Created once in the constructor so each onCreateViewHolder reuses it.
     */
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;

    public DLDetailItemAdapter(Context context, List<DLSQJLEntity.DataBean> dlsqjlEntities) {
        this.context = context;
        this.dlsqjlEntities = dlsqjlEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dlsqdetailitem_layout,parent,false);
        return new DLDetailItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DLDetailItemHolder dlDetailItemHolder = (DLDetailItemHolder) holder;
        DLSQJLEntity.DataBean dataBean = dlsqjlEntities.get(position);
        // A null record leaves the reused row showing whatever it was last bound to.
        if (dataBean!=null){
            String daili = dataBean.getDaili();
            String time = dataBean.getTime();
            String stat = dataBean.getStat();
            dlDetailItemHolder.sqNameText.setText(daili);
            dlDetailItemHolder.sqTimeText.setText(time);
            // Reset to visible on each bind so a recycled row never keeps a hidden state from
            // elsewhere.
            dlDetailItemHolder.wdsqDetailLinear.setVisibility(View.VISIBLE);
            dlDetailItemHolder.deleteView.setText(context.getString(R.string.deletestr));

            // Status codes map as "0" to wclstr, "1" to ytgstr with delete hidden, "2" to ycxstr
            // and "3" to wtgstr, both with delete shown; any other code leaves the status text and
            // delete visibility from the row's previous use.
            if (stat.equals("0")){
                dlDetailItemHolder.sqStatusText.setText(context.getString(R.string.wclstr));
                dlDetailItemHolder.deleteView.setVisibility(View.VISIBLE);
            }else if (stat.equals("1")){
                dlDetailItemHolder.sqStatusText.setText(context.getString(R.string.ytgstr));
                dlDetailItemHolder.deleteView.setVisibility(View.GONE);
            }else if (stat.equals("2")){
                dlDetailItemHolder.sqStatusText.setText(context.getString(R.string.ycxstr));
                dlDetailItemHolder.deleteView.setVisibility(View.VISIBLE);
            }else if (stat.equals("3")){
                dlDetailItemHolder.sqStatusText.setText(context.getString(R.string.wtgstr));
                dlDetailItemHolder.deleteView.setVisibility(View.VISIBLE);
            }

            // Stored as the plain tag with no key, so the listener reads it with getTag() and
            // casts it to Integer.
            dlDetailItemHolder.deleteView.setTag(position);
            // The listener is read at bind time, so rows bound before setOnClickListener carry a
            // null listener.
            dlDetailItemHolder.deleteView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return dlsqjlEntities.size();
    }

    /**
     * Fields are package-visible so the generated binding class can assign and clear them.
     */
    class DLDetailItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.sqNameText)
        PingFangMediumTextView sqNameText;
        @BindView(R.id.sqStatusText)
        PingFangMediumTextView sqStatusText;
        @BindView(R.id.sqTimeText)
        PingFangMediumTextView sqTimeText;
        @BindView(R.id.deleteView)
        PingFangMediumTextView deleteView;
        @BindView(R.id.lxrTypeText)
        PingFangMediumTextView lxrTypeText;
        @BindView(R.id.wdsqDetailLinear)
        LinearLayout wdsqDetailLinear;
        @BindView(R.id.swipeWholeLinear)
        LinearLayout swipeWholeLinear;

        public  DLDetailItemHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.onClickListener = listener;
    }
}
