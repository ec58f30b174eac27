/*
 * Shows a list of JFEntity records as rows with a title, a signed and coloured amount, and a
 * reformatted time. onBindViewHolder reads one record per position and chooses the sign and colour
 * from its sz flag. It converts the time string through TimeUtils into a short month-day form and
 * makes the whole row clickable through one shared listener keyed by position tags.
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
import com.hq128.chatuidemo.entity.JFEntity;
import com.hq128.chatuidemo.utils.TimeUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.text.ParseException;
import java.util.List;

public class CFJFItemAdapter extends RecyclerView.Adapter {
    /**
     * Read when a row is bound, so it must be set before binding to reach every row.
     */
    private View.OnClickListener onClickListener;
    private final LayoutInflater inflater;
    private Context context;
    private List<JFEntity.DataBean> jfEntities;
    public CFJFItemAdapter(Context context, List<JFEntity.DataBean> jfEntities) {
        this.context = context;
        this.jfEntities = jfEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jfitem_layout, parent, false);
        return new CFJFItemAdapter.JFHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CFJFItemAdapter.JFHolder jfHolder= (JFHolder) holder;
        JFEntity.DataBean dataBean = jfEntities.get(position);
        if (dataBean != null) {
            String log = dataBean.getLog();
            String moneymy = dataBean.getMoneymy();
            String time = dataBean.getTime();
            String sz = dataBean.getSz();
            jfHolder.jfItemTitleText.setText(log);
            // An sz of "0" shows the amount in orange with a plus sign; any other value shows it
            // in black-gray with a minus sign. For example, a moneymy of 20 becomes +20 or -20.
            if(sz.equals("0")){
                jfHolder.jfItemNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
                jfHolder.jfItemNumText.setText("+"+moneymy);
            }else {
                jfHolder.jfItemNumText.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
                jfHolder.jfItemNumText.setText("-"+moneymy);
            }
            try {
                // The time string is parsed with the full yyyy-MM-dd HH:mm:ss pattern into a long
                // stamp, then formatted again with month, day and hour:minute only, which drops
                // the year and the seconds.
                long stamp = TimeUtils.dateToStamp(time, "yyyy-MM-dd HH:mm:ss");
                String stampTime = TimeUtils.stampToDateByLong(stamp, "MM月dd日 HH:mm");
                jfHolder.jfItemTimeText.setText(stampTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The tag on the whole-row layout gives the listener the clicked position.
            jfHolder.jfItemWholeLinear.setTag(position);
            jfHolder.jfItemWholeLinear.setOnClickListener(onClickListener);
        }
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    public int getItemCount() {
        return jfEntities.size();
    }

    class JFHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.jfItemTitleText)
        PingFangMediumTextView jfItemTitleText;
        @BindView(R.id.jfItemTimeText)
        PingFangMediumTextView jfItemTimeText;
        @BindView(R.id.jfItemNumText)
        PingFangMediumTextView jfItemNumText;
        @BindView(R.id.jfItemWholeLinear)
        LinearLayout jfItemWholeLinear;
        public JFHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
