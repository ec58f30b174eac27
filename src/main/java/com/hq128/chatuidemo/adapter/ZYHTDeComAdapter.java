/*
 * Declares a RecyclerView adapter over a list of ZYHTDetEntity items. Its row count follows the
 * list's size, and its create and bind methods do no work of their own.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hq128.chatuidemo.entity.ZYHTDetEntity;

import java.util.List;

public class ZYHTDeComAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ZYHTDetEntity> zyhtDetEntities;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return zyhtDetEntities == null ? 0 : zyhtDetEntities.size();
    }

}
