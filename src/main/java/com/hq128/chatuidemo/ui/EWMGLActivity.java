/*
 * Shows a screen that only sets up its title bar. Fields are bound before initTitle runs, and the
 * bar's left button shows the return icon and closes the activity.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class EWMGLActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewmgl);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen without setting a result.
                finish();
            }
        });
    }
}
