/*
 * Lists ZYHTComEntity.DataBean comments in a RecyclerView, one row per comment with avatar, author
 * name, relative time and content. onCreateViewHolder inflates the comment row and ButterKnife
 * fills a ZYHTComHolder; onBindViewHolder copies one comment into it and wires the listeners. The
 * current user's name is read from preferences once, in the constructor, and decides which rows
 * get the long-click listener. Both listeners must be set through their setters before rows are
 * bound to take effect. Each bind resets the time text, the tags and the long-click listener, so a
 * recycled row does not keep values from the comment it showed before.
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
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.ZYHTComEntity;
import com.hq128.chatuidemo.utils.NumUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class ZYHTComAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private List<ZYHTComEntity.DataBean> zyhtComEntityDatas;
    private View.OnLongClickListener onLongClickListener;
    private final String hxname;

    public ZYHTComAdapter(Context context, List<ZYHTComEntity.DataBean> zyhtComEntityDatas) {
        this.context = context;
        this.zyhtComEntityDatas = zyhtComEntityDatas;
        inflater = LayoutInflater.from(context);
        // Read only once here, so a later change to the stored HXNAME value is not seen by this
        // adapter. During binding it is compared against each comment's userid.
        hxname = PreferenceUtils.getString(context, "HXNAME");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dydetailcommsitem_layout, parent, false);
        return new ZYHTComHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZYHTComHolder comHolder = (ZYHTComHolder) holder;
        ZYHTComEntity.DataBean dataBean = zyhtComEntityDatas.get(position);
        if (dataBean != null) {
            String username = dataBean.getUsername();
            String cont = dataBean.getCont();
            String add_time = dataBean.getAdd_time();
            String headimg = dataBean.getHeadimg();
            String type = dataBean.getType();
            String toname = dataBean.getToname();
            String userid = dataBean.getUserid();

            // A null or empty path clears any Glide request tied to the avatar view, so a recycled
            // row stops showing or loading the previous comment's image. It then paints a dark
            // gray background in its place.
            if (headimg != null && !headimg.isEmpty()) {
                Glide.with(context).load("http://media.example/" + headimg).into(comHolder.cheadImg);
            } else {
                Glide.with(context).clear(comHolder.cheadImg);
                comHolder.cheadImg.setBackgroundColor(context.getResources().getColor(R.color.fulldeepgraycolor));
            }
            comHolder.cnameText.setText(username);
            comHolder.ccontentText.setText(cont);
            // An empty or missing add_time leaves ctimeText empty.
            comHolder.ctimeText.setText("");
            if (add_time != null && !add_time.isEmpty()) {
                try {
                    // add_time is in seconds, so compare against the current time in seconds
                    Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis() / 1000);
                    long addSeconds = Long.parseLong(add_time);
                    // Elapsed seconds since posting. For example, if now is 1000 and add_time is
                    // 940, elapsed is 60.
                    long elapsed = nowSeconds - addSeconds;
                    // Logs both seconds values, the raw stamp and their difference at error level
                    // on every bind that has a time.
                    Log.e("getTimeAgo", "longNumByStr=" + nowSeconds + ",aLong=" + addSeconds + ",add_time=" + add_time + ",time0=" + elapsed);
                    // getTimeAgo receives both the elapsed seconds and the raw posting stamp. If
                    // either NumUtils call throws ParseException, the stack trace is printed and
                    // the empty text set before the try stays.
                    String s = NumUtils.getTimeAgo(elapsed,Long.parseLong(add_time));
                    comHolder.ctimeText.setText(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // This replaces the content set above. Type "0" shows cont alone; any other type
            // prefixes it with a fixed reply label, toname and a full-width colon. For example,
            // type "1", toname "T" and cont "ok" give the label followed by "T：ok".
            if (type.equals("0")) {
                comHolder.ccontentText.setText(cont);
            } else {
                comHolder.ccontentText.setText("回复" + toname + "：" + cont);
            }
            // The row's background drawable is reapplied on every bind.
            comHolder.ccommentLinear.setBackgroundResource(R.drawable.btnpllongbgseletor);
            // The keyed tag under the row's id always holds the position for the click listener.
            // The plain tag set below is separate and is present only on the user's own comments.
            comHolder.ccommentLinear.setTag(R.id.ccommentLinear, position);
            comHolder.ccommentLinear.setOnClickListener(onClickListener);
            // only the comment's own author may long-press it
            if (hxname.equals(userid)) {
                // This plain tag and the long-click listener are set only for the user's own
                // comments, and cleared on other rows, so a recycled row does not keep them.
                comHolder.ccommentLinear.setTag(position);
                comHolder.ccommentLinear.setOnLongClickListener(onLongClickListener);
            } else {
                comHolder.ccommentLinear.setTag(null);
                comHolder.ccommentLinear.setOnLongClickListener(null);
            }

        }

    }

    /**
     * Only rows bound after this call get the new long-click listener, and only those whose userid
     * matches the stored name.
     */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Rows bound before this call keep the previous click listener until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Reads the held list's size directly, so the list must be non-null.
        return zyhtComEntityDatas.size();
    }

    class ZYHTComHolder extends RecyclerView.ViewHolder {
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

        public ZYHTComHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from itemView through
            // ZYHTComAdapter$ZYHTComHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
