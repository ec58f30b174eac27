/*
 * Shows a user's posts as a RecyclerView with three row kinds chosen by position. Position 0 is
 * the profile header and position 1 is the add-picture row. Every later position is one post, with
 * its date, text, picture count and a two-column grid of up to four thumbnails. myDyEntities
 * supplies data for every position, so entry 0 carries the profile and entry 1 carries the userid
 * checked for the add-picture row. selfId, compared with entry userids, decides which controls
 * appear. One click listener, stored through setOnClickListener, is shared by all clickable views.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.MyDyEntity;
import com.hq128.chatuidemo.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDyAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private List<MyDyEntity.DataBean> myDyEntities;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private int TYPE0=0,TYPE1=1,TYPE2=2;
    //点击事件
    private View.OnClickListener onClickListener;
    /**
     * Current user's id. It is read once in the constructor, so a preference change after
     * construction is not seen by this adapter.
     */
    private String selfId;

    public MyDyAdapter(Context context, List<MyDyEntity.DataBean> myDyEntities) {
        this.context = context;
        this.myDyEntities = myDyEntities;
        inflater = LayoutInflater.from(context);
        selfId = PreferenceUtils.getString(context, "HXNAME");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE0 or TYPE1 falls through to the post row layout.
        if(viewType==TYPE0){
            View headView = inflater.inflate( R.layout.frienddyhead_layout, parent, false );
            return new HeadHolder( headView );
        }else if (viewType==TYPE1){
            View itemView = inflater.inflate( R.layout.dyselectimg_layout, parent, false );
            return new SelectImgHolder( itemView );
        }else {
            View itemView = inflater.inflate( R.layout.mydyitem_layout, parent, false );
            return new ItemHolder( itemView );
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position, header and add-picture rows included, reads its own entry from the list,
        // so post data begins at index 2.
        MyDyEntity.DataBean dataBean = myDyEntities.get( position );
        //布局类型
        int itemType = getItemViewType( position );
        if(itemType==TYPE0){//头布局
            HeadHolder headHolder = (HeadHolder) holder;
            if(dataBean!=null){
                String name = dataBean.getName();
                headHolder.meName.setText( name );
                String jjstr = dataBean.getCont();
                headHolder.meJJText.setText( jjstr );
                String headImgPath = dataBean.getHeadimg();
                String address = dataBean.getAddress();
                String userid = dataBean.getUserid();
                Log.e( "FriendsDynamics", "name=" + name + ",jjstr=" + jjstr + ",headImgPath=" + headImgPath + ",address=" + address );
                // Both images fall back to a local drawable while loading and on error, and
                // dontAnimate shows the result without a transition.
                RequestOptions options1 = new RequestOptions()
                        .placeholder( R.drawable.persondefautimg )
                        .error( R.drawable.persondefautimg )
                        .dontAnimate();
                Glide.with( context ).load( headImgPath ).apply( options1 ).into( headHolder.meCircleView );
                RequestOptions options = new RequestOptions()
                        .placeholder( R.drawable.friendheadbg )
                        .error( R.drawable.friendheadbg )
                        .dontAnimate();
                Glide.with( context ).load( address ).apply( options ).into( headHolder.meBgImg );
                //是自己，才着可以改自己的背景图
                if(userid.equals( selfId )){
                    // Only the current user's own header makes the background image clickable; the
                    // avatar below is clickable for anyone.
                    headHolder.meBgImg.setOnClickListener( onClickListener );
                }
                headHolder.meCircleView.setOnClickListener( onClickListener );
            }

        }else if(itemType==TYPE1){//可选图片布局
            SelectImgHolder selectImgHolder = (SelectImgHolder) holder;
            selectImgHolder.dySelectImg.setOnClickListener( onClickListener );
            String userid = dataBean.getUserid();
            // The add-picture controls show only when the userid of entry 1 matches selfId.
            if(userid.equals( selfId )){
                //显示可选图片按钮
                selectImgHolder.selectImgLinear.setVisibility( View.VISIBLE );
            }else {
                //隐藏可选图片按钮
                selectImgHolder.selectImgLinear.setVisibility( View.GONE );
            }
            // problemView shows when the list holds only the header and add-picture entries. Size
            // 2 gives VISIBLE; size 3, meaning one post, gives GONE.
            if(myDyEntities.size()>2){
                selectImgHolder.problemView.setVisibility( View.GONE );
            }else {
                selectImgHolder.problemView.setVisibility( View.VISIBLE );
            }
        }else {//动态的每一项
            ItemHolder itemHolder = (ItemHolder) holder;
            String add_time = dataBean.getAdd_time();
            // add_time goes as-is to TimeUtils to split out month and day. The month label then
            // gets 月 appended, so a month string 5 shows as 5月.
            String month = TimeUtils.stampToMonth( add_time);
            String day = TimeUtils.stampToDay( add_time);
            Log.e( "initGetMyDyItemDatas0","add_time="+add_time+",monthStr="+month+",dayStr="+day );
            String cont = dataBean.getCont();
            List<String> thumbs = dataBean.getThumbs();
            //月
            itemHolder.myDyMonthText.setText( month+"月" );
            //日
            itemHolder.myDyDayText.setText( day );
            //内容
            itemHolder.mydyContentText.setText( cont );
            //图片个数
            itemHolder.myDyImgNumText.setText( "共"+thumbs.size()+"张" );
            //动态图
            itemHolder.myDyImgRec.setLayoutManager( new GridLayoutManager( context, 2 ) );
            // A fresh two-column layout manager and ItemImgAdapter are created on each bind, so
            // the grid reflects this entry's thumbs. The count text uses the full thumbs size even
            // though the grid shows at most four: six thumbs read 共6张 with four cells.
            ItemImgAdapter imgAdapter = new ItemImgAdapter( context, thumbs);
            itemHolder.myDyImgRec.setAdapter( imgAdapter);
            //加个监听事件
            itemHolder.myDyItemLinear.setTag( position );
            // The tag is the adapter position, which is also the post's index in myDyEntities, so
            // the listener can find the entry through getTag.
            itemHolder.myDyItemLinear.setOnClickListener( onClickListener );
        }
    }
    //点击事件
    public void setOnClickListener(View.OnClickListener onClickListener){
        // The listener is only stored here. Rows already bound keep whatever listener, possibly
        // null, this field held when they were bound.
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        return myDyEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types depend on position alone, not on the data, so the first two list entries are
        // always treated as the header and add-picture rows.
        if (position==0){
            return TYPE0;
        }else if(position==1){
            return TYPE1;
        }else {
            return TYPE2;
        }

    }
    /**
     * ButterKnife.bind in each holder constructor fills the annotated fields through the matching
     * _ViewBinding class, so the fields must stay non-private.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView( R.id.meBgImg)
        ImageView meBgImg;
        @BindView( R.id.meName)
        TextView meName;
        @BindView( R.id.meCircleView)
        CircleImageView meCircleView;
        @BindView( R.id.meJJText)
        TextView meJJText;

        public HeadHolder(View itemView) {
            super( itemView );
            ButterKnife.bind( this,itemView );

        }
    }
    class SelectImgHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.dySelectImg)
        ImageView dySelectImg;
        @BindView( R.id.selectImgLinear)
        LinearLayout selectImgLinear;
        @BindView( R.id.problemView)
        RelativeLayout problemView;

        public SelectImgHolder(View itemView) {
            super( itemView );
            ButterKnife.bind( this,itemView );
        }
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.myDyMonthText)
        TextView myDyMonthText;
        @BindView( R.id.myDyDayText)
        TextView myDyDayText;
        @BindView( R.id.myDyImgRec)
        RecyclerView myDyImgRec;
        @BindView( R.id.mydyContentText)
        TextView mydyContentText;
        @BindView( R.id.myDyImgNumText)
        TextView myDyImgNumText;
        @BindView(R.id.myDyItemLinear)LinearLayout myDyItemLinear;

        public ItemHolder(View itemView) {
            super( itemView );
            ButterKnife.bind( this,itemView );
        }
    }
    //我的动态内的图片适配器
    class ItemImgAdapter extends RecyclerView.Adapter{
        /**
         * imgs holds path strings that are appended to a fixed image host prefix when loaded.
         */
        private Context context;
        private List<String> imgs;

        public ItemImgAdapter(Context context, List<String> massimg) {
            this.context = context;
            this.imgs = massimg;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from( context ).inflate( R.layout.mydyitemimg_layout, parent,false );
            return new ImgHolder( itemView );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImgHolder imgHolder = (ImgHolder) holder;
            // Cells past the last thumbnail get a gray background instead of an image. With three
            // thumbs, cells 0 to 2 load pictures and cell 3 is gray; thumbs beyond the fourth are
            // never shown.
            if(imgs.size()>position){
                Glide.with( context ).load( "http://images.example/" + imgs.get( position ) ).into( imgHolder.mydyitemimg);
            }else {
                imgHolder.mydyitemimg.setBackgroundColor( context.getResources().getColor( R.color.fulldeepgraycolor ) );
            }

        }

        //总共是四个，缺的用灰色背景填上
        @Override
        public int getItemCount() {
            // Fixed at four cells whatever the thumbnail count, so the two-column grid is always
            // two by two.
            return 4;
        }

        class ImgHolder extends RecyclerView.ViewHolder {

            @BindView( R.id.mydyitemimg)
            ImageView mydyitemimg;

            public ImgHolder(View itemView) {
                super( itemView );
                ButterKnife.bind( this,itemView );
            }
        }
    }
}
