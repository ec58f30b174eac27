/*
 * Shows a details screen with a title bar and a web view. onCreate inflates the layout, binds both
 * views with ButterKnife and sets up the title bar, whose left button closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 * 推荐详情
 */
public class TJDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjdetails);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
