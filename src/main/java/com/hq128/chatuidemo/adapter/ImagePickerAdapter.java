/*
 * Keeps its own copy of the picked list. Changes the caller makes to the list it passed in, or to
 * one returned by getImages, do not show until setImages is called again.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of images picked with ImagePicker for a post: one tile per ImageItem, then an "add" tile
 * while fewer than the maximum are picked. A tap on a tile reports its position, on the add tile
 * -1, to the listener.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    private final Context context;
    private final int maxImgCount;
    private List<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /** Shows a copy of the list. */
    public void setImages(List<ImageItem> data) {
        images = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With a maximum of 9, 3 picked gives 4 items, the last being the add tile; 9 picked gives
        // 9 items and no add tile.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gridimage_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reset on every bind because views are recycled; this adapter never shows the delete
        // control.
        holder.itemView.findViewById(R.id.ll_del).setVisibility(View.GONE);
        // Fixed once per bind, so the click listener reports the position the tile had when it was
        // bound.
        final int clickPosition;
        // True only for the extra add tile, which exists only while fewer than the maximum are
        // picked.
        if (position == images.size()) {
            holder.fiv.setImageResource(R.drawable.dy_addpic);
            clickPosition = -1;
        } else {
            // Loads the picture from the picked item's local file path.
            Glide.with(context).load(new File(images.get(position).path)).into(holder.fiv);
            clickPosition = position;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView fiv;

        ViewHolder(View itemView) {
            super(itemView);
            fiv = itemView.findViewById(R.id.fiv);
        }
    }
}
