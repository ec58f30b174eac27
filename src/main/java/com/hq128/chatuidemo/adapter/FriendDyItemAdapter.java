/*
 * Feeds a RecyclerView with a header card followed by friend posts, all taken from one shared
 * list. Element 0 is shown through HeadHolder and every later element through ItemHolder, decided
 * by getItemViewType from the position alone. onBindViewHolder fills each holder from its
 * DataBean, loads images with Glide, builds the comment rows by hand and hangs the one shared
 * click listener on every tappable view, tagging each with the row position so the listener can
 * tell which post was hit. Both listeners are read at bind time, so their setters must be called
 * before rows are bound.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.hq128.chatuidemo.entity.FriendDyItemEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class FriendDyItemAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; 0 means the header.
     */
    private int TYPE0=0;
    private int TYPE1=1;
    /**
     * Preference value under HXNAME, read once in the constructor; compared with user ids to hide
     * the follow icon on matching posts and to allow long-press only on matching comments.
     */
    private final String hxname;
    private Context context;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    /**
     * Held by reference; element 0 feeds the header and posts start at index 1, so callers must
     * keep that layout and notify the adapter after changing the list.
     */
    private List<FriendDyItemEntity.DataBean> friendDyItemEntities;
    private View.OnLongClickListener onLongClickListener;

    public FriendDyItemAdapter(Context context, List<FriendDyItemEntity.DataBean> friendDyItemEntities) {
        this.context=context;
        this.friendDyItemEntities=friendDyItemEntities;
        inflater = LayoutInflater.from(context);
        hxname = PreferenceUtils.getString(context, "HXNAME");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE0){
            View view = inflater.inflate(R.layout.frienddyhead_layout, parent, false);
            return new HeadHolder(view);
        }
        View view = inflater.inflate(R.layout.frienddyitem_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check; a null element is tolerated only in the header branch,
        // since the post branch reads it without a check.
        FriendDyItemEntity.DataBean dataBean = friendDyItemEntities.get(position);
        if (getItemViewType(position) == TYPE0) {
            HeadHolder headHolder = (HeadHolder) holder;

            if (dataBean != null) {
               String name=dataBean.getName();
               headHolder.meName.setText(name);
               String jjstr=dataBean.getCont();
               headHolder.meJJText.setText(jjstr);
               // The header's address field serves as the source for the background picture, with
               // friendheadbg shown while loading or on failure.
               String headImgPath=dataBean.getHeadimg();
               String address=dataBean.getAddress();
               Log.e("FriendsDynamics","name="+name+",jjstr="+jjstr+",headImgPath="+headImgPath);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.em_default_avatar)
                        .error(R.drawable.em_default_avatar)
                        .dontAnimate();
                Glide.with(context)
                        .load(headImgPath)
                        .apply(requestOptions)
                        .into(headHolder.meCircleView);

                RequestOptions requestOptions2 = new RequestOptions()
                        .placeholder(R.drawable.friendheadbg)
                        .error(R.drawable.friendheadbg)
                        .dontAnimate();
                Glide.with(context)
                        .load(address)
                        .apply(requestOptions2)
                        .into(headHolder.meBgImg);
                // Both header images get the shared listener without a position tag, so the
                // listener has to tell them apart by the view itself.
                headHolder.meBgImg.setOnClickListener(onClickListener);
                headHolder.meCircleView.setOnClickListener(onClickListener);

            }

            // problemView shows only while the list holds the header element alone; both states
            // are set because the holder can be rebound after posts arrive.
            if(friendDyItemEntities.size()>1){
                headHolder.problemView.setVisibility(View.GONE);
            }else{
                headHolder.problemView.setVisibility(View.VISIBLE);
            }
        }else {
            ItemHolder itemHolder = (ItemHolder) holder;

            // gz picks the follow icon: 0 gives guanzhu_guanzhu, any other value guanzhu.
            int gzType = dataBean.getGz();
            if (gzType == 0) {
                itemHolder.friendattImg.setBackgroundResource(R.drawable.guanzhu_guanzhu);
            } else {
                itemHolder.friendattImg.setBackgroundResource(R.drawable.guanzhu);
            }

            // Made visible first so a recycled holder that last showed a post with a matching user
            // id does not keep the icon hidden.
            itemHolder.friendattImg.setVisibility(View.VISIBLE);
            String userId = dataBean.getUserid();
            if (hxname.equals(userId)) {
                itemHolder.friendattImg.setVisibility(View.GONE);
            }

            String name = dataBean.getName();
            String cont = dataBean.getCont();
            String place = dataBean.getAddress();
            String time = dataBean.getAdd_time();
            String att = dataBean.getStat();
            String zan = dataBean.getZan();
            // Concatenation turns the zan id into text, so the check below compares strings: an id
            // of 0 selects zan_zan, any other value zan.
            String zanType = dataBean.getZanid()+"";
            if (zanType != null && !zanType.isEmpty()) {
                if (zanType.equals("0")) {
                    itemHolder.friendZanImg.setBackgroundResource(R.drawable.zan_zan);
                } else {
                    itemHolder.friendZanImg.setBackgroundResource(R.drawable.zan);
                }
            } else {
                itemHolder.friendZanImg.setBackgroundResource(R.drawable.zan_zan);
            }
            String headImgPath = dataBean.getHeadimg();
            itemHolder.friendNameText.setText(name);

            itemHolder.firendContentText.setText(cont);
            itemHolder.firendAddress.setText(place);
            // Elapsed seconds since posting: the current time in seconds minus add_time read as
            // seconds, e.g. now 1000060 and add_time 1000000 give ctime 60, passed with the raw
            // timestamp to NumUtils.getTimeAgo.
            Calendar c1 = Calendar.getInstance();
            long timeLong = c1.getTimeInMillis();
            long currentLong = timeLong / 1000;
            // Long.parseLong throws NumberFormatException on a null or non-numeric add_time; only
            // getTimeAgo's ParseException is caught below, and then the time text keeps what the
            // recycled holder last showed.
            long timeOld = Long.parseLong(time);
            long ctime = currentLong - timeOld;
            try {
                String timeAgo = NumUtils.getTimeAgo(ctime, Long.parseLong(time));
                itemHolder.friendTimeText.setText(timeAgo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            itemHolder.zanNumText.setText("" + zan);
            itemHolder.attNumText.setText(att);
            // The avatar path is appended to a fixed base URL; unlike the header, no placeholder
            // or error image is set.
            Glide.with(context).load("http://images.example/"+headImgPath).into(itemHolder.firendItemCircleView);
            // Each clickable view stores its adapter position under a tag keyed by its own view
            // id, which lets the shared listener map a tap back to friendDyItemEntities.
            itemHolder.firendItemCircleView.setTag(R.id.firendItemCircleView,position);
            itemHolder.firendItemCircleView.setOnClickListener(onClickListener);

            List<String> thumbs = dataBean.getThumbs();

            // A fresh three-column grid and PhotoAdapter are installed on every bind, so the
            // nested grid always matches this post's thumbs; both spacing values are passed as 10.
            itemHolder.friendImgRec.setLayoutManager(new GridLayoutManager(context,3));
            int faSpace = 10;
            int sonSpace = 10;
            PhotoAdapter photoAdapter = new PhotoAdapter(thumbs,context,faSpace,sonSpace);
            itemHolder.friendImgRec.setAdapter(photoAdapter);

            //赞点击
            itemHolder.friendZanImg.setTag(R.id.firendZanImg,position);
            itemHolder.friendZanImg.setOnClickListener(onClickListener);

            //关注点击
            itemHolder.friendattImg.setTag(R.id.friendattImg,position);
            itemHolder.friendattImg.setOnClickListener(onClickListener);
            //发表评论
            itemHolder.friendWriteImg.setTag(R.id.firendWriteImg,position);
            itemHolder.friendWriteImg.setOnClickListener(onClickListener);

            //回复
            itemHolder.firendItemWholeLinear.setTag(R.id.firendItemWholeLinear,position);
            itemHolder.firendItemWholeLinear.setOnClickListener(onClickListener);

            List<FriendDyItemEntity.DataBean.CommentBean> commentBeanList = dataBean.getComment();

            // Hidden unless this post has comments, so a recycled holder never shows old rows.
            itemHolder.otherGroupWholeLinear.setVisibility(View.GONE);
            // A null comment list leaves the container hidden from the line above; an empty one
            // reaches the else branch, which hides it again.
            if (commentBeanList != null) {
                if(commentBeanList.size()>0){
                    // Old rows are removed only when new ones follow; otherwise stale children
                    // remain but sit inside the hidden container.
                    itemHolder.otherGroupLinear.removeAllViews();
                    itemHolder.otherGroupWholeLinear.setVisibility(View.VISIBLE);
                    for(int j=0;j<commentBeanList.size();j++){
                        //开始动态添加评论线性控件
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        TextView textView = new TextView(context);

                        textView.setPadding(0, 0, 0, 0);
                        // The same constant serves as view id and, further down, as the tag key
                        // storing the comment index j, while the plain tag holds the post
                        // position.
                        textView.setId(0xffe00000);

                        FriendDyItemEntity.DataBean.CommentBean commentBean = commentBeanList.get(j);
                        String userid = commentBean.getUserid();
                        String username = commentBean.getUsername();
                        style.append(username);
                        style.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0xa5, 0x00)), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A type of "0" is a plain comment; any other type renders as a reply
                        // naming toname.
                        if(!commentBean.getType().equals("0")){
                            style.append(" 回复 ");
                            String toname = commentBean.getToname();
                            style.append(toname);
                            // The separator " 回复 " is 4 characters, so with username Ann and
                            // toname Bob the first span covers 0 to 3 and this one 7 to 10.
                            style.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0xa5, 0x00)), (username+" 回复 ").length(), (username+" 回复 "+toname).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }


                        style.append(" ："+commentBean.getCont());

                        textView.setTag(position);
                        textView.setTag(0xffe00000, j);
                        textView.setOnClickListener(onClickListener);//点击事件（普通回复）
                        textView.setText(style);
                        textView.setClickable(true);//设置这个否则点击就不管用了
                        // Every comment TextView is newly created, so long-press exists only on
                        // rows whose userid matches hxname and never lingers from another comment.
                        if(hxname.equals(userid)){
                            textView.setOnLongClickListener(onLongClickListener);//长按事件（仅自身评论）
                        }
                        textView.setBackgroundResource(R.drawable.btnpllongbgseletor);
                        itemHolder.otherGroupLinear.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    }
                }else{
                    //隐藏评论线性
                    itemHolder.otherGroupWholeLinear.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // The header counts as an element, so an empty list yields zero rows and no header at all.
        return friendDyItemEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TYPE0;
        }else{
            return TYPE1;
        }
    }

    /**
     * Fields are package-private so the ButterKnife binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class HeadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.meBgImg)
        ImageView meBgImg;
        @BindView(R.id.meCircleView)
        CircleImageView meCircleView;
        @BindView(R.id.meName)
        PingFangMediumTextView meName;
        @BindView(R.id.meJJText)
        PingFangMediumTextView meJJText;
        @BindView(R.id.problemView)
        RelativeLayout problemView;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every id bound here must exist in frienddyitem_layout, or binding fails as the holder is
     * created.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friendNameText)
        TextView friendNameText;
        @BindView(R.id.firendContentText)
        TextView firendContentText;
        @BindView(R.id.friendImgRec)
        RecyclerView friendImgRec;
        @BindView(R.id.firendAddress)
        TextView firendAddress;
        @BindView(R.id.friendTimeText)
        TextView friendTimeText;
        @BindView(R.id.firendWriteImg)
        ImageView friendWriteImg;
        @BindView(R.id.firendZanImg)
        ImageView friendZanImg;
        @BindView(R.id.zanNumText)
        TextView zanNumText;
        @BindView(R.id.friendattImg)
        ImageView friendattImg;
        @BindView(R.id.attNumText)
        TextView attNumText;
        @BindView(R.id.firendItemCircleView)
        CircleImageView firendItemCircleView;
        @BindView(R.id.otherGroupLinear)
        LinearLayout otherGroupLinear;
        @BindView(R.id.firendItemWholeLinear)
        LinearLayout firendItemWholeLinear;
        @BindView(R.id.otherGroupWholeLinear)
        LinearLayout otherGroupWholeLinear;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
