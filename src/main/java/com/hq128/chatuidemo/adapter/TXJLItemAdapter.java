/*
 * Shows TXJLEntity.DataBean records in a RecyclerView, one inflated txjlitem_layout row per
 * record. onCreateViewHolder inflates a row and TXJLHolder binds its views. onBindViewHolder then
 * fills the texts from the record at that position, turns the status code into text through
 * setStatus, and picks which divider to show. Clicks on a whole row go to one listener shared by
 * all rows, which tells rows apart by the position stored as a tag.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.TXJLEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class TXJLItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Stored as passed in, not copied, so the caller's later changes show up through getItemCount
     * and onBindViewHolder once the adapter is notified.
     */
    private List<TXJLEntity.DataBean> txjlEntities;
    /**
     * Applied to each row only at bind time, so rows bound before setOnClickListener is called
     * keep the old listener until they are rebound.
     */
    private View.OnClickListener onClickListener;

    public TXJLItemAdapter(Context context, List<TXJLEntity.DataBean> txjlEntities) {
        this.context = context;
        this.txjlEntities = txjlEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the layout params resolve against it.
        View view = inflater.inflate(R.layout.txjlitem_layout, parent, false);

        return new TXJLHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns a TXJLHolder for every view type.
        TXJLHolder txjlHolder = (TXJLHolder) holder;

        TXJLEntity.DataBean txjlEntity = txjlEntities.get(position);

        // Only the texts, tag and listener depend on this check. The divider choice below runs
        // even for a null record.
        if (txjlEntity!=null){

            String time = txjlEntity.getTime();
            String moneyapp = txjlEntity.getMoneyapp();
            String stat = txjlEntity.getStat();

            // Status codes "0" to "4" each map to a string; any other code clears the status text.
            setStatus(txjlHolder.txsSatusText, stat);

            // The title comes from the same string resource for every row. Only the time, amount
            // and status vary per record.
            txjlHolder.titleText.setText(context.getString(R.string.xssrtxstr));
            txjlHolder.timeText.setText(time);
            txjlHolder.moneyNumText.setText(moneyapp);
            // Every row shows a fixed minus sign beside the moneyapp amount.
            txjlHolder.moneyStatusText.setText("-");

            // The key is the view id, so the listener can read the position back with
            // getTag(R.id.itemWholeLinear). The position stays correct only while rows are rebound
            // after each list change.
            txjlHolder.itemWholeLinear.setTag(R.id.itemWholeLinear,position);
            txjlHolder.itemWholeLinear.setOnClickListener(onClickListener);

        }


        // Only the last row gets the full-width bar. For example, with 5 records, position 4 shows
        // wholeHirBar and positions 0 to 3 show left15HirBar. Both branches set both views because
        // holders are reused across positions.
        if (position==txjlEntities.size()-1){
            txjlHolder.left15HirBar.setVisibility(View.GONE);
            txjlHolder.wholeHirBar.setVisibility(View.VISIBLE);
        }else{
            txjlHolder.left15HirBar.setVisibility(View.VISIBLE);
            txjlHolder.wholeHirBar.setVisibility(View.GONE);
        }

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return txjlEntities.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor. They are package-visible because the
     * binding class assigns them directly.
     */
    class TXJLHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.titleText)
        PingFangMediumTextView titleText;
        @BindView(R.id.timeText)
        PingFangMediumTextView timeText;
        @BindView(R.id.moneyStatusText)
        PingFangMediumTextView moneyStatusText;
        @BindView(R.id.moneyNumText)
        PingFangMediumTextView moneyNumText;
        @BindView(R.id.txsSatusText)
        PingFangMediumTextView txsSatusText;
        @BindView(R.id.left15HirBar)
        View left15HirBar;
        @BindView(R.id.wholeHirBar)
        View wholeHirBar;
        @BindView(R.id.itemWholeLinear)
        LinearLayout itemWholeLinear;

        public TXJLHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Turns a status code into its string resource and writes the result into textView. The write
     * is skipped when textView is null.
     */
    public void setStatus(TextView textView, String status){
        String statusStr = "";

        // Matching uses the exact text of the string, so values such as " 1" or "01" match no
        // case. For example, "2" yields the yclyfkstr string.
        switch (status) {
            case "0":
                statusStr = context.getString(R.string.wclstr);
                break;
            case "1":
                statusStr = context.getString(R.string.yclwfkstr);
                break;
            case "2":
                statusStr = context.getString(R.string.yclyfkstr);
                break;
            case "3":
                statusStr = context.getString(R.string.yhcxstr);
                break;
            case "4":
                statusStr = context.getString(R.string.glycxstr);
                break;
        }

        if (textView!=null){
            textView.setText(statusStr);
        }



    }

}
