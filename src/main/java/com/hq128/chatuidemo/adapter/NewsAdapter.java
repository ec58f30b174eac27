/*
 * Shows a list of news entries as RecyclerView rows with a title, a time and an image.
 * onCreateViewHolder inflates the row layout into a NewsHolder, which ButterKnife binds.
 * onBindViewHolder copies one DataBean into those views. Taps on a row go to a single listener set
 * through setOnClickListener, which finds the row through the position stored as the tag.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.NewsEntity;

import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private Context context;
    private List<NewsEntity.DataBean> newsDatas;

    public NewsAdapter(Context context, List<NewsEntity.DataBean> newsDatas) {
        this.context = context;
        this.newsDatas = newsDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.newsitem_layout, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder only returns NewsHolder.
        NewsHolder newsHolder = (NewsHolder) holder;
        NewsEntity.DataBean dataBean = newsDatas.get(position);
        if (dataBean !=null){
            String title = dataBean.getTitle();
            String time = dataBean.getTime();
            String image = dataBean.getImage();
            newsHolder.newsItemTitleText.setText(title);
            // The time string is shown exactly as received, without any formatting.
            newsHolder.newsItemTimeText.setText(time);
            // Glide loads the image from a fixed base address with the entry's image path
            // appended, with no placeholder or error image.
            Glide.with(context)
                 .load("http://img.example/"+image)
                 .into(newsHolder.newsItemImg);
            // The tag carries the position at bind time so the shared listener can find the tapped
            // entry.
            newsHolder.newsItemWholeLinear.setTag(position);
            newsHolder.newsItemWholeLinear.setOnClickListener(onClickListener);
        }
    }

    /**
     * Taken at bind time, so rows bound before this call keep their previous listener, possibly
     * none.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return newsDatas.size();
    }

    class NewsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.newsItemTitleText)
        TextView newsItemTitleText;
        @BindView(R.id.newsItemTimeText)
        TextView newsItemTimeText;
        @BindView(R.id.newsItemImg)
        ImageView newsItemImg;
        @BindView(R.id.newsItemCardView)
        CardView newsItemCardView;
        @BindView(R.id.newsItemWholeLinear)
        LinearLayout newsItemWholeLinear;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
