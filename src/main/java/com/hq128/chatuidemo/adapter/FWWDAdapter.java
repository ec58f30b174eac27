/*
 * Feeds a RecyclerView with one row per FWWDEntity.DataBean, showing its image, title, address,
 * phone and a distance line. Rows are inflated with an inflater kept from construction, and the
 * holder binds its views through ButterKnife. On bind, the address and phone areas both get the
 * row position as their tag and the same click listener. That listener must be set through
 * setOnClickListener before rows are bound.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.FWWDEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class FWWDAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FWWDEntity.DataBean> fwwdEntities;
    private View.OnClickListener onClickListener;
    private final LayoutInflater inflater;

    public FWWDAdapter(Context context, List<FWWDEntity.DataBean> fwwdEntities) {
        this.context = context;
        this.fwwdEntities = fwwdEntities;
        // Created once here and reused for every row, instead of being looked up on each
        // onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.fwwditem_layout, viewGroup, false);
        return new FWWDHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FWWDHolder fwwdHolder = (FWWDHolder) holder;
        FWWDEntity.DataBean fwwdEntity = fwwdEntities.get(i);
        if (fwwdEntity != null) {
            String title = fwwdEntity.getTitle();
            String address = fwwdEntity.getAddress();
            String phone = fwwdEntity.getPhone();
            int s = fwwdEntity.getS();
            String img = fwwdEntity.getImg();
            // img is appended right after the host with no separator added here, so any slash must
            // come from the path itself.
            Glide.with(context).load("http://img.example"+img).into(fwwdHolder.fwwdItemImg);
            Log.e("FWWDActivity", "Constant.IMG_BASEURL+img=http://img.example" + img);
            fwwdHolder.fwwdContText.setText(address);
            fwwdHolder.fwwdNameText.setText(title);
            fwwdHolder.fwwdPhoneText.setText(phone);
            // s is printed between the two words, so a bean with s of 250 shows as 相距250米.
            fwwdHolder.fwwdjlText.setText("相距" + s + "米");

            // Both areas share one listener and carry only the position. The listener must
            // therefore tell them apart by the clicked view, for example its id, and read the
            // position with getTag().
            fwwdHolder.addressLinear.setTag(i);
            fwwdHolder.addressLinear.setOnClickListener(onClickListener);
            fwwdHolder.fwwdPhoneLinear.setTag(i);
            fwwdHolder.fwwdPhoneLinear.setOnClickListener(onClickListener);

        }
    }

    @Override
    public int getItemCount() {
        return fwwdEntities.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class FWWDHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fwwdNameText)
        PingFangMediumTextView fwwdNameText;
        @BindView(R.id.fwwdContText)
        PingFangMediumTextView fwwdContText;
        @BindView(R.id.fwwdPhoneText)
        PingFangMediumTextView fwwdPhoneText;
        @BindView(R.id.fwwdPhoneLinear)
        LinearLayout fwwdPhoneLinear;
        @BindView(R.id.fwwdjlText)
        PingFangMediumTextView fwwdjlText;
        @BindView(R.id.fwwdItemImg)
        ImageView fwwdItemImg;
        @BindView(R.id.fwwdItemCardView)
        CardView fwwdItemCardView;
        @BindView(R.id.fwwdItemLinear)
        LinearLayout fwwdItemLinear;
        @BindView(R.id.addressLinear)
        LinearLayout addressLinear;

        public FWWDHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
