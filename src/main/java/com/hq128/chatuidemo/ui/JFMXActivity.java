/*
 * Shows a screen whose only wired behavior is its title bar. onCreate sets the layout, binds
 * titleBar, gives the bar a left image and closes the activity when its left area is tapped.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class JFMXActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfmx);
        // Must precede initTitle, which dereferences titleBar.
        ButterKnife.bind(this);
        initTitle();
    }

    /**
     * 初始化 设置条件
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ease_common_tab_bg);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
