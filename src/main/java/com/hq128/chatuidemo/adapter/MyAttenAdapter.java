/*
 * Shows MyAttEntity.DataBean rows in a RecyclerView: a Glide-loaded avatar, the name, a second
 * text line, a follow-state icon and a sex icon taken from the ID card number. onCreateViewHolder
 * inflates myattitem_layout into a holder that ButterKnife binds. onBindViewHolder fills that
 * holder from the entity at its position. The avatar and the follow icon share one click listener,
 * given through setOnClickListener, and each is tagged with the position in its own way. Only the
 * last row swaps which of the two bar views is visible.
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

public class MyAttenAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyAttEntity.DataBean> myAttEntites;
    private final LayoutInflater inflater;
    /**
     * Shared by the avatar and follow icon of every row; it stays null until setOnClickListener is
     * called.
     */
    private View.OnClickListener onClickListener;
    public  MyAttenAdapter(Context context, List<MyAttEntity.DataBean> myAttEntites){
        this.context=context;
        this.myAttEntites=myAttEntites;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.myattitem_layout, parent, false);
        return new MyAttenAdapter.MyAttHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAttenAdapter.MyAttHolder itemHolder = (MyAttenAdapter.MyAttHolder) holder;
        MyAttEntity.DataBean entity=myAttEntites.get(position);
        if(entity!=null){
            String headImg=entity.getHeadimg();
            String name=entity.getName();
            String sname=entity.getSname();
            boolean gz=entity.isGZ();
            String idCard=entity.getIdcard();
            itemHolder.nameText.setText(name);
            itemHolder.jjText.setText(sname);
            // The stored headimg value is appended to a fixed base address, and Glide loads the
            // image asynchronously into the circle view, tied to this context.
            Glide.with(context).load("http://images.example/"+headImg).into(itemHolder.headImg);
            // isGZ true shows quxiaoguanzhu, and false shows guanhu_guan.
            if(gz){
                itemHolder.xinImg.setBackgroundResource(R.drawable.quxiaoguanzhu);
            }else {
                itemHolder.xinImg.setBackgroundResource(R.drawable.guanhu_guan);
            }

            // 身份证倒数第二位：奇数为男，偶数为女
            itemHolder.sexImg.setBackgroundResource(0);
            // The icon is cleared just above, so a recycled row never keeps the previous person's
            // icon; only ID strings of three or more characters are examined.
            if(idCard!=null&&idCard.length()>2) {
                // Takes one character, e.g. an idCard ending "0371" gives "7", which is odd, so
                // icon_nan. A null or short idCard shows no icon.
                String genderChar = idCard.substring(idCard.length() - 2, idCard.length() - 1);
                    // With length over 2, substring here always yields exactly one non-null
                    // character, so this test always passes.
                    if(genderChar!=null&&!genderChar.isEmpty()){
                        // & 1 tests the low bit, the same as an odd check: 9 & 1 = 1 gives
                        // icon_nan, and 4 & 1 = 0 gives icon_nv; a non-digit in that place makes
                        // Integer.parseInt throw NumberFormatException.
                        if((Integer.parseInt(genderChar) & 1) != 0){
                            itemHolder.sexImg.setBackgroundResource(R.drawable.icon_nan);
                        }else{
                            itemHolder.sexImg.setBackgroundResource(R.drawable.icon_nv);
                        }
                    }
            }
            // Only the final row, e.g. position 9 of 10 items, shows fullHirBar and hides
            // notFullHirBar, and every other row does the reverse; a row that stops being last
            // changes only when it is bound again.
            if(position==myAttEntites.size()-1){
                itemHolder.fullHirBar.setVisibility(View.VISIBLE);
                itemHolder.notFullHirBar.setVisibility(View.GONE);
            }else {
                itemHolder.fullHirBar.setVisibility(View.GONE);
                itemHolder.notFullHirBar.setVisibility(View.VISIBLE);
            }
            // The avatar's position is stored under R.id.headImg while the follow icon uses the
            // plain tag, so the shared listener must read getTag(R.id.headImg) or getTag()
            // depending on which view was clicked.
            itemHolder.headImg.setTag(R.id.headImg,position);
            itemHolder.headImg.setOnClickListener(onClickListener);
            itemHolder.xinImg.setTag(position);
            itemHolder.xinImg.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置头像点击事件
     * @param onClickListener
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed in, held by reference, which also sets the last-row
        // test above.
        return myAttEntites.size();
    }

    class MyAttHolder extends RecyclerView.ViewHolder {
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
        public MyAttHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
