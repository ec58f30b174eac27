/*
 * Shows a list of grid entities as cells with an icon and a label in a RecyclerView. For each
 * cell, the RecyclerView calls onCreateViewHolder, which inflates hqzjgrideitem_layout into a
 * holder whose fields ButterKnife fills. It then calls onBindViewHolder, which copies one entity's
 * image resource and text into that holder. All cells share one click listener set through
 * setClickListener, and each cell stores its position as the tag of its outer layout.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.HQZJFonctionGrideEntity;

import java.util.List;

public class HQZJFonctionGrideAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HQZJFonctionGrideEntity> hqzjFonctionGrideEntities;
    private LayoutInflater inflater;
    /**
     * Shared by every cell and null until setClickListener is called; cells bound before that call
     * get a null listener until they are bound again.
     */
    private View.OnClickListener clickListener;
    public HQZJFonctionGrideAdapter(Context context, List<HQZJFonctionGrideEntity> hqzjFonctionGrideEntities){
        this.context=context;
        this.hqzjFonctionGrideEntities=hqzjFonctionGrideEntities;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout params here; the
        // RecyclerView attaches the view itself.
        View view=inflater.inflate(R.layout.hqzjgrideitem_layout, parent,false);
        return new HQZJFonctionGrideHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HQZJFonctionGrideHolder itemHolder= (HQZJFonctionGrideHolder) holder;
        HQZJFonctionGrideEntity entity=hqzjFonctionGrideEntities.get(position);
        // A null entry leaves the text and image that the recycled holder already showed, but the
        // tag and listener below are still updated.
        if(entity!=null) {
            int itemImg=entity.getItemImgSrc();
            String str=entity.getItemStr();
            itemHolder.grideItemTxet.setText(str);
            itemHolder.grideItemImageView.setBackgroundResource(itemImg);
        }
        // The plain tag holds the bound position, e.g. 3 for the fourth entity, so the shared
        // listener can read it back with getTag().
        itemHolder.grideItemLinear.setTag(position);
        itemHolder.grideItemLinear.setOnClickListener(clickListener);
    }
    public void setClickListener(View.OnClickListener onClickListener){
        this.clickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is held by reference, so
        // that list must not be null and changes to it appear after a notify call.
        return hqzjFonctionGrideEntities.size();
    }
    class HQZJFonctionGrideHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.grideItemImageView)
        ImageView grideItemImageView;
        @BindView(R.id.grideItemTxet)
        TextView grideItemTxet;
        @BindView(R.id.grideItemLinear)
        LinearLayout grideItemLinear;
        public HQZJFonctionGrideHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
