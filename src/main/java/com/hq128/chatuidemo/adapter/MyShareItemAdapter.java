/*
 * Lists referral records in a RecyclerView, one myshareitem_layout row per DataBean, showing name,
 * phone, reward and registration time. The caller supplies the list and one shared click listener.
 * Each row container carries its adapter position as a tag, so the listener can map a click back
 * to a list index. The listener is read only while a row is bound, so it must be set before rows
 * are bound to reach them.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.MyShareEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class MyShareItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * The list is held by reference. getItemCount and binding read it directly, so changes to it
     * reach the screen only after the adapter is notified.
     */
    private List<MyShareEntity.DataBean> myShareEntities;
    private View.OnClickListener onClickListener;
    public MyShareItemAdapter(Context context, List<MyShareEntity.DataBean> myShareEntities) {
        this.context=context;
        this.myShareEntities=myShareEntities;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View imteView = inflater.inflate(R.layout.myshareitem_layout, parent, false);
        return new MyShareItemHolder(imteView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyShareItemHolder myShareHolder = (MyShareItemHolder) holder;
        MyShareEntity.DataBean dataBean = myShareEntities.get( position );
        // A null entry leaves every view of the row unchanged.
        if(dataBean!=null){
            String name = dataBean.getName();
            String phone = dataBean.getPhone();
            String fxmoney = dataBean.getFxmoney();
            String regtime = dataBean.getRegtime();
            //好友名称
            myShareHolder.shareNameText.setText( name );
            //好友手机号
            myShareHolder.sharePhoneNumText.setText( phone );
            //奖励，这里做了个为null时显示0的处理
            String moneyStr ;
            // A null reward shows ￥0.00. Otherwise ".00" is appended to a raw string without
            // decimals, so "5" shows as ￥5.00 and "5.50" as ￥5.50.
            if(fxmoney==null){
                moneyStr="￥0.00";
            }else {
                moneyStr="￥"+fxmoney+(fxmoney.contains(".")?"":".00");
            }
            myShareHolder.shareNumText.setText( moneyStr );
            //时间
            myShareHolder.shareTimeText.setText( regtime );
            //监听
            myShareHolder.myShareWholeLinear.setTag( position );
            myShareHolder.myShareWholeLinear.setOnClickListener( onClickListener );
        }
    }

    @Override
    public int getItemCount() {
        return myShareEntities.size();
    }
    //点击事件
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    /**
     * ButterKnife.bind fills these fields through
     * MyShareItemAdapter$MyShareItemHolder_ViewBinding, so they must stay non-private.
     */
    class MyShareItemHolder extends RecyclerView.ViewHolder {

        @BindView( R.id.shareNameText)
        PingFangMediumTextView shareNameText;
        @BindView( R.id.sharePhoneNumText)
        PingFangMediumTextView sharePhoneNumText;
        @BindView( R.id.shareNumText)
        PingFangMediumTextView shareNumText;
        @BindView( R.id.shareTimeText)
        PingFangMediumTextView shareTimeText;
        @BindView( R.id.myShareWholeLinear)
        LinearLayout myShareWholeLinear;

        public MyShareItemHolder(View itemView) {
            super( itemView );
            ButterKnife.bind( this,itemView );
        }
    }
}
