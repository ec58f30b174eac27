/*
 * Feeds a RecyclerView with the comments on a post, one row per comment bean. onCreateViewHolder
 * inflates the row and its holder binds the views through ButterKnife. onBindViewHolder fills in
 * the avatar, name, relative time and content, and stores the row position on the row container
 * for the click listeners. Both listeners live in fields shared by all rows, so they reach a row
 * only when it is next bound. The long-click listener is attached only where the comment's userid
 * equals hxname.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.DyDetailComEntity;
import com.hq128.chatuidemo.utils.NumUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

/*动态评论*/
public class DyDeatilComAdapter extends RecyclerView.Adapter {
    private Context context;
    List<DyDetailComEntity.DataBean.CommentBean> comments;
    private View.OnLongClickListener onLongClickListener;
    private View.OnClickListener onClickListener;
    /**
     * Read once in the constructor from the HXNAME preference, so a later change to that stored
     * value is not seen by this adapter.
     */
    private  final String hxname;
    public DyDeatilComAdapter(Context context, List<DyDetailComEntity.DataBean.CommentBean> comments) {
        this.context = context;
        this.comments = comments;
         hxname = PreferenceUtils.getString(context, "HXNAME");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dydetailcommsitem_layout, viewGroup, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CommentHolder commentHolder = (CommentHolder) holder;
        DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(i);
        if (commentBean != null) {
            String type = commentBean.getType();
            String username = commentBean.getUsername();
            String toname = commentBean.getToname();
            String add_time = commentBean.getAdd_time();
            String cont = commentBean.getCont();
            String headimg = commentBean.getHeadimg();
            String userid = commentBean.getUserid();
            Glide.with(context).load("http://img.example/" + headimg).into(commentHolder.cheadImg);
            commentHolder.cnameText.setText(username);
            // Cleared first because holders are recycled: when add_time is missing or the time
            // conversion throws ParseException, the row would otherwise keep the time of the
            // comment it showed before.
            commentHolder.ctimeText.setText("");
            if (add_time != null && !add_time.isEmpty()) {
                try {
                    Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis()/1000);
                    long addSeconds = Long.parseLong(add_time);
                    // add_time is treated as seconds, matching the current time divided by 1000.
                    // For example, now 1000000 and add_time 999700 give timeAgo 300. Both the
                    // difference and the original add_time go to NumUtils.getTimeAgo for the
                    // label.
                    long timeAgo = nowSeconds-addSeconds;
                    Log.e("getTimeAgo", "longNumByStr=" + nowSeconds+",aLong="+addSeconds+",add_time="+add_time+",time0="+timeAgo);
                    String data = NumUtils.getTimeAgo(timeAgo, Long.parseLong(add_time));
                    commentHolder.ctimeText.setText(data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Type "0" is shown as a plain comment. Any other type is a reply and gets a "回复"
            // prefix followed by the replied-to name.
            if (type.equals("0")) {
                commentHolder.ccontentText.setText(cont);
            } else {
                // 创建一个 SpannableStringBuilder对象
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("回复" + toname);
                // The span runs from the end of the prefix to the end of the name, so with toname
                // "Ann" it covers indexes 2 to 5. Because it is exclusive at both ends, the "："
                // and the content appended after it stay uncolored.
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.argb(255, 255, 165, 0));
                //被回复人的名字显示为橙色
                builder.setSpan(orangeSpan, "回复".length(), ("回复" + toname).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append("：" + cont);


                commentHolder.ccontentText.setText(builder);
            }
            // The position is stored both as the plain tag and under the ccommentLinear key, so a
            // listener can read it either way.
            commentHolder.ccommentLinear.setTag(i);
            commentHolder.ccommentLinear.setTag(R.id.ccommentLinear, i);
            commentHolder.ccommentLinear.setOnClickListener(onClickListener);
            // The else branch matters for recycled rows: without it, a row now showing someone
            // else's comment would keep a long-click listener from an earlier binding.
            if (hxname.equals(userid)){
                commentHolder.ccommentLinear.setOnLongClickListener(onLongClickListener);
            } else {
                commentHolder.ccommentLinear.setOnLongClickListener(null);
            }

            commentHolder.ccommentLinear.setBackgroundResource(R.drawable.btnpllongbgseletor);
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
        return comments.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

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



    }
}
