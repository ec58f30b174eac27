/*
 * Displays car records in a RecyclerView, one row per CarInfoEntity.DataBean. onCreateViewHolder
 * inflates the car row layout. onBindViewHolder copies six string fields of the record into
 * matching text views. No click handling is set up.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.entity.CarInfoEntity;

import java.util.List;

public class CarInfoAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference and never copied, so edits made by the caller show only after the adapter
     * is notified.
     */
    private List<CarInfoEntity.DataBean> carInfos;

    public CarInfoAdapter(Context context, List<CarInfoEntity.DataBean> carInfos) {
        this.context = context;
        this.carInfos = carInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the view itself while the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.carinfoitem_layout, parent, false);
        return new CarInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarInfoAdapter.CarInfoHolder carInfoHolder= (CarInfoHolder) holder;
        CarInfoEntity.DataBean dataBean = carInfos.get(position);
        // A null record skips binding, so a reused holder keeps the previous car's texts.
        if (dataBean != null) {
            String username = dataBean.getUsername();
            String brand = dataBean.getBrand();
            String model = dataBean.getModel();
            String color = dataBean.getColor();
            String dateoflift = dataBean.getDateoflift();
            String forthemonth = dataBean.getForthemonth();

            // Values are shown as-is: dateoflift and forthemonth appear exactly as the strings
            // arrive, with no date or number formatting.
            carInfoHolder.usernameText.setText(username);
            carInfoHolder.pingpaiText.setText(brand);
            carInfoHolder.cattypeText.setText(model);
            carInfoHolder.carcolorText.setText(color);
            carInfoHolder.getcarstampText.setText(dateoflift);
            carInfoHolder.monthgiveText.setText(forthemonth);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the row count.
        return carInfos.size();
    }

    class CarInfoHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.usernameText)
        TextView usernameText;
        @BindView(R.id.currentstateText)
        TextView currentstateText;
        @BindView(R.id.pingpaiText)
        TextView pingpaiText;
        @BindView(R.id.cattypeText)
        TextView cattypeText;
        @BindView(R.id.carcolorText)
        TextView carcolorText;
        @BindView(R.id.getcarstampText)
        TextView getcarstampText;
        @BindView(R.id.monthgiveText)
        TextView monthgiveText;
        public CarInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
