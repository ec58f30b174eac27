/*
 * Feeds a RecyclerView with rows built from search-result users, one row per list element.
 * onCreateViewHolder inflates the row layout and lets the holder bind its views. onBindViewHolder
 * fills in the name and avatar for a position and attaches the shared click listener to the row's
 * button. The list is held by reference, so a caller that changes it must notify the adapter for
 * the rows to update.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.SearchUserEntity;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    private List<SearchUserEntity.DataBean> searchUserEntities;
    /**
     * Shared by every row's indicator button, and read at bind time, so it must be set before rows
     * are bound to reach them.
     */
    private View.OnClickListener onClickListener;

    public AddFriendAdapter(Context context, List<SearchUserEntity.DataBean> searchUserEntities) {
        this.context = context;
        this.searchUserEntities=searchUserEntities;
        this.inflater = LayoutInflater.from(context);
    }
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = inflater.inflate(R.layout.addfrienditem_layout, parent, false);
        return new AddFriendAdapter.AddFriendHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddFriendAdapter.AddFriendHolder addFriendHolder= (AddFriendHolder) holder;
        SearchUserEntity.DataBean dataBean = searchUserEntities.get(position);
        // A null element skips binding, so a recycled row keeps whatever was bound to it before.
        if (dataBean != null) {
            String name = dataBean.getName();
            String sphone = dataBean.getSphone();
            addFriendHolder.name.setText(name);
            RequestOptions options=new RequestOptions().placeholder(R.drawable.em_default_avatar)
                            .error(R.drawable.em_default_avatar)
                            .dontAnimate();
            // The avatar address is a fixed media base with the phone value appended, e.g. a phone
            // value of 123 loads the base followed by 123. The default avatar shows while loading
            // and on failure, and dontAnimate skips the fade.
            Glide.with(context).load("http://media.example/"+sphone).apply(options).into(addFriendHolder.avatar);

            // The position is stored as an Integer tag so the shared listener can tell which row's
            // button was clicked.
            addFriendHolder.indicator.setTag(position);
            addFriendHolder.indicator.setOnClickListener(onClickListener);
        }
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return  searchUserEntities.size();
    }

    class AddFriendHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView  name;
        @BindView(R.id.indicator)
        Button  indicator;
        @BindView(R.id.ll_user)
        RelativeLayout llUser;
        public AddFriendHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
