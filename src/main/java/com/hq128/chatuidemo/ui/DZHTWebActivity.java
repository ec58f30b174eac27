/*
 * Shows a screen whose title bar has a back button that closes the activity, and whose title text
 * can come from the launching Intent. Views are injected by ButterKnife in onCreate, and the title
 * bar is set up only after that.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.LongSelectTextView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class DZHTWebActivity extends BaseActivity {

    @BindView(R.id.title_bar) EaseTitleBar titleBar;
    @BindView(R.id.dzhtglpointlinkText) LongSelectTextView dzhtglpointlinkText;
    @BindView(R.id.toolBarButtonHirBar) PingFangMediumTextView toolBarButtonHirBar;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.wv_content) WebView wvContent;

    /**
     * Starts empty. It stays empty unless the Intent's action is one of the three accepted
     * actions, and it becomes null when such an Intent carries no "title" extra, because
     * getStringExtra returns null for a missing key.
     */
    private String title = "";
    private String TAG = "PolicyActivity";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzht_web);
        // Must run before initTitle and initGetIntentData, because titleBar is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        initTitle();
        initGetIntentData();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // With no action, the title bar keeps the title from the layout. Any other non-empty
        // action sets the empty default title. For example, action "RegToWeb" with title "Terms"
        // shows "Terms", while action "other" clears the title.
        if(action != null && !TextUtils.isEmpty(action)) {
            if(action.equals("newsToWeb") || action.equals("RegToWeb") || action.equals("YWZXToWeb")) {
                title = intent.getStringExtra("title");
            }
            titleBar.setTitle(title);
        }
    }
}
