/*
 * Holds a list of SPJDEntity and reports its size to the RecyclerView as the item count.
 * SPJDHolder runs ButterKnife binding on its view when it is constructed.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hq128.chatuidemo.entity.SPJDEntity;

import java.util.List;

public class SPJDAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SPJDEntity> spjdEntities;
    private final LayoutInflater inflater;

    public SPJDAdapter(Context context, List<SPJDEntity> spjdEntities) {

        this.context = context;
        this.spjdEntities = spjdEntities;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The list is read again on each call, so changes to the caller's list show only after the
        // adapter is notified, and a null list throws here.
        return spjdEntities.size();
    }

    class SPJDHolder extends RecyclerView.ViewHolder{

        public SPJDHolder(View view) {
            super(view);

            // ButterKnife scans this holder for annotated view fields; SPJDHolder declares none,
            // so this call sets no fields.
            ButterKnife.bind(this,view);
        }
    }
}
