/*
 * Lays out photos from a list of paths as plain ImageViews built in code, and loads each one with
 * Glide from a fixed base URL followed by its path. Every cell is a square whose side is a third
 * of the screen width left after the left and right padding and a further 100 dp. Each cell
 * carries its position as a tag keyed by its view id. Tapping a cell reads that tag and starts
 * PhotoActivity with the position and a copy of all paths, then plays a fade-in. The context must
 * be an Activity, because the click handler casts it to one.
 */
package com.hq128.chatuidemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter{

    private static final String TAG ="PhotoAdapter.class";
    //单张图片与多张图片的布局类型
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_MULTI = 2;

    private int bitMapWidth = 0;
    private int bitMapHeight = 0;

    protected Context mContext;
    //左右边距，已从DP转成PX
    private final int left;
    private final int right;

    private List<String> imgPaths;
    /**
     * Side length in px of the most recent cell; onCreateViewHolder overwrites it each time it
     * runs.
     */
    private int size;

    public PhotoAdapter(List<String> imgPaths, Context context, int left, int right) {

        this.imgPaths = imgPaths;
        this.mContext = context;
        this.left = DisplayUtils.dip2px(mContext, left);
        this.right = DisplayUtils.dip2px(mContext, right);



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        int screenW = DisplayUtils.getScreenW(mContext);
        LinearLayout.LayoutParams params;
        if (viewType == TYPE_SINGLE) {
            // Example: with a screen 1080 px wide, left and right at 32 px each and 300 px from
            // the dp2px call, (1080 - 32 - 32 - 300) / 3 = 716 / 3 = 238 px, since integer
            // division drops the remainder.
            size =  (screenW - left - right -DisplayUtils.dp2px(mContext,100))/3;
            params = new LinearLayout.LayoutParams(size, size);

        } else {
            size =  (screenW - left - right -DisplayUtils.dp2px(mContext,100))/3;
            params  = new LinearLayout.LayoutParams(size,size);
        }
        Log.e(TAG,"onCreate()="+screenW+"   "+left+"   "+size);
        params.gravity = Gravity.CENTER;
        //设置ImageView间的距离
        params.bottomMargin = DisplayUtils.dip2px(mContext, 5);
        params.rightMargin = DisplayUtils.dip2px(mContext, 5);
        params.leftMargin = DisplayUtils.dip2px(mContext, 5);

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoViewHolder(imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list size and not on the position, so a one-path list gives
        // TYPE_SINGLE and any other size gives TYPE_MULTI for every row; both types get the same
        // square size.
        if (imgPaths.size() == 1) {
            return TYPE_SINGLE;
        } else  {
            return TYPE_MULTI;
        }
    }

    @Override
    public int getItemCount() {
        return imgPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // The item view is the ImageView itself, because onCreateViewHolder wraps it in no layout.
        final ImageView imageView = (ImageView) photoViewHolder.itemView;

        ViewCompat.setTransitionName(imageView, "photo");
        // The tag is keyed by the view's id, and mListener reads it back with that same key to
        // learn the tapped position.
        imageView.setTag(imageView.getId(), position);
        imageView.setBackgroundColor(Color.parseColor("#fafafa"));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //点击回调
        imageView.setOnClickListener(mListener);

        // Loading is deferred to a later pass of the UI thread's message queue via post, and the
        // final position captured here picks the path when the runnable runs.
        imageView.post(new Runnable() {
            @Override
            public void run() {

                if (imgPaths.size() == 1) {
                    Glide.with(mContext).load("http://media.example/"+imgPaths.get(position)).into(imageView);
                } else {
                    Glide.with(mContext).load("http://media.example/"+imgPaths.get(position)).into(imageView);
                }
            }
        });

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All paths are copied into a new ArrayList because putStringArrayListExtra takes an
     * ArrayList, while imgPaths is only typed as List.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // This cast assumes onBindViewHolder has already put an Integer under this key; any
            // view without that tag would fail here.
            intent.putExtra("position", ((Integer) v.getTag(v.getId())).intValue());
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int i = 0; i < imgPaths.size(); i++){
                stringArrayList.add(imgPaths.get(i));
            }
            intent.putStringArrayListExtra("urls", stringArrayList);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.fade_in, 0);

        }
    };
}
