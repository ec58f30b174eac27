/*
 * Lists QXDLEntity.DataBean records. Each row shows a username and a detail panel with name, phone
 * and address, and the panel is visible only while the bean is marked selected. The image's
 * background switches between two drawables to match the selection state. Both the row and the
 * panel get the row position as a plain tag and share one click listener supplied by the caller,
 * so a tap on either maps back to its record. Selection state lives in each bean, not in the
 * adapter.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.QXDLEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class QXDLOAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QXDLEntity.DataBean> qxdlEntities;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    public static int btnPosition = -1;

    public QXDLOAdapter(Context context, List<QXDLEntity.DataBean> qxdlEntities) {

        this.context = context;
        this.qxdlEntities = qxdlEntities;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.qxdloneitem_layout, parent, false);
        return new QXDLOneHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        QXDLOneHolder qxdlHolder = (QXDLOneHolder) holder;
        // If an entry is null, nothing below runs, so a recycled holder keeps the texts,
        // visibility and listeners of the row it showed before.
        QXDLEntity.DataBean qxdlBean = qxdlEntities.get(position);
        if (qxdlBean != null) {

            String username = qxdlBean.getUsername();
            String name = qxdlBean.getName();
            String address = qxdlBean.getAddress();
            String phone = qxdlBean.getPhone();
            boolean isSelect = qxdlBean.isSelect();

            qxdlHolder.qxdlOneItemText.setText(username);
            qxdlHolder.qxdloneitemshadowNameText.setText(name);
            qxdlHolder.qxdloneitemshadowPhoneText.setText(phone);
            qxdlHolder.qxdloneitemshadowDLAreaText.setText(address);

            // GONE rather than INVISIBLE, so a collapsed panel takes no space and the row shrinks
            // to just the username line.
            if (isSelect) {
                qxdlHolder.qxdlOneShadowLinear.setVisibility(View.VISIBLE);
                qxdlHolder.qudlImg.setBackgroundResource(R.drawable.chachacha);
            } else {
                qxdlHolder.qxdlOneShadowLinear.setVisibility(View.GONE);
                qxdlHolder.qudlImg.setBackgroundResource(R.drawable.jiajia);
            }

            // The same position goes on both the row and the panel, so a listener can tell them
            // apart only by view id. Because setTag replaces any earlier tag, a recycled holder
            // always carries its current position.
            qxdlHolder.qxdlOneItemLinear.setTag(position);
            qxdlHolder.qxdlOneItemLinear.setOnClickListener(onClickListener);

            qxdlHolder.qxdlOneShadowLinear.setTag(position);
            qxdlHolder.qxdlOneShadowLinear.setOnClickListener(onClickListener);
        }
    }

    /**
     * The listener is only stored here, so rows that are already bound keep the one they were
     * given until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {

        // The list is kept by reference, so the row count follows its current size; a null list
        // throws here.
        return qxdlEntities.size();
    }

    class QXDLOneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.qxdlOneItemText)
        PingFangMediumTextView qxdlOneItemText;
        @BindView(R.id.qudlImg)
        ImageView qudlImg;
        @BindView(R.id.qxdlOneItemLinear)
        LinearLayout qxdlOneItemLinear;
        @BindView(R.id.qxdloneitemshadowNameText)
        PingFangMediumTextView qxdloneitemshadowNameText;
        @BindView(R.id.qxdloneitemshadowPhoneText)
        PingFangMediumTextView qxdloneitemshadowPhoneText;
        @BindView(R.id.qxdloneitemshadowDLAreaText)
        PingFangMediumTextView qxdloneitemshadowDLAreaText;
        @BindView(R.id.qxdlOneShadowLinear)
        LinearLayout qxdlOneShadowLinear;

        public QXDLOneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
