/*
 * Shows a list of SZMXEntity records as rows that each hold a title and a number. Each row is
 * inflated from szmxitem_layout, and its clickable layout is tagged with its position and given a
 * listener shared by all rows. The listener must be set before binding to reach a row.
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
import com.hq128.chatuidemo.entity.SZMXEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

/**
 * 功能: 设置明细适配器
 */

public class SZMXItemAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept by reference and never copied, so the row count follows whatever the caller's list
     * holds.
     */
    private List<SZMXEntity> szmxEntities;

    private final LayoutInflater inflater;

    public SZMXItemAdapter(Context context, List<SZMXEntity> szmxEntities) {
        this.context = context;
        this.szmxEntities = szmxEntities;
        inflater = LayoutInflater.from(context);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View reView = inflater.inflate(R.layout.szmxitem_layout, parent, false);
        return new SZMXHolder(reView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SZMXHolder szmxHolder = (SZMXHolder)holder;
        SZMXEntity szmxEntity = szmxEntities.get(position);
        // A null entry skips all setting, leaving the recycled row's previous title, number, tag
        // and listener.
        if(szmxEntity != null) {
            String stmxTitleStr = szmxEntity.getStmxTitle();
            String numStr = szmxEntity.getNumStr();
            // Empty or null counts show as "0". For example, null becomes "0", "" becomes "0" and
            // "12" stays "12".
            if(numStr == null || numStr.isEmpty()) {
                numStr = "0";
            }
            szmxHolder.szmxItemTitle.setText(stmxTitleStr);
            szmxHolder.szmxItemNum.setText(numStr);
            // The tag is set without a key here, so the listener reads the position with plain
            // getTag().
            szmxHolder.szmxWholeLinear.setTag(position);
            szmxHolder.szmxWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, including any null entries, which still get a row.
        return szmxEntities.size();
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class SZMXHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.szmxItemTitle)
        PingFangMediumTextView szmxItemTitle;
        @BindView(R.id.szmxItemNum)
        PingFangMediumTextView szmxItemNum;
        @BindView(R.id.szmxWholeLinear)
        LinearLayout szmxWholeLinear;

        /**
         * Binding happens once per inflated row, so every later onBindViewHolder reuses the same
         * looked-up views.
         */
        public SZMXHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
