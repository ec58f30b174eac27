/*
 * Shows a list of ZYHTEntity.DataBean items in a RecyclerView, one row per item with an avatar,
 * name, content, address and formatted time. onCreateViewHolder inflates the row layout and wraps
 * it in a ZYHTHolder, whose fields ButterKnife fills; onBindViewHolder then copies one item's
 * values into those fields. The list given to the constructor is kept and read by position. A
 * single click listener, set through setOnClickListener before rows are bound, is shared by the
 * avatar and the whole row.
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

public class ZYHTAllAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private List<ZYHTEntity.DataBean> zyhTitemEntities;
    private View.OnClickListener onClickListener;

    public ZYHTAllAdapter(Context context, List<ZYHTEntity.DataBean> zyhTitemEntities) {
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
        ZYHTHolder zyht = (ZYHTHolder) holder;
        // The position indexes straight into the held list, so the list must not change size
        // without the adapter being notified. A null entry skips all binding for that row.
        ZYHTEntity.DataBean zyhTitemEntity = zyhTitemEntities.get(position);
        if (zyhTitemEntity != null) {
            String headimg = zyhTitemEntity.getHeadimg();
            String name = zyhTitemEntity.getName();
            String cont = zyhTitemEntity.getCont();
            String address = zyhTitemEntity.getAddress();
            String add_time = zyhTitemEntity.getAdd_time();
            // The avatar path from the entity is appended to a fixed base URL, and Glide loads it
            // asynchronously into the circular image.
            Glide.with(context).load("http://media.example/" + headimg).into(zyht.zyhtHeadImg);
            zyht.zyhtNameText.setText(name);
            zyht.zyhtContentText.setText(cont);
            zyht.zyhtAddressText.setText(address);
            // add_time is passed raw to TimeUtils with a year-month-day hour:minute pattern, and
            // the returned string is shown as is.
            String s = TimeUtils.stampToDatecyq(add_time, "yyyy-MM-dd HH:mm");
            zyht.zyhtTimeText.setText(s);
            // Both clickable views store the row position as a keyed tag under their own view id,
            // so the one shared listener can tell which row and which view was tapped.
            zyht.zyhtHeadImg.setTag(R.id.zyhtHeadImg, position);
            zyht.zyhtHeadImg.setOnClickListener(onClickListener);
            zyht.zyhWholeLinear.setTag(R.id.zyhWholeLinear, position);
            zyht.zyhWholeLinear.setOnClickListener(onClickListener);
        }
    }

    /**
     * Only rows bound after this call get this listener; rows already on screen keep the previous
     * one until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return zyhTitemEntities.size();
    }

    class ZYHTHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zyhtHeadImg)
        CircleImageView zyhtHeadImg;
        @BindView(R.id.zyhtNameText)
        TextView zyhtNameText;
        @BindView(R.id.zyhtContentText)
        TextView zyhtContentText;
        @BindView(R.id.zyhtAddressText)
        TextView zyhtAddressText;
        @BindView(R.id.zyhWholeLinear)
        LinearLayout zyhWholeLinear;
        @BindView(R.id.zyhtTimeText)
        TextView zyhtTimeText;

        public ZYHTHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields from itemView through
            // ZYHTAllAdapter$ZYHTHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
