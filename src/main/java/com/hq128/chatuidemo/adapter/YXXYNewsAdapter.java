/*
 * Shows news items in a RecyclerView, one row per NewsEntity.DataBean, with a title, a time text
 * and an image that Glide loads. Rows are inflated in onCreateViewHolder, their fields are bound
 * through ButterKnife, and onBindViewHolder fills them from the entry at the given position. A
 * click on a row goes to one shared listener, which identifies the entry by the position stored as
 * the row's tag.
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

public class YXXYNewsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewsEntity.DataBean> newsDatas;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public YXXYNewsAdapter(Context context, List<NewsEntity.DataBean> newsDatas) {
        this.context = context;
        this.newsDatas = newsDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yxxynewsitem_layout, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsHolder newsHolder = (NewsHolder) holder;
        NewsEntity.DataBean dataBean = newsDatas.get(position);
        // For a null entry nothing is written, so the reused row keeps its previous text, image
        // and tag.
        if (dataBean != null) {
            String title = dataBean.getTitle();
            String time = dataBean.getTime();
            String image = dataBean.getImage();

            newsHolder.newsItemTitleText.setText(title);
            newsHolder.newsItemTimeText.setText(time);
            // The image field is appended to a fixed base URL, so a null value puts the text
            // "null" into the URL. Glide drops any earlier request into the same ImageView, so a
            // reused row does not receive an old image.
            Glide.with(context).load("http://media.example/" + image).into(newsHolder.newsItemImg);

            // The listener reads this position back with getTag() and looks the entry up in
            // newsDatas.
            newsHolder.newsItemWholeLinear.setTag(position);
            newsHolder.newsItemWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count too.
        return newsDatas.size();
    }

    class NewsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.newsItemWholeLinear)
        LinearLayout newsItemWholeLinear;
        @BindView(R.id.newsItemTitleText)
        TextView newsItemTitleText;
        @BindView(R.id.newsItemTimeText)
        TextView newsItemTimeText;
        @BindView(R.id.newsItemImg)
        ImageView newsItemImg;
        @BindView(R.id.newsItemCardView)
        CardView newsItemCardView;

        public NewsHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
