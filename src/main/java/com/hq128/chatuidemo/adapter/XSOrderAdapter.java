/*
 * Lists XSOrderEntity.DataBean records, one xsorderitem_layout row each, showing name, car, plate
 * and a date. onBindViewHolder reads the record at the position and reformats its jc_time through
 * NumUtils. It then chooses which of two divider bars is visible, and tags the whole row with its
 * position for the shared click listener set through setOnClickListener.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.XSOrderEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class XSOrderAdapter extends RecyclerView.Adapter{

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Referenced, not copied. Its size and contents are read live on each bind.
     */
    private List<XSOrderEntity.DataBean> xsOrderEntities;
    private View.OnClickListener onClickListener;

    public XSOrderAdapter(Context context, List<XSOrderEntity.DataBean> xsOrderEntities) {
        this.context = context;
        this.xsOrderEntities = xsOrderEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.xsorderitem_layout, parent, false);

        return new XSOderHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns an XSOderHolder for every view type.
        XSOderHolder xsOderHolder = (XSOderHolder) holder;

        XSOrderEntity.DataBean orderEntity = xsOrderEntities.get(position);

        // A null record skips everything below, including the divider choice and the click tag.
        if (orderEntity!=null){

            String name = orderEntity.getName();
            String car = orderEntity.getCar();
            String car_plate = orderEntity.getCar_plate();
            String jc_time = orderEntity.getJc_time();
            // jc_time passes through NumUtils twice, first to a stamp and then back to display
            // text. The row shows only that result, not the raw string.
            String jcTimeText = NumUtils.stampToDateByMD(NumUtils.dateToStamp(jc_time));

            // For example, with 4 orders, position 3 shows hirBar2 and positions 0 to 2 show
            // hirBar. INVISIBLE, unlike the GONE used by the other two adapters, keeps the hidden
            // bar's space, so row height is the same either way.
            if (position==xsOrderEntities.size()-1){
                xsOderHolder.hirBar.setVisibility(View.INVISIBLE);
                xsOderHolder.hirBar2.setVisibility(View.VISIBLE);
            }else{
                xsOderHolder.hirBar.setVisibility(View.VISIBLE);
                xsOderHolder.hirBar2.setVisibility(View.INVISIBLE);
            }

            xsOderHolder.xsOrderNameText.setText(name);
            xsOderHolder.xsOrderTypeText.setText(car);
            xsOderHolder.xsOrderPZText.setText(car_plate);
            xsOderHolder.xsOrderTimeText.setText(jcTimeText);

            // The listener reads the row back with getTag(R.id.xsOrderWholeLinear). The value
            // stays current only while rows are rebound after list changes.
            xsOderHolder.xsOrderWholeLinear.setTag(R.id.xsOrderWholeLinear,position);
            xsOderHolder.xsOrderWholeLinear.setOnClickListener(onClickListener);

        }

    }

    /**
     * Read only during binding, so rows bound before this call keep the earlier listener until
     * rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return xsOrderEntities.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and the binding class assigns them
     * directly, which is why they are package-visible.
     */
    class XSOderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.xsOrderNameText)
        PingFangMediumTextView xsOrderNameText;
        @BindView(R.id.xsOrderTypeText)
        PingFangMediumTextView xsOrderTypeText;
        @BindView(R.id.xsOrderTimeText)
        PingFangMediumTextView xsOrderTimeText;
        @BindView(R.id.xsOrderPZText)
        PingFangMediumTextView xsOrderPZText;
        @BindView(R.id.xsOrderWholeLinear)
        LinearLayout xsOrderWholeLinear;
        @BindView(R.id.hirBar)
        View hirBar;
        @BindView(R.id.hirBar2)
        View hirBar2;

        public XSOderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
