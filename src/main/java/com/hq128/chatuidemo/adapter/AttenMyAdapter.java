/*
 * Renders a list of followed users in a RecyclerView, one row per list element. Binding a row sets
 * the name and sname text and loads the head image. It also picks the follow icon from the isgz
 * flag, derives a sex icon from the ID card string, and shows a different bottom bar on the last
 * row. Clicks on the head image and on the follow icon both go to the one listener set through
 * setOnClickListener, which tells rows apart by the position stored in tags.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.MyAttEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttenMyAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    private Context context;
    private List<MyAttEntity.DataBean> myAttEntites;
    /**
     * One listener serves both clickable views of every row; it is read at bind time, so rows
     * bound before it is set do not get it.
     */
    private View.OnClickListener onClickListener;

    public AttenMyAdapter(Context context, List<MyAttEntity.DataBean> myAttEntites) {
        this.context = context;
        this.myAttEntites = myAttEntites;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.myattitem_layout, parent, false);
        return new MyAttHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAttHolder myAttHolder = (MyAttHolder) holder;
        MyAttEntity.DataBean dataBean = myAttEntites.get(position);
        if (dataBean != null) {
            String headimg = dataBean.getHeadimg();
            String name = dataBean.getName();
            String sname = dataBean.getSname();
            int isgz = dataBean.getIsgz();
            String idcard = dataBean.getIdcard();

            myAttHolder.nameText.setText(name);
            myAttHolder.jjText.setText(sname);

            // The head image address is the fixed media base with the headimg value appended; no
            // placeholder or error image is set here.
            Glide.with(context).load("http://media.example/" +headimg).into(myAttHolder.headImg);


            // An isgz of 0 selects quxiaoguanzhu; any other value, not only 1, selects
            // guanhu_guan.
            if(isgz == 0){
                myAttHolder.xinImg.setBackgroundResource(R.drawable.quxiaoguanzhu);
            }else{
                myAttHolder.xinImg.setBackgroundResource(R.drawable.guanhu_guan);
            }

            // The second-to-last digit of the ID card number encodes the sex (odd = male)
            myAttHolder.sexImg.setBackgroundResource(0);
            // The background is cleared first, so a recycled row shows no icon when the ID is null
            // or has two characters or fewer. For example, an ID ending in 71 yields the substring
            // 7, which is odd, giving icon_nan; an ID ending in 42 yields 4, giving icon_nv.
            if(idcard!=null && idcard.length()>2){
                String genderChar = idcard.substring(idcard.length() - 2, idcard.length() - 1);
                if(genderChar!=null &&!genderChar.isEmpty()){
                    int sexNum = Integer.parseInt(genderChar);
                    if((sexNum&1)!=0)
                        myAttHolder.sexImg.setBackgroundResource(R.drawable.icon_nan);
                    else
                        myAttHolder.sexImg.setBackgroundResource(R.drawable.icon_nv);
                }
            }

            // Only the last position shows fullHirBar, and every other row shows notFullHirBar.
            // Both views are set on every bind because holders are reused across positions.
            if(position==myAttEntites.size()-1){
                myAttHolder.fullHirBar.setVisibility(View.VISIBLE);
                myAttHolder.notFullHirBar.setVisibility(View.GONE);
            }else{
                myAttHolder.fullHirBar.setVisibility(View.GONE);
                myAttHolder.notFullHirBar.setVisibility(View.VISIBLE);
            }

            // The head image uses the keyed setTag under R.id.headImg, so the listener must read
            // it with getTag(R.id.headImg), while the follow icon uses the plain tag.
            myAttHolder.headImg.setTag(R.id.headImg, position);
            myAttHolder.headImg.setOnClickListener(onClickListener);
            myAttHolder.xinImg.setTag(position);
            myAttHolder.xinImg.setOnClickListener(onClickListener);
        }

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return myAttEntites.size();
    }

    class MyAttHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.headImg)
        CircleImageView headImg;
        @BindView(R.id.nameText)
        TextView nameText;
        @BindView(R.id.sexImg)
        ImageView sexImg;
        @BindView(R.id.jjText)
        TextView jjText;
        @BindView(R.id.xinImg)
        ImageView xinImg;
        @BindView(R.id.notFullHirBar)
        View notFullHirBar;
        @BindView(R.id.fullHirBar)
        View fullHirBar;
        public MyAttHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
