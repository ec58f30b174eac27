/*
 * Shows a web page in a WebView under a title bar, taking the title and address from the launching
 * intent. onCreate binds the views, turns the progress bar into a blue clip drawable, then sets up
 * the title bar and reads the intent, and configures the WebView last, so wbUrl is filled in
 * before loading starts. A chrome client grows the bar with load progress and a view client hides
 * it on errors. Both the back arrow and the back key step back through WebView history before
 * closing the activity.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class WebActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wv_content)
    WebView wvContent;
    private String title = "";
    private String wbUrl = "";
    private String token, hxname;
    private String TAG = "PolicyActivity";
    private ClipDrawable clipDrawable;
    @BindView(R.id.toolBarButtonHirBar)
    TextView toolBarButtonHirBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The ClipDrawable shows only a left-anchored share of the solid color, sized by its level
        // from 0 to 10000; onProgressChanged sets that level.
        clipDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.common__blue)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initGetIntentData();
        initWebView();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through pages first and closes the activity only when the WebView has
                // no history, the same rule onKeyDown applies to the back key.
                if (wvContent != null) {
                    if (wvContent.canGoBack()) {
                        wvContent.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close before WebView
        // history runs out; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvContent != null) {
                if (wvContent.canGoBack()) {
                    wvContent.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取Action
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Title and address are copied only for the three listed actions; for any other non-empty
        // action they stay empty strings, but the title bar is still set. With no action the title
        // bar is left untouched.
        if (action != null && !TextUtils.isEmpty(action)) {
            if (action.equals("newsToWeb") || action.equals("RegToWeb") || action.equals("YWZXToWeb")) {
                title = intent.getStringExtra("title");
                wbUrl = intent.getStringExtra("wbUrl");
            }
            Log.e(TAG, "title=" + title + ",wburl=" + wbUrl);
            titleBar.setTitle(title);
        }
    }

    private void initWebView() {
        toolBarButtonHirBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setSupportZoom(true);
        wvContent.getSettings().setBuiltInZoomControls(true);
        wvContent.getSettings().setDisplayZoomControls(false);
        // Wide viewport plus overview mode open the page zoomed out to the screen width; pinch
        // zoom stays on without on-screen zoom buttons.
        wvContent.getSettings().setUseWideViewPort(true);
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.postUrl(wbUrl, null);
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the toolbar button shown; below that the bar is
                // shown again if hidden. Progress is scaled by 100 onto the clip level, so 45
                // becomes 4500 and fills 45 percent of the bar.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    toolBarButtonHirBar.setVisibility(View.VISIBLE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    clipDrawable.setLevel(newProgress * 100);
                }
            }
        });
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                toolBarButtonHirBar.setVisibility(View.VISIBLE);
            }
        });
    }

}
