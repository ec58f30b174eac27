/*
 * Shows one text row per DataBean from the supplied list. getView inflates a row only when no
 * recycled view is given, caches its five TextViews in a GroupBuyPersonHolder stored as the view's
 * tag, and on later calls reuses that holder before copying the entity's strings into it.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.GroupBuyPersonWholeEntity;

import java.util.List;

public class GroupBuyPersonAdapter extends BaseAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference; getCount reads its size directly, so the caller must notify the adapter
     * after changing it.
     */
    private List<GroupBuyPersonWholeEntity.DataBean> groupBuyPersonEntities;

    public GroupBuyPersonAdapter(Context context, List<GroupBuyPersonWholeEntity.DataBean> groupBuyPersonEntities) {
        this.context=context;
        this.groupBuyPersonEntities=groupBuyPersonEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groupBuyPersonEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return groupBuyPersonEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupBuyPersonHolder holder=null;
        if(null==convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.groupbuypersonbtnitem_layout,parent,false);
            holder=new GroupBuyPersonHolder();
            holder.usernameText=convertView.findViewById(R.id.usernameText);
            holder.nameText=convertView.findViewById(R.id.nameText);
            holder.sharenameText=convertView.findViewById(R.id.sharenameText);
            holder.ingrouptimeText=convertView.findViewById(R.id.ingrouptimeText);
            holder.activatetimeText=convertView.findViewById(R.id.activatetimeText);
            convertView.setTag(holder);
        }else{
            // The cast holds because every view this adapter inflates gets its holder as tag
            // before being returned.
            holder=(GroupBuyPersonHolder)convertView.getTag();
        }
        GroupBuyPersonWholeEntity.DataBean groupBuyPersonEntity=groupBuyPersonEntities.get(position);
        // A null element leaves the row showing the texts from whatever item its recycled view
        // last held.
        if (groupBuyPersonEntity != null) {
            String username=groupBuyPersonEntity.getUsername();
            String name=groupBuyPersonEntity.getName();
            // tjname fills sharenameText, jointime ingrouptimeText and jhtime activatetimeText.
            String sharename=groupBuyPersonEntity.getTjname();
            String ingrouptime=groupBuyPersonEntity.getJointime();
            String activatetime=groupBuyPersonEntity.getJhtime();

            holder.usernameText.setText(username);
            holder.nameText.setText(name);
            holder.sharenameText.setText(sharename);
            holder.ingrouptimeText.setText(ingrouptime);
            holder.activatetimeText.setText(activatetime);
        }
        return convertView;
    }

    class GroupBuyPersonHolder{
        TextView usernameText;
        TextView nameText;
        TextView sharenameText;
        TextView ingrouptimeText;
        TextView activatetimeText;
    }
}
