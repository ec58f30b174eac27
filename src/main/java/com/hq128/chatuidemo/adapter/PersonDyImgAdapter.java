/*
 * Shows a list of image paths in a RecyclerView, one ImageView per row, each loaded with Glide
 * from a fixed base URL followed by the path. Each row stores its position as a tag on the image,
 * keyed by the image's own id, so the single click listener supplied by the caller can tell which
 * image was tapped. The listener is only stored by setOnClickListener, so rows bound before it is
 * set keep the earlier listener until they are bound again.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;

import java.util.List;

public class PersonDyImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> dyItems;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;

    public PersonDyImgAdapter(Context context, List<String> dyItems) {
        super();
        this.context = context;
        this.dyItems = dyItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.persondyimgitem_layout, parent, false);
        return new DyGrideHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DyGrideHolder dyHolder = (DyGrideHolder) holder;
        // The caller's list is read live by reference, so position must be below its current size,
        // and changes show only after the adapter is notified.
        String path = dyItems.get(position);
        Log.e("PersonDyImgAdapter", "imgpath=" + path);
        Glide.with(context).load("http://media.example/"+path).into(dyHolder.personDyItemImg);
        // A recycled holder gets this tag overwritten with its new position, so the click listener
        // always reads the row the view currently shows.
        dyHolder.personDyItemImg.setTag(R.id.personDyItemImg, position);
        dyHolder.personDyItemImg.setOnClickListener(onClickListener);


    }

    public void setOnClickListener(View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return dyItems.size();
    }

    class DyGrideHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.personDyItemImg)
        ImageView personDyItemImg;

        public DyGrideHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
