/*
 * Supplies a RecyclerView with comment rows showing avatar, name, time since posting and the
 * comment text. Each row is inflated from dydetailcommsitem_layout and wrapped in a CommentHolder,
 * whose fields ButterKnife fills. onBindViewHolder reads the CommentBean at the row's position,
 * loads the avatar with Glide, turns add_time into an elapsed-time label through NumUtils, and
 * prefixes replies with the target's name. One click listener, supplied by setOnClickListener, is
 * attached to every row's container, and the row position is stored as a keyed tag so the listener
 * can tell which comment was tapped.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.DyDetailComEntity;
import com.hq128.chatuidemo.utils.NumUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept as the caller's list, not a copy, so getItemCount and binding always read its current
     * contents.
     */
    List<DyDetailComEntity.DataBean.CommentBean> comments;
    /**
     * Read at bind time, so rows bound before setOnClickListener keep a null listener until they
     * are bound again.
     */
    private View.OnClickListener onClickListener;

    public CommentAdapter(Context context, List<DyDetailComEntity.DataBean.CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dydetailcommsitem_layout,parent,false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentHolder commentHolder = (CommentHolder) holder;
        // A null entry skips the whole block below, leaving the reused row's views untouched.
        DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(position);
        if (commentBean !=null ){
            String type = commentBean.getType();
            String username = commentBean.getUsername();
            String toname = commentBean.getToname();
            String add_time = commentBean.getAdd_time();
            String cont = commentBean.getCont();
            String headimg = commentBean.getHeadimg();
            // The avatar URL is a fixed base address followed by headimg.
            Glide.with(context).load("http://images.example/"+headimg).into(commentHolder.cheadImg);

            // Name is set for every row and time is cleared first, so a row without add_time
            // shows no time instead of the text its reused view showed last.
            commentHolder.cnameText.setText(username);
            commentHolder.ctimeText.setText("");
            if (add_time!=null && !add_time.isEmpty()){
                try {
                    // Milliseconds divided by 1000 gives seconds, the unit add_time is compared
                    // in. For example, now 1000060 and add_time 1000000 give elapsed = 60.
                    Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis()/1000);
                    long addSeconds = Long.parseLong(add_time);
                    long elapsed = nowSeconds - addSeconds;

                    Log.e("getTimeAgo","longNumByStr="+nowSeconds+",aLong="+addSeconds+",add_time="+add_time+",time0="+elapsed);

                    // getTimeAgo receives both the elapsed seconds and the raw post time; only its
                    // declared ParseException is caught, which leaves the time blank.
                    String timeAgo = NumUtils.getTimeAgo(elapsed, Long.parseLong(add_time));
                    commentHolder.ctimeText.setText(timeAgo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Type "0" shows the text as it is; any other type is a reply, so type "1" with toname
            // "A" and cont "hi" shows "回复A：hi".
            if (type.equals("0")){
                commentHolder.ccontentText.setText(cont);
            }else {
                commentHolder.ccontentText.setText("回复"+toname+"："+cont);
            }

            // Keyed by the container's own id; the listener reads getTag(R.id.ccommentLinear) to
            // get the position captured at this bind.
            commentHolder.ccommentLinear.setTag(R.id.ccommentLinear,position);
            commentHolder.ccommentLinear.setOnClickListener(onClickListener);

        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * View fields are package-visible so the generated CommentAdapter$CommentHolder_ViewBinding
     * can assign and clear them.
     */
    class CommentHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cheadImg)
        CircleImageView cheadImg;
        @BindView(R.id.cnameText)
        TextView cnameText;
        @BindView(R.id.ctimeText)
        TextView ctimeText;
        @BindView(R.id.ccontentText)
        TextView ccontentText;
        @BindView(R.id.ccommentLinear)
        LinearLayout ccommentLinear;

        public CommentHolder(View view){
            super(view);
            // The Unbinder returned by bind is not kept, so these fields stay set for the holder's
            // lifetime.
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Only rows bound after this call receive the new listener.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.onClickListener = listener;
    }
}
