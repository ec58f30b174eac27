/*
 * Shows the about screen with a back arrow that finishes the activity and a line holding the
 * installed version name.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.utils.GetAppInfoUtils;

/**
 * 关于我们: the app's name and its installed version name.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView versionText = findViewById(R.id.aboutVersionText);
        // The version name fills the placeholder in the about_version format string, so that
        // string must take one argument.
        versionText.setText(getString(R.string.about_version, GetAppInfoUtils.getVersionName(this)));
    }
}
