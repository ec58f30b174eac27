/*
 * Shows HQZJShareitemEntity.DataBean records as rows of name, phone and registration time. Rows
 * are inflated from shareineritem_layout and wrapped in a ShareItemHolder whose fields ButterKnife
 * fills. Each row layout is tagged with its position and shares one click listener, which must be
 * set before binding to reach a row.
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
import com.hq128.chatuidemo.entity.HQZJShareitemEntity;

import java.util.List;

/**
 * 功能: 分享邀请成员适配器
 */

public class ShareItemAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The same list object the caller passed, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private List<HQZJShareitemEntity.DataBean> shareitemEntities;

    private final LayoutInflater inflater;

    public ShareItemAdapter(Context context, List<HQZJShareitemEntity.DataBean> shareitemEntities) {
        this.context = context;
        this.shareitemEntities = shareitemEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View reView = inflater.inflate(R.layout.shareineritem_layout, parent, false);
        return new ShareItemHolder(reView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareItemHolder shareItemHolder = (ShareItemHolder)holder;
        // A null entry leaves the recycled row showing its previous name, phone, time, tag and
        // listener.
        HQZJShareitemEntity.DataBean entity = shareitemEntities.get(position);
        if(entity != null) {
            String nameStr = entity.getName();
            String phoneStr = entity.getPhone();
            String timeStr = entity.getRegtime();
            // The strings go straight into the views, so null values show as empty text.
            shareItemHolder.shareInerNameText.setText(nameStr);
            shareItemHolder.shareInerPhoneText.setText(phoneStr);
            shareItemHolder.shareInerTimeText.setText(timeStr);
            // This is an unkeyed tag, so the listener reads the row position with getTag() rather
            // than a keyed lookup.
            shareItemHolder.shareInerItemLinear.setTag(position);
            shareItemHolder.shareInerItemLinear.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shared by all rows and read only at bind time, so replacing it does not reach rows that are
     * already bound.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return shareitemEntities.size();
    }

    class ShareItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shareInerNameText)
        TextView shareInerNameText;
        @BindView(R.id.shareInerTimeText)
        TextView shareInerTimeText;
        @BindView(R.id.shareInerPhoneText)
        TextView shareInerPhoneText;
        @BindView(R.id.shareInerItemLinear)
        LinearLayout shareInerItemLinear;

        /**
         * Views are looked up once here when the row is created, and later binds reuse them.
         */
        public ShareItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
