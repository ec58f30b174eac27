/*
 * Shows a list of user entries in a RecyclerView, one row per YWSHEntity.DataBean, with a
 * username, a real name, a status label and three action texts. onCreateViewHolder inflates the
 * row and binds its views through ButterKnife, and onBindViewHolder fills them from the list entry
 * at that position. One click listener, set by setOnClickListener, is shared by every clickable
 * view. Each of those views carries its adapter position as its tag, so the listener can find the
 * entry in the same list. The constructor keeps the caller's list reference, so later changes to
 * that list are what getItemCount and binding see.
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
import com.hq128.chatuidemo.entity.YWSHEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class YWSHAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Context context;
    private List<YWSHEntity.DataBean> ywshEntities;
    /**
     * onBindViewHolder attaches whatever this holds at bind time, so a listener set later reaches
     * only rows bound after that.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public YWSHAdapter(Context context, List<YWSHEntity.DataBean> ywshEntities) {
        this.context = context;
        this.ywshEntities = ywshEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = inflater.inflate(R.layout.ywshitem_layout, parent, false);
        return new YWSHItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YWSHItemHolder ywshItemHolder = (YWSHItemHolder) holder;

        YWSHEntity.DataBean dataBean = ywshEntities.get(position);
        // A null entry writes nothing, so the reused holder keeps the texts, visibility, tags and
        // listener of the entry it last showed.
        if (dataBean != null) {
            String stat = dataBean.getStat();
            String username = dataBean.getUsername();
            String realname = dataBean.getName();

            ywshItemHolder.yhmValueText.setText(username);
            ywshItemHolder.nameValueText.setText(realname);
            // Only the exact string "1" shows cktpText and hides jihuoText and deleteText; any
            // other value shows the opposite set. A null stat throws here, since equals is called
            // on it.
            if (stat.equals("1")) {
                ywshItemHolder.statusText.setText(context.getString(R.string.yjhstr));
                ywshItemHolder.cktpText.setVisibility(View.VISIBLE);
                ywshItemHolder.jihuoText.setVisibility(View.GONE);
                ywshItemHolder.deleteText.setVisibility(View.GONE);
            } else {
                ywshItemHolder.statusText.setText(context.getString(R.string.wjhstr));
                ywshItemHolder.cktpText.setVisibility(View.GONE);
                ywshItemHolder.jihuoText.setVisibility(View.VISIBLE);
                ywshItemHolder.deleteText.setVisibility(View.VISIBLE);
            }

            // The tag is the position at bind time; because all four views share one listener, it
            // reads getTag() to tell which entry was clicked.
            ywshItemHolder.cktpText.setTag(position);
            ywshItemHolder.cktpText.setOnClickListener(onClickListener);
            ywshItemHolder.jihuoText.setTag(position);
            ywshItemHolder.jihuoText.setOnClickListener(onClickListener);
            ywshItemHolder.deleteText.setTag(position);
            ywshItemHolder.deleteText.setOnClickListener(onClickListener);
            ywshItemHolder.ywshWholeLinear.setTag(position);
            ywshItemHolder.ywshWholeLinear.setOnClickListener(onClickListener);
        }

    }

    @Override
    public int getItemCount() {
        // Null entries count too, although they bind no content.
        return ywshEntities.size();
    }

    class YWSHItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.yhmValueText)
        PingFangMediumTextView yhmValueText;
        @BindView(R.id.statusText)
        PingFangMediumTextView statusText;
        @BindView(R.id.nameValueText)
        PingFangMediumTextView nameValueText;
        @BindView(R.id.cktpText)
        PingFangMediumTextView cktpText;
        @BindView(R.id.jihuoText)
        PingFangMediumTextView jihuoText;
        @BindView(R.id.deleteText)
        PingFangMediumTextView deleteText;
        @BindView(R.id.ywshWholeLinear)
        LinearLayout ywshWholeLinear;

        public YWSHItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
