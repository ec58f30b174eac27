package com.hq128.chatuidemo.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.hq128.chatuidemo.R;

/**
 * An EaseTitleBar whose right image is always shown. The image can be set in XML with
 * app:titleBarRightImage.
 */
public class EaseTitleShowRImgBar extends EaseTitleBar {

    public EaseTitleShowRImgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleShowRImgBar);
        int right = a.getResourceId(R.styleable.EaseTitleShowRImgBar_titleBarRightImage, 0);
        if (right != 0) {
            rightImage.setImageResource(right);
        }
        a.recycle();
        rightImage.setVisibility(View.VISIBLE);
    }
}
