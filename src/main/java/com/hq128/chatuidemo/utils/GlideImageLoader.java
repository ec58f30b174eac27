/*
 * Implements image-picker's ImageLoader with Glide by loading the given local file path into the
 * ImageView. The add drawable shows while the image loads and when it fails, and animation is
 * turned off. The width and height arguments are not used, and clearMemoryCache does nothing.
 */
package com.hq128.chatuidemo.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.add)//图片加载出来前，显示的图片
                .error(R.drawable.add)//图片加载失败后，显示的图片
                .dontAnimate();

        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(options)
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {
    }

}
