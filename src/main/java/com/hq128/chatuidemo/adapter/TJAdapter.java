/*
 * Supplies RecyclerView rows for a list of TJEntity objects, with the row count following the list
 * size. Each new row is inflated from tjitem_layout and wrapped in a TJHolder, whose name, time
 * and content text views and two image views are filled by ButterKnife.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.TJEntity;

import java.util.List;

/**
 * 功能: 推荐适配器
 */

public class TJAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept by reference as passed, so its size at each query sets the number of rows.
     */
    private List<TJEntity> tjEntities;

    private final LayoutInflater inflater;

    public TJAdapter(Context context, List<TJEntity> tjEntities) {
        this.context = context;
        this.tjEntities = tjEntities;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attaching is left to RecyclerView, and the parent only supplies layout params.
        View reView = inflater.inflate(R.layout.tjitem_layout, parent, false);
        return new TJHolder(reView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would throw here on the first count query.
        return tjEntities.size();
    }

    class TJHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jtNameText)
        TextView jtNameText;
        @BindView(R.id.timeText)
        TextView timeText;
        @BindView(R.id.jtContentText)
        TextView jtContentText;
        @BindView(R.id.jtGZImg)
        ImageView jtGZImg;
        @BindView(R.id.jtFXImg)
        ImageView jtFXImg;

        /**
         * ButterKnife.bind looks up all five annotated views, throwing when the row is created if
         * tjitem_layout lacks one.
         */
        public TJHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
