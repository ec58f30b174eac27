/*
 * Shows entries in a RecyclerView, one row per ZYHTEntity.DataBean, with a round head image, a
 * name, content, an address and a formatted time. Rows are inflated and bound through ButterKnife,
 * then filled in onBindViewHolder from the entry at the given position. Clicks on a whole row go
 * to one listener set by setOnClickListener. That listener finds the entry from a keyed tag rather
 * than a plain one.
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

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.ZYHTEntity;
import com.hq128.chatuidemo.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ZYHTAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ZYHTEntity.DataBean> zyhTitemEntities;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;

    public ZYHTAdapter(Context context, List<ZYHTEntity.DataBean> zyhTitemEntities) {
        this.context = context;
        this.zyhTitemEntities = zyhTitemEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zyhtitem_layout, parent, false);
        return new ZYHTHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ZYHTHolder zyhtHolder = (ZYHTHolder) holder;
        ZYHTEntity.DataBean dataBean = zyhTitemEntities.get(position);
        // For a null entry nothing is written, so the reused row keeps its previous content and
        // tag.
        if (dataBean != null) {
            String headimg = dataBean.getHeadimg();
            String name = dataBean.getName();
            String cont = dataBean.getCont();
            String address = dataBean.getAddress();
            String add_time = dataBean.getAdd_time();

            // The head image path is appended to a fixed base URL; Glide drops any earlier request
            // into the same view.
            Glide.with(context).load("http://media.example/" + headimg).into(zyhtHolder.zyhtHeadImg);
            zyhtHolder.zyhtNameText.setText(name);
            zyhtHolder.zyhtContentText.setText(cont);
            zyhtHolder.zyhtAddressText.setText(address);

            // add_time is passed to TimeUtils.stampToDatecyq with the pattern "yyyy-MM-dd HH:mm",
            // and the result is shown unchanged.
            String timeCurrent = TimeUtils.stampToDatecyq(add_time, "yyyy-MM-dd HH:mm");
            zyhtHolder.zyhtTimeText.setText(timeCurrent);

            // The position is stored under the key R.id.zyhWholeLinear, so the listener must read
            // it with getTag(R.id.zyhWholeLinear); plain getTag() does not return it.
            zyhtHolder.zyhWholeLinear.setTag(R.id.zyhWholeLinear, position);
            zyhtHolder.zyhWholeLinear.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Null entries count too, although they bind no content.
        return zyhTitemEntities.size();
    }

    class ZYHTHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.zyhWholeLinear)
        LinearLayout zyhWholeLinear;
        @BindView(R.id.zyhtHeadImg)
        CircleImageView zyhtHeadImg;
        @BindView(R.id.zyhtNameText)
        TextView zyhtNameText;
        @BindView(R.id.zyhtContentText)
        TextView zyhtContentText;
        @BindView(R.id.zyhtAddressText)
        TextView zyhtAddressText;
        @BindView(R.id.zyhtTimeText)
        TextView zyhtTimeText;

        public ZYHTHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
