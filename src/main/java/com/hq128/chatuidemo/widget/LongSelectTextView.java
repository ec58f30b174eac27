package com.hq128.chatuidemo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose text can be selected (and copied) with a long press.
 */
public class LongSelectTextView extends AppCompatTextView {

    public LongSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
