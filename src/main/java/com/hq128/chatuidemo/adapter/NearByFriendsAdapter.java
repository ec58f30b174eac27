/*
 * Fills a RecyclerView with rows for nearby users taken from a list of DataBean entries.
 * onCreateViewHolder inflates the row layout and wraps it in the inner holder, whose views
 * ButterKnife binds. onBindViewHolder writes name, distance, signature, a relative time, a gender
 * icon and an avatar into that holder. It also copies the user's id, name and avatar address into
 * a NotKnowUser that it hands to SQLUtils.modifyEntity. Clicks go to one shared listener, which
 * reads the row position from the tag on the item layout.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.entity.NearByFriendsEntity;
import com.hq128.chatuidemo.utils.NumUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * 附近的人列表适配器
 */
public class NearByFriendsAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    private Context context;
    /**
     * Kept by reference, so the caller's later changes to this list, and its size in getItemCount,
     * show up once the adapter is notified.
     */
    private List<NearByFriendsEntity.DataBean> nearByFriendsEntities;

    public NearByFriendsAdapter(Context context, List<NearByFriendsEntity.DataBean> nearByFriendsEntities) {
        this.context = context;
        this.nearByFriendsEntities = nearByFriendsEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nearbyfriendsitem_layout, parent, false);
        return new NearByFirendsHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NearByFirendsHolder instances.
        NearByFirendsHolder nearByFriendsHolder = (NearByFirendsHolder) holder;
        NearByFriendsEntity.DataBean useEntity = nearByFriendsEntities.get(position);
        if (useEntity != null){
            String hxname = useEntity.getHxname();
            // Concatenation turns getS() into text, so a value of 120 is shown as "120m" below.
            String apart = useEntity.getS()+"";
            String name = useEntity.getName();
            String time = useEntity.getTime();
            String autograph = useEntity.getSname();
            String headimg = useEntity.getHeadimg();
            String idcard = useEntity.getIdcard();
            nearByFriendsHolder.friendNanmeText.setText(name);
            nearByFriendsHolder.friendDistaText.setText(apart+"m");
            nearByFriendsHolder.friendJJText.setText(autograph);
            // 保存数据到数据库
            NotKnowUser entity = new NotKnowUser();
            // hxname must be a decimal number, because Long.parseLong throws NumberFormatException
            // otherwise, and it doubles as the id of the stored entity.
            entity.setId(Long.parseLong(hxname));
            entity.setHxname(hxname);
            entity.setName(name);
            StringBuilder builder = new StringBuilder();
            builder.append("http://img.example/");
            builder.append(headimg);
            entity.setAvatar(builder.toString());
            SQLUtils.modifyEntity(entity);
            // Cleared first because holders are reused; a row without a time would otherwise show
            // the time of the row bound before it.
            nearByFriendsHolder.friendTimeText.setText("");
            if (time != null && !time.isEmpty()){
                Calendar instance = Calendar.getInstance();
                // Both values are in seconds: the clock's milliseconds are divided by 1000, and
                // time is read as a seconds count. For example, a clock of 1,000,000 ms gives
                // 1000, and a time of "400" gives a difference of 600.
                long currentMM = instance.getTimeInMillis()/1000;
                long nearByTimeMM = Long.parseLong(time);
                long differenceMM = currentMM - nearByTimeMM;
                try {
                    String timeaAgo = NumUtils.getTimeAgo0(differenceMM, Long.parseLong(time));
                    nearByFriendsHolder.friendTimeText.setText(timeaAgo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // 身份证倒数第二位：奇数为男，偶数为女
            nearByFriendsHolder.friendSexImg.setBackgroundResource(0);
            if (idcard != null && idcard.length() > 2){
                // Takes the single character just before the last one; for an 18-character idcard
                // this is substring(16, 17).
                String genderChar = idcard.substring(idcard.length()-2,idcard.length()-1);
                if (genderChar != null && !genderChar.isEmpty()){
                    int digit = Integer.parseInt(genderChar);
                    // Tests the lowest bit: digit 7 gives 7 & 1 = 1 and the male icon, while digit
                    // 4 gives 0 and the female icon.
                    if ((digit & 1) != 0){
                        nearByFriendsHolder.friendSexImg.setBackgroundResource(R.drawable.icon_nan);
                    }else {
                        nearByFriendsHolder.friendSexImg.setBackgroundResource(R.drawable.icon_nv);
                    }
                }
            }
            // The default avatar shows while loading and on failure, and dontAnimate makes the
            // image appear without a transition.
            RequestOptions requestOptions=new RequestOptions()
                    .placeholder(R.drawable.em_default_avatar)
                    .error(R.drawable.em_default_avatar)
                    .dontAnimate();
            Glide.with(context)
                    .load("http://img.example/"+headimg)
                    .apply(requestOptions)
                    .into(nearByFriendsHolder.friendCircleImageView);
            // The tag lets the shared listener tell which row was tapped; it holds the position as
            // of this bind.
            nearByFriendsHolder.friendItemLinear.setTag(position);
            nearByFriendsHolder.friendItemLinear.setOnClickListener(onClickListener);
        }
    }

    /**
     * Read during each bind, so it must be set before rows are bound. Rows bound earlier keep the
     * listener they were given.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return nearByFriendsEntities.size();
    }

    /**
     * Non-static inner holder whose fields are filled by the matching ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class NearByFirendsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.friendCircleImageView)
        CircleImageView friendCircleImageView;
        @BindView(R.id.friendNanmeText)
        TextView friendNanmeText;
        @BindView(R.id.friendSexImg)
        ImageView friendSexImg;
        @BindView(R.id.friendDistaText)
        TextView friendDistaText;
        @BindView(R.id.friendJJText)
        TextView friendJJText;
        @BindView(R.id.friendTimeText)
        TextView friendTimeText;
        @BindView(R.id.friendItemLinear)
        LinearLayout friendItemLinear;
        public NearByFirendsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
