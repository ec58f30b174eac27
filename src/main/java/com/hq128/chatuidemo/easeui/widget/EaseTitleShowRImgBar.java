package com.hq128.chatuidemo.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An EaseTitleBar whose right image is always shown.
 */
public class EaseTitleShowRImgBar extends EaseTitleBar {

    public EaseTitleShowRImgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightImage.setVisibility(View.VISIBLE);
    }
}
