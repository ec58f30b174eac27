/*
 * Shows HQJFItemEntity items as title and number pairs in a RecyclerView. onCreateViewHolder
 * inflates hqzjtopitem_layout into a holder whose two text fields ButterKnife binds.
 * onBindViewHolder then copies one entity's title and number into them. No click listener is
 * attached, so the cells only display data.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.HQJFItemEntity;

import java.util.List;

public class HQZJTopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HQJFItemEntity> hqzjTopEntities;
    private LayoutInflater inflater;
    public HQZJTopAdapter(Context context, List<HQJFItemEntity> hqzjTopEntities){
        this.context=context;
        this.hqzjTopEntities=hqzjTopEntities;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.hqzjtopitem_layout,parent,false);
        return new HQZJTopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HQZJTopHolder itemHolder= (HQZJTopHolder) holder;
        HQJFItemEntity entity=hqzjTopEntities.get(position);
        // A null entry skips the update, so a recycled holder keeps the text of the item it showed
        // before.
        if(entity!=null) {
            itemHolder.jfTitleText.setText(entity.getTitle());
            itemHolder.jfNumText.setText(entity.getNum());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, held by reference, so
        // the list must be non-null before the RecyclerView asks for it.
        return hqzjTopEntities.size();
    }

    class HQZJTopHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.jfTitleText)
        TextView  jfTitleText;
        @BindView(R.id.jfNumText)
        TextView jfNumText;
        public HQZJTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
