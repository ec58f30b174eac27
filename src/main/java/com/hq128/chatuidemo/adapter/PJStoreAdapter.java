/*
 * Lists store products in a RecyclerView, one row per DataBean, with an image, a title and a
 * price. onCreateViewHolder inflates the product row layout into a PJStoreHolder bound by
 * ButterKnife. onBindViewHolder fills the row and sets the shared click listener on the whole row,
 * tagged with its position. The list is held by reference and its size is the item count.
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
import com.hq128.chatuidemo.entity.PJStoreEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

/**
 * 商城商品列表适配器
 */
public class PJStoreAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private Context context;
    private List<PJStoreEntity.DataBean> pjStoreEntities;

    public PJStoreAdapter(Context context, List<PJStoreEntity.DataBean> pjStoreEntities) {
        this.context = context;
        this.pjStoreEntities = pjStoreEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pjstoreitem_layout, parent, false);
        return new PJStoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PJStoreHolder pjStoreHolder = (PJStoreHolder) holder;
        // A null entry leaves the row's views as they were from earlier use, and the row gets no
        // tag or listener.
        PJStoreEntity.DataBean dataBean = pjStoreEntities.get(position);
        if (dataBean != null){
            //商品图片
            String pjStoreImg = dataBean.getImg();
            //商品标题
            String pjStoreTitle = dataBean.getTitle();
            //商品价格
            String pjStorePrice = dataBean.getMoney();
            // The image path from the entry is appended to a fixed base address before Glide loads
            // it into the row.
            Glide.with(context)
                    .load("http://img.example/"+pjStoreImg)
                    .into(pjStoreHolder.pjStoreImg);
            pjStoreHolder.pjStoreTitle.setText(pjStoreTitle);
            // The price is a string from the entry and is shown as is, with no currency
            // formatting.
            pjStoreHolder.pjStorePriceText.setText(pjStorePrice);
            // The shared listener reads this tag to learn which row was tapped; it holds the
            // position at bind time.
            pjStoreHolder.pjStoreWholeLinear.setTag(position);
            pjStoreHolder.pjStoreWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return pjStoreEntities.size();
    }

    /**
     * Must be set before rows are bound, because each bind reads the field at that moment.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Its fields are filled by the matching ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    class PJStoreHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pjStoreImg)
        ImageView pjStoreImg;
        @BindView(R.id.pjStoreTitle)
        PingFangMediumTextView pjStoreTitle;
        @BindView(R.id.pjStoreBQRecyc)
        RecyclerView pjStoreBQRecyc;
        @BindView(R.id.pjStorePriceText)
        PingFangMediumTextView pjStorePriceText;
        @BindView(R.id.pjStoreWholeLinear)
        LinearLayout pjStoreWholeLinear;
        public PJStoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
