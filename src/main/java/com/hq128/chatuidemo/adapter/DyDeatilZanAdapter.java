/*
 * Feeds a RecyclerView with the avatars of users who liked a post, one image per like bean. Each
 * row's holder binds its image through ButterKnife. Binding loads the avatar with Glide from the
 * fixed image host plus the bean's headimg path, then tags the image with its position. One click
 * listener, set through setOnClickListener before rows are bound, is shared by every avatar.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.DyDetailComEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*动态点赞头像*/
public class DyDeatilZanAdapter extends RecyclerView.Adapter {
    private Context context;
    List<DyDetailComEntity.DataBean.ZanBean> zanBeanList;
    private View.OnClickListener onClickListener;

    public DyDeatilZanAdapter(Context context, List<DyDetailComEntity.DataBean.ZanBean> zanBeanList) {
        this.context = context;
        this.zanBeanList = zanBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dydetailzanimgitem_layout, viewGroup, false);
        return new DyDeZanHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DyDeZanHolder dyDeZanHolder = (DyDeZanHolder) holder;
        DyDetailComEntity.DataBean.ZanBean zanBean = zanBeanList.get(i);
        if (zanBean != null) {
            String headimg = zanBean.getHeadimg();
            Glide.with(context).load("http://img.example/" + headimg).into(dyDeZanHolder.zanImgRec);
            // The position is stored only under the zanImgRec key, so the shared listener must
            // read it with getTag(R.id.zanImgRec) to learn which like was tapped.
            dyDeZanHolder.zanImgRec.setTag(R.id.zanImgRec,i);
            dyDeZanHolder.zanImgRec.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return zanBeanList.size();
    }

    class DyDeZanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.zanImgRec)
        CircleImageView zanImgRec;


        public DyDeZanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
