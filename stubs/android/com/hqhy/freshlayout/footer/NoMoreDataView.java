// Stand-in for com.hqhy.freshlayout's NoMoreDataView (footer), not the real library: the end-of-list label, a line of text.
package com.hqhy.freshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NoMoreDataView extends TextView {

    public NoMoreDataView(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setTextColor(Color.GRAY);
        setText("没有更多数据");
    }
}
