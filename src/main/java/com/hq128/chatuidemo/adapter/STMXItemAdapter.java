/*
 * Turns a list of STMXEntity.DataBean records into RecyclerView rows. Each row shows a title and a
 * signed, coloured amount chosen from the record's type code, plus its time. The row's clickable
 * layout carries its position as a tag and shares one click listener set from outside. Divider
 * bars are switched so that only the last row shows the full-width bar. setOnClickListener has to
 * be called before rows are bound, because binding reads the field at that moment.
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
import com.hq128.chatuidemo.entity.STMXEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

/**
 * 告诉明细内的Item显示适配器
 */
public class STMXItemAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference as given, so the caller's list and this adapter see the same contents.
     */
    private List<STMXEntity.DataBean> stmxEntities;

    private final LayoutInflater inflater;

    public STMXItemAdapter(Context context, List<STMXEntity.DataBean> stmxEntities) {
        this.context = context;
        this.stmxEntities = stmxEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // because RecyclerView attaches rows itself.
        View reView = inflater.inflate(R.layout.stmxitem_layout, parent, false);
        return new STMXHolder(reView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always returns an STMXHolder.
        STMXHolder stmxHolder = (STMXHolder)holder;

        STMXEntity.DataBean stmxEntity = stmxEntities.get(position);
        // A null entry leaves the texts, tag and listener as the recycled holder last had them,
        // and only the divider switch below still runs.
        if(stmxEntity != null) {
            String addTime = stmxEntity.getAdd_time();
            String moneyNum = stmxEntity.getMoney();
            String moneyType = stmxEntity.getType();
            initSetType(stmxHolder.titleText,moneyType,stmxHolder.moneyNumText,moneyNum);
            stmxHolder.timeText.setText(addTime);
            // The position is stored under the R.id.itemWholeLinear key, so the shared listener
            // can recover the row with getTag(R.id.itemWholeLinear).
            stmxHolder.itemWholeLinear.setTag(R.id.itemWholeLinear,position);
            // The listener is read when the row is bound, so a later setOnClickListener only
            // reaches rows bound after it. Before any call, the listener is null.
            stmxHolder.itemWholeLinear.setOnClickListener(onClickListener);
        }

        // Both bars are set on every bind so that recycled rows never keep a stale visibility.
        // With 3 items, positions 0 and 1 show left15HirBar and position 2 shows wholeHirBar.
        if(position == stmxEntities.size() - 1) {
            stmxHolder.left15HirBar.setVisibility(View.GONE);
            stmxHolder.wholeHirBar.setVisibility(View.VISIBLE);
        } else {
            stmxHolder.left15HirBar.setVisibility(View.VISIBLE);
            stmxHolder.wholeHirBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the title and amount from the type code. ".00元" is appended to the amount, so "50"
     * shows as "50.00元", and null or empty shows "0.00元". Types 1, 2, 3, 5, 6 and 11 use
     * holoorangecolor and a "+" prefix, giving "+50.00元". Types 4 and 10 use blackgraycolor with
     * no sign. Any other type clears both views.
     */
    private void initSetType(PingFangMediumTextView titleText, String moneyType, TextView moneyNumText, String moneyNum) {
        String setNumStr = "0.00元";
        if(moneyNum != null && !moneyNum.isEmpty()) {
            setNumStr = moneyNum + ".00元";
        }
        // A null type code throws NullPointerException here, because equals is called on
        // moneyType.
        if(moneyType.equals("1")) {
            titleText.setText(context.getString(R.string.yhtchqlr1str));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else if(moneyType.equals("2")) {
            titleText.setText(context.getString(R.string.yhtchqlr2str));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else if(moneyType.equals("5")) {
            titleText.setText(context.getString(R.string.yhtchqfxjfzjstr));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else if(moneyType.equals("3")) {
            titleText.setText(context.getString(R.string.yhtchqlr3str));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else if(moneyType.equals("4")) {
            titleText.setText(context.getString(R.string.jfqlstr));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
            moneyNumText.setText(setNumStr);
        } else if(moneyType.equals("6")) {
            titleText.setText(context.getString(R.string.tjdyhqjfstr));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else if(moneyType.equals("10")) {
            titleText.setText(context.getString(R.string.yhtixianstr));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
            moneyNumText.setText(setNumStr);
        } else if(moneyType.equals("11")) {
            titleText.setText(context.getString(R.string.yhcxtxstr));
            moneyNumText.setTextColor(context.getResources().getColor(R.color.holoorangecolor));
            moneyNumText.setText("+"+setNumStr);
        } else {
            // Only the text is cleared, so the colour stays as the view last had it.
            titleText.setText("");
            moneyNumText.setText("");
        }
    }

    /**
     * One listener instance is shared by every row, which tells rows apart by the position tag.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // The count always matches the current list size, so positions passed to onBindViewHolder
        // index that list directly.
        return stmxEntities.size();
    }

    /**
     * The fields are package-visible and non-final so that the binding class in this package can
     * assign and clear them.
     */
    class STMXHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleText)
        PingFangMediumTextView titleText;
        @BindView(R.id.timeText)
        PingFangMediumTextView timeText;
        @BindView(R.id.moneyStatusText)
        PingFangMediumTextView moneyStatusText;
        @BindView(R.id.moneyNumText)
        PingFangMediumTextView moneyNumText;
        @BindView(R.id.left15HirBar)
        View left15HirBar;
        @BindView(R.id.wholeHirBar)
        View wholeHirBar;
        @BindView(R.id.itemWholeLinear)
        LinearLayout itemWholeLinear;

        public STMXHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class named after this holder and fills the
            // annotated fields. Any missing id in stmxitem_layout throws here, when the holder is
            // created.
            ButterKnife.bind(this,itemView);
        }
    }
}
