/*
 * Shows entries in a RecyclerView, each row with an image, a title, a subtitle and two amounts.
 * The constructor computes a single image width from the screen width. onCreateViewHolder applies
 * that width and a 16:9 height to each newly inflated row before ButterKnife binds the holder, so
 * every row's image gets the same size. onBindViewHolder fills the texts, starts a Glide load and
 * tags the row with its position for one shared click listener.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.ZTCXEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class ZTCXAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ZTCXEntity.DataBean> ztcxEntities;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private final int screenW;
    /**
     * Fixed when the adapter is built; every row inflated later uses this width.
     */
    private final int imgWdth;

    public ZTCXAdapter(Context context, List<ZTCXEntity.DataBean> ztcxEntities) {
        this.context = context;
        this.ztcxEntities = ztcxEntities;
        inflater = LayoutInflater.from(context);

        screenW = DisplayUtils.getScreenW(context);
        // Subtracts a 0.25 dp value and twice a 15 dp value from the screen width, then halves
        // what is left with integer division. For example, if the screen is 1080 px and the
        // conversions give 1 and 45, the width is (1080 - 1 - 90) / 2 = 494.
        imgWdth = (screenW - DisplayUtils.dip2px(context, 0.25f) - DisplayUtils.dp2px(context, 15) * 2) / 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ztcxitem_layout, parent, false);
        ImageView ztcxCarImg = view.findViewById(R.id.ztcxCarImg);
        // The cast requires the image's parent in ztcxitem_layout to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ztcxCarImg.getLayoutParams();
        layoutParams.width = imgWdth;
        // No layout pass has run yet, so getViewMeasuredWidth logs -1 here.
        Log.e("screenW", "width=" + imgWdth + ",getViewLeftOffset  ztcxCarImg=" + getViewMeasuredWidth(ztcxCarImg));
        // Integer math keeps the 16:9 ratio: 494 * 9 / 16 = 4446 / 16 = 277.
        layoutParams.height = imgWdth * 9 / 16;
        ztcxCarImg.setLayoutParams(layoutParams);

        return new ZTCXHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ZTCXHoler ztcxHoler = (ZTCXHoler) holder;
        ZTCXEntity.DataBean dataBean = ztcxEntities.get(position);

        // For a null entry the texts and image keep the previous entry's values, but the tag and
        // listener below are still set, since they lie outside this check.
        if (dataBean != null) {
            String img = dataBean.getImg();
            String title = dataBean.getTitle();
            String ftitle = dataBean.getFtitle();
            String sfmoney = dataBean.getSfmoney();
            String yuegong = dataBean.getYuegong();

            ztcxHoler.ztcxNameText.setText(title);
            ztcxHoler.ztcxCarTypeText.setText(ftitle);
            ztcxHoler.ztcxSFNumText.setText(sfmoney);
            // Only yuegong gets the 元 suffix; the other values are shown as received.
            ztcxHoler.ztcxYGNumText.setText(yuegong + "元");
            Glide.with(context).load("http://media.example/" + img).into(ztcxHoler.ztcxCarImg);
        }

        // The shared listener reads this position with getTag().
        ztcxHoler.ztcxWholeLinear.setTag(position);
        ztcxHoler.ztcxWholeLinear.setOnClickListener(onClickListener);
    }

    /**
     * 返回控件的测量宽度；布局完成前调用时为 -1
     */
    private int getViewMeasuredWidth(final View view) {
        // A one-element array lets the anonymous listener write a value that the method can reach.
        final int[] measuredWidth = {-1};
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so it stores the width from only the first
                        // layout pass that follows.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        measuredWidth[0] = view.getMeasuredWidth();
                    }
                });
        // Returns right after registering, before any layout pass can call onGlobalLayout, so the
        // result is -1. The later write lands only in the local array.
        return measuredWidth[0];
    }

    @Override
    public int getItemCount() {
        return ztcxEntities.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ZTCXHoler extends RecyclerView.ViewHolder {

        @BindView(R.id.ztcxCarImg)
        ImageView ztcxCarImg;
        @BindView(R.id.ztcxNameText)
        PingFangMediumTextView ztcxNameText;
        @BindView(R.id.ztcxCarTypeText)
        PingFangMediumTextView ztcxCarTypeText;
        @BindView(R.id.ztcxSFNumText)
        PingFangMediumTextView ztcxSFNumText;
        @BindView(R.id.ztcxYGNumText)
        PingFangMediumTextView ztcxYGNumText;
        @BindView(R.id.ztcxWholeLinear)
        LinearLayout ztcxWholeLinear;

        public ZTCXHoler(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
