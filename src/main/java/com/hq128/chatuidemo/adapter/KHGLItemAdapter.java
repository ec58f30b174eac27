/*
 * Lists KHGLItemEntity.DataBean rows in a RecyclerView with a layout that depends on role. The
 * constructor reads the stored HXNAME and IS_USER strings from PreferenceUtils once.
 * onBindViewHolder then combines them with each row's userid and stat to decide which parts of the
 * row are shown. Row clicks and delete clicks go to one View.OnClickListener, and each view is
 * tagged with the position under its own id. Swipe clicks go to a separate SwipeLayout listener,
 * and both setters should be called before rows are bound.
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
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
import com.hq128.chatuidemo.utils.cehua.SwipeLayout;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KHGLItemAdapter extends RecyclerView.Adapter {
  /**
   * Overwritten in the constructor by the stored IS_USER value; only "1" selects the manager
   * branch in onBindViewHolder, and any other value selects the sales branch.
   */
  private  String is_user="-1";//1是管理员，0不是
  /**
   * Replaced in the constructor by the stored HXNAME value and compared with each row's userid.
   */
  private String hxname="";
  private Context context;
  private List<KHGLItemEntity.DataBean> kHGLItemEntities;
  private final LayoutInflater inflater;
  private View.OnClickListener onClickListener;
  private SwipeLayout.OnSwipeLayoutClickListener onSwipeLayoutClickListener;
  public KHGLItemAdapter(Context context, List<KHGLItemEntity.DataBean> kHGLItemEntities) {
    this.context=context;
    this.kHGLItemEntities=kHGLItemEntities;
    inflater=LayoutInflater.from(context);
    // Both values are read only here, so changes to the stored preferences take effect only in a
    // newly created adapter.
    hxname=PreferenceUtils.getString(context,"HXNAME");
    is_user=PreferenceUtils.getString(context,"IS_USER");
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.khglcandeletitem_layout, parent, false);
    return new KHGLItemHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    KHGLItemHolder itemHolder = (KHGLItemHolder) holder;
    KHGLItemEntity.DataBean entity=kHGLItemEntities.get(position);
    if(entity!=null){
      String userid=entity.getUserid();
      String laiyuan=entity.getLaiyuan();
      String name=entity.getName();
      String phone=entity.getPhone();
      String beizhu=entity.getBeizhu();
      String add_time=entity.getAdd_time();
      String stat=entity.getStat();
      String gj=entity.getGj();
      String letname=entity.getLetname();
      /**
       *这里控制是否为管理员
       *
       * 销售：userid是改销售的id
      *
      *判断环信用户和这个userid是否一致
       */
      itemHolder.nameText.setText(name);
      itemHolder.phoneText.setText(phone);
      itemHolder.mcxqText.setText(beizhu);
      itemHolder.creatTimeText.setText(add_time);
      itemHolder.cgStatusText.setText(gj);
      itemHolder.laiyuanText.setText(laiyuan);
      // A row whose userid equals the stored HXNAME hides the source block; the role check further
      // down sets this visibility again, so the final state follows is_user.
      if(hxname.equals(userid)){
        itemHolder.laiyuanLinear.setVisibility(View.GONE);
      }else {
        itemHolder.laiyuanLinear.setVisibility(View.VISIBLE);
      }
      // Only stat "0" gets the anbluecolor text and the weichengjiao icon; any other value, e.g.
      // "1", gets blackgraycolor and gou_chengjiao.
      if(stat.equals("0")){
        itemHolder.cgStatusText.setTextColor(context.getResources().getColor(R.color.anbluecolor));
        itemHolder.cgStatusImg.setBackgroundResource(R.drawable.weichengjiao);
      }else {
        itemHolder.cgStatusText.setTextColor(context.getResources().getColor(R.color.blackgraycolor));
        itemHolder.cgStatusImg.setBackgroundResource(R.drawable.gou_chengjiao);
      }
      if(is_user.equals("1")){
        //管理者
        itemHolder.laiyuanLinear.setVisibility(View.GONE);
        // Managers see the delete view only on rows with stat "0"; on every other row it is
        // hidden.
        if(stat.equals("0")){
          itemHolder.deleteView.setVisibility(View.VISIBLE);
          /**
           * 设置移除
           */
          itemHolder.deleteView.setTag(R.id.deleteView,position);
          itemHolder.deleteView.setOnClickListener(onClickListener);
        }else {
          itemHolder.deleteView.setVisibility(View.GONE);
        }
      }else {
        //销售
        itemHolder.laiyuanLinear.setVisibility(View.VISIBLE);
        // In the sales branch the source block is shown and the delete view is always hidden,
        // whatever the stat.
        itemHolder.deleteView.setVisibility(View.GONE);
      }
      // The row tag holds the bound position, e.g. 2 for the third entry, under
      // R.id.khglitemWholeLinear.
      itemHolder.khglitemWholeLinear.setTag(R.id.khglitemWholeLinear,position);
      itemHolder.khglitemWholeLinear.setOnClickListener(onClickListener);
      // The swipe listener is reassigned on every bind, so a recycled holder always carries the
      // current one.
      itemHolder.swipelayout.setOnSwipeLayoutClickListener(onSwipeLayoutClickListener);
    }
  }
  public void setOnSwipeLayoutClickListener(SwipeLayout.OnSwipeLayoutClickListener onSwipeLayoutClickListener){
    this.onSwipeLayoutClickListener=onSwipeLayoutClickListener;
  }

  /**
   * Parses s as seconds since the epoch, multiplies by 1000 to get milliseconds, and formats the
   * result in the device's default time zone; e.g. "0" gives "1970-01-01 00:00:00" in UTC. A null
   * or non-numeric s throws NumberFormatException from the Long constructor.
   */
  public static  String stampToDate(String s){
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long lt = new Long(s);
    Date date = new Date(lt*1000);
    return simpleDateFormat.format(date);
  }
  public void setOnClickListener(View.OnClickListener listener){
    this.onClickListener=listener;
  }
  @Override
  public int getItemCount() {
    // The count follows the constructor's list, held by reference, so changes to it show only
    // after a notify call.
    return kHGLItemEntities.size();
  }

  class KHGLItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cgStatusImg)
    ImageView cgStatusImg;
    @BindView(R.id.nameText)
    PingFangMediumTextView nameText;
    @BindView(R.id.phoneText)
    PingFangMediumTextView phoneText;
    @BindView(R.id.mcxqText)
    PingFangMediumTextView mcxqText;
    @BindView(R.id.creatTimeText)
    PingFangMediumTextView creatTimeText;
    @BindView(R.id.cgStatusText)
    PingFangMediumTextView cgStatusText;
    @BindView(R.id.laiyuanText)
    PingFangMediumTextView laiyuanText;
    @BindView(R.id.laiyuanLinear)
    LinearLayout laiyuanLinear;
    @BindView(R.id.khglitemWholeLinear)
    LinearLayout khglitemWholeLinear;
    @BindView(R.id.deleteView)
    PingFangMediumTextView deleteView;
    @BindView(R.id.swipelayout)
    SwipeLayout swipelayout;
    @BindView(R.id.swipeWholeLinear)
    LinearLayout swipeWholeLinear;
    public KHGLItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
