/*
 * Builds its whole screen in code: a black FrameLayout holding a ViewPager and a page counter near
 * the bottom. The list of image paths from the intent feeds a PagerAdapter that makes one
 * ImageView per page on demand and passes it to loadImage, which subclasses override to render the
 * page differently. The page change listener and the starting position both go through showIndex,
 * which keeps the counter in step with the visible page.
 */
package com.hq128.chatuidemo.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hq128.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the images in extra "urls" (ArrayList<String>), opened at extra "position"
 * (int). Swiping pages through them; a tap closes the viewer. The callers pass server paths such
 * as "uploads/a.png", which are loaded from the image host; full URLs and file paths load as given.
 */
public class PhotoActivity extends BaseActivity {
    private static final String IMG_HOST = "http://media.example/";

    /**
     * Shared with subclasses; onCreate sets it and replaces a missing extra, so it is not null
     * after onCreate.
     */
    protected List<String> urls;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so getCount is 0 and the pager stays blank.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = DisplayUtils.dip2px(this, 24);
        root.addView(indexText, indexParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The image is requested before the view is attached, through the overridable
                // loadImage.
                loadImage(imageView, urls.get(position));
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps an out-of-range start to the first page: with 3 urls, position 5 or -1 opens page
        // 1.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // Sets the counter for the starting page; the listener covers later swipes.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is hidden for zero or one image; with 3 images, on the second page it reads
        // 2/3.
        indexText.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        indexText.setText((position + 1) + "/" + urls.size());
    }

    /** Shows one page's image. */
    protected void loadImage(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A path starting with a scheme, a slash or file: loads as given; anything else, such as
        // uploads/a.png, is prefixed with the image host.
        boolean full = url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/") || url.startsWith("file:");
        Glide.with(this).load(full ? url : IMG_HOST + url).into(imageView);
    }
}
