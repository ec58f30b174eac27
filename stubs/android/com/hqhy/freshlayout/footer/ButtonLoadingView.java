// Stand-in for com.hqhy.freshlayout's ButtonLoadingView (footer), not the real library: the loading indicator, a line of text.
package com.hqhy.freshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ButtonLoadingView extends TextView {

    public ButtonLoadingView(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setTextColor(Color.GRAY);
        setText("正在加载…");
    }
}
