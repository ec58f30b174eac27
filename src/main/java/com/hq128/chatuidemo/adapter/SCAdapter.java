/*
 * Creates one row for each TJEntity in the given list by inflating the tjitem_layout row and
 * wrapping it in SCHolder. SCHolder binds its five views by id when it is constructed.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.TJEntity;

import java.util.List;

public class SCAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is kept by reference, so its size at each getItemCount call sets the row count, and
     * a null list throws there.
     */
    private List<TJEntity> tjEntities;
    private final LayoutInflater inflater;

    public SCAdapter(Context context, List<TJEntity> tjEntities) {

        this.context = context;
        this.tjEntities = tjEntities;
        // The inflater is taken from the constructor's context, so inflated rows use that
        // context's theme.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // parent's type without adding the row yet; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.tjitem_layout, parent, false);
        return new SCHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        return tjEntities.size();
    }

    class SCHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jtContentText)
        TextView jtContentText;
        @BindView(R.id.jtNameText)
        TextView jtNameText;
        @BindView(R.id.jtGZImg)
        ImageView jtGZImg;
        @BindView(R.id.jtFXImg)
        ImageView jtFXImg;
        @BindView(R.id.timeText)
        TextView timeText;

        public SCHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
