/*
 * Lists store addresses, one row per DoorAddressEntity.DataBean, with name, address and phone. A
 * selection mark appears only on the row whose position equals the static itemSleectPosition, and
 * a booked icon appears unless the entry's is flag is "0". Both the whole row and the phone text
 * get the same click listener, each tagged with the position under its own view id, so one
 * listener can tell a row tap from a phone tap and find the entry.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.util.List;

public class DoorAddressAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DoorAddressEntity.DataBean> doorAddressEntities;
    private final LayoutInflater inflater;
    private View.OnClickListener onClickListener;
    /**
     * Static, so it is shared by every instance and overwritten by each constructor; -1 marks no
     * row, since positions start at 0.
     */
    public static int itemSleectPosition=-1;

    public DoorAddressAdapter(Context context, List<DoorAddressEntity.DataBean> doorAddressEntities,int itemSleectPosition ) {
        this.context = context;
        this.doorAddressEntities = doorAddressEntities;
        // Assigned through the class name because the parameter hides the static field.
        DoorAddressAdapter.itemSleectPosition = itemSleectPosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dooraddressitem_layout,parent,false);
        return new DoorAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DoorAddressHolder doorAddressHolder = (DoorAddressHolder) holder;
        DoorAddressEntity.DataBean dataBean = doorAddressEntities.get(position);
        if (dataBean !=null ){

            // Read only while binding, so after changing itemSleectPosition the rows must be bound
            // again for the mark to move.
            if (itemSleectPosition == position){
                doorAddressHolder.doorSelectImg.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the mark's space, so text stays aligned whether
                // or not a row is selected.
                doorAddressHolder.doorSelectImg.setVisibility(View.INVISIBLE);
            }

            String title = dataBean.getTitle();
            String address = dataBean.getAddress();
            String phone = dataBean.getPhone();
            String is = dataBean.getIs();//是否预约：0否，1是
            // "0" means not booked and hides the icon; any other value shows it.
            if (is.equals("0")){
                doorAddressHolder.yydImg.setVisibility(View.GONE);
            }else {
                doorAddressHolder.yydImg.setVisibility(View.VISIBLE);
            }

            doorAddressHolder.doorNameText.setText(title);
            doorAddressHolder.doorAddressText.setText(address);
            doorAddressHolder.doorPhoneText.setText(phone);
            // The two tag keys differ, so the listener reads the key matching the clicked view's
            // id to get the position.
            doorAddressHolder.doorWholeLinear.setTag(R.id.doorWholeLinear,position);
            doorAddressHolder.doorWholeLinear.setOnClickListener(onClickListener);
            doorAddressHolder.doorPhoneText.setTag(R.id.doorPhoneText,position);
            doorAddressHolder.doorPhoneText.setOnClickListener(onClickListener);
        }

    }

    class DoorAddressHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.doorSelectImg)
        ImageView doorSelectImg;
        @BindView(R.id.doorNameText)
        PingFangMediumTextView doorNameText;
        @BindView(R.id.yydImg)
        ImageView yydImg;
        @BindView(R.id.doorAddressText)
        PingFangMediumTextView doorAddressText;
        @BindView(R.id.doorPhoneText)
        PingFangMediumTextView doorPhoneText;
        @BindView(R.id.doorWholeLinear)
        LinearLayout doorWholeLinear;

        public DoorAddressHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    @Override
    public int getItemCount() {
        // Kept as the caller's list, not a copy, so the count follows its current size.
        return doorAddressEntities.size();
    }

    /**
     * Rows bound before this call keep the earlier listener until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.onClickListener = listener;
    }
}
