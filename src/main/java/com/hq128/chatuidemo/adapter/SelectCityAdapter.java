/*
 * Lists SelectCityEntity entries as rows with a city name and an address. The first row hides its
 * address line, and every other row shows it. Each row's layout gets its position under a keyed
 * tag and the shared click listener. getItemId returns the position itself.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.SelectCityEntity;

import java.util.List;

/**
 * 功能: 选择收货地址适配器
 */

public class SelectCityAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Stored as passed, not copied, so changes to the caller's list change what rows show.
     */
    private List<SelectCityEntity> poiInfos;

    private final LayoutInflater inflater;

    public SelectCityAdapter(Context context, List<SelectCityEntity> poiInfos) {
        this.context = context;
        this.poiInfos = poiInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View reView = inflater.inflate(R.layout.selectcityitem_layout, parent, false);
        return new CityHolder(reView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityHolder cityHolder = (CityHolder)holder;
        // Visibility is set before the null check, so even a null entry gets the right address
        // visibility. Row 0 shows only the name, and rows 1 and on show both texts.
        if(position == 0) {
            cityHolder.selItemAddressText.setVisibility(View.GONE);
        } else {
            cityHolder.selItemAddressText.setVisibility(View.VISIBLE);
        }
        SelectCityEntity entity = poiInfos.get(position);
        if(entity != null) {
            cityHolder.selItemNameText.setText(entity.getCityName());
            cityHolder.selItemAddressText.setText(entity.getAddress());
            // The position is keyed by R.id.selItemWholeLinear, so the listener must read it with
            // that same key.
            cityHolder.selItemWholeLinear.setTag(R.id.selItemWholeLinear,position);
            // Rows bound before setOnClickListener keep whatever listener they had, or null.
            cityHolder.selItemWholeLinear.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return poiInfos.size();
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class CityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selItemNameText)
        TextView selItemNameText;
        @BindView(R.id.selItemAddressText)
        TextView selItemAddressText;
        @BindView(R.id.selItemWholeLinear)
        LinearLayout selItemWholeLinear;

        /**
         * ButterKnife.bind fills the three annotated fields, throwing if selectcityitem_layout
         * lacks one of the ids.
         */
        public CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
