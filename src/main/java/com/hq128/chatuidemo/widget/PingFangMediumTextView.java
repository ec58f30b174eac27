package com.hq128.chatuidemo.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the medium (bold) weight the app uses for labels.
 */
public class PingFangMediumTextView extends AppCompatTextView {

    public PingFangMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
