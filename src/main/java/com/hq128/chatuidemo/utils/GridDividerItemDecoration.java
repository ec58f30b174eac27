package com.hq128.chatuidemo.utils;

import android.content.Context;

/**
 * The grid lines the app uses by default: 1 px, light grey.
 */
public class GridDividerItemDecoration extends DividerGridItemDecoration {

    public GridDividerItemDecoration(Context context) {
        super(context, 1, android.R.color.darker_gray);
    }
}
