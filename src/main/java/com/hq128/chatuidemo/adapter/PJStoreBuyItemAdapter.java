/*
 * Lists purchase orders as RecyclerView rows with a product image, title, price, order number and
 * a status label. onCreateViewHolder inflates the order row layout into a PJStoreBuyItemHolder
 * bound by ButterKnife. onBindViewHolder tags the row with its position, attaches the shared click
 * listener and then fills the views from one DataBean. The stat code is mapped to a fixed label.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.PJSCBuyItemEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

/**
 * Holds the inflater, one shared click listener and the caller's list of order entries, kept by
 * reference.
 */
public class PJStoreBuyItemAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private Context context;
    private List<PJSCBuyItemEntity.DataBean> pjscBuyItemEntities;

    public PJStoreBuyItemAdapter(Context context, List<PJSCBuyItemEntity.DataBean> pjscBuyItemEntities) {
        this.context = context;
        this.pjscBuyItemEntities = pjscBuyItemEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pjstorebuyitem_layout, parent, false);
        return new PJStoreBuyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreBuyItemHolder pjStoreBuyItemHolder = (PJStoreBuyItemHolder) holder;
        // Tag and listener are set before the null check, so a row stays clickable and reports its
        // position even when its entry is null.
        pjStoreBuyItemHolder.pjStoreWholeLinear.setTag(position);
        pjStoreBuyItemHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        PJSCBuyItemEntity.DataBean dataBean = pjscBuyItemEntities.get(position);
        if (dataBean != null){
            //商品图片
            String pjStoreImg = dataBean.getImg();
            //商品标题
            String pjStoreTitle = dataBean.getTitle();
            //商品价格
            String pjStorePrice = dataBean.getMoney();
            //订单号
            String pjStoreOrderNum = dataBean.getOrder_sn();
            Glide.with(context)
                 .load("http://img.example/"+pjStoreImg)
                 .into(pjStoreBuyItemHolder.pjStoreImg);
            pjStoreBuyItemHolder.pjStoreTitle.setText(pjStoreTitle);
            pjStoreBuyItemHolder.pjStorePriceText.setText(pjStorePrice);
            // The order number is shown as given by getOrder_sn.
            pjStoreBuyItemHolder.pjStoreOrderNumText.setText(pjStoreOrderNum);
            String stat = dataBean.getStat();
            // Starts empty, so a stat code outside "0" to "3", for example "4", shows a blank
            // status.
            String statusText = "";
            if (stat != null){
                // Codes map to labels in order: "0" unpaid, "1" awaiting shipment, "2" awaiting
                // receipt, "3" completed. The string comparisons need exact matches, so " 1" gives
                // no label.
                if (stat.equals("0")){
                    statusText = "未付款";
                }else if (stat.equals("1")){
                    statusText = "待发货";
                }else if (stat.equals("2")){
                    statusText = "待收货";
                }else if (stat.equals("3")){
                    statusText = "订单完成";
                }
                // This runs only for a non-null stat, so with a null stat the status view keeps
                // the text it already had.
                pjStoreBuyItemHolder.pjStoreStatusText.setText(statusText);
            }
        }
    }

    @Override
    public int getItemCount() {
        return pjscBuyItemEntities.size();
    }

    /**
     * Read on every bind, so rows bound before this call keep whatever listener they had then.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The ViewBinding for this class fills these six fields when ButterKnife.bind runs in the
     * constructor.
     */
    class PJStoreBuyItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        PingFangMediumTextView pjStoreTitle;
        @BindView(R.id.pjStorePriceText)
        PingFangMediumTextView pjStorePriceText;
        @BindView(R.id.pjStoreStatusText)
        PingFangMediumTextView pjStoreStatusText;
        @BindView(R.id.pjStoreOrderNumText)
        PingFangMediumTextView pjStoreOrderNumText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        public PJStoreBuyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
