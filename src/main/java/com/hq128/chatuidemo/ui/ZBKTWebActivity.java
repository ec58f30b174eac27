/*
 * Shows one fixed web page in a WebView under a title bar, with a thin progress bar above it.
 * onCreate binds the views, replaces the bar's drawable with a left-clipped blue fill, reads the
 * HXNAME and TOKEN preferences, sets the title and address, and only then configures and loads the
 * WebView. Progress reported by the WebChromeClient drives the fill. Both the title bar's left
 * button and the back key step back through the WebView history before they close the activity.
 */
package com.hq128.chatuidemo.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class ZBKTWebActivity extends BaseActivity {
    private String title="";
    private String wbUrl="";
    private String TAG="PolicyActivity";
    private ClipDrawable clipDrawable;
    private String hxname;
    private String token;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.toolBarButtonHirBar)
    TextView toolBarButtonHirBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbktweb);
        ButterKnife.bind(this);
        // A ClipDrawable draws only the part of its inner drawable set by its level, from 0 to
        // 10000, clipped from the left, so the bar fills left to right as the level rises.
        clipDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.common__blue)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);

        hxname=PreferenceUtils.getString(ZBKTWebActivity.this,"HXNAME");
        token=PreferenceUtils.getString(ZBKTWebActivity.this,"TOKEN");
        initTitle();

        initGetIntentData();

        initWebView();
    }
    /**
     * Follows the same rule as onKeyDown: go back one page in the WebView history if possible,
     * otherwise close the activity.
     */
    private void initTitle(){
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wvContent!=null){
                    if(wvContent.canGoBack()){
                        wvContent.goBack();
                    }else{
                        finish();
                    }
                }
            }
        });
    }
    /**
     * For the back key this always returns true, so the default back handling never runs, even
     * when wvContent is null; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(wvContent!=null){
                if(wvContent.canGoBack()){
                    wvContent.goBack();
                }else{
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The address is a constant and the title is a string resource; nothing is taken from the
     * launching Intent. This must run before initWebView, which loads wbUrl.
     */
    private void initGetIntentData(){
        wbUrl="https://live.polyv.cn/watch/154300";
        Log.e(TAG,"title="+title+",wburl="+wbUrl);
        titleBar.setTitle(getString(R.string.zbktstr));
    }

    /**
     * Turns on scripting, zoom and fit-to-width layout, starts the load, then attaches the
     * clients. toolBarButtonHirBar stays hidden until progress reaches 100 or an error is
     * reported.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        toolBarButtonHirBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

         wvContent.getSettings().setJavaScriptEnabled(true); // 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        wvContent.getSettings().setSupportZoom(true); // 是否可以缩放，默认true
        wvContent.getSettings().setBuiltInZoomControls(true); // 是否使用内置的缩放机制，默认false
        wvContent.getSettings().setDisplayZoomControls(false); // 不显示屏幕上的缩放控件
        wvContent.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //  支持内容重新布局
        wvContent.getSettings().setLoadWithOverviewMode(true); // 缩小内容以适应屏幕宽度
        // Loads the page with a POST request instead of loadUrl's GET, and passes no post data.
        wvContent.postUrl(wbUrl, null);

        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress p becomes level p*100, so 45 gives 4500 and the blue fill covers 45% of
                // the bar's width. At 100 the bar is hidden instead of being drawn full.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    toolBarButtonHirBar.setVisibility(View.VISIBLE);
                }
                else {
                    // Shows the bar again when a new navigation starts after an earlier load hid
                    // it.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // ClipDrawable 的级别范围为 0~10000
                    clipDrawable.setLevel(newProgress*100);
                }
            }
        });
        wvContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback also fires for failed subresources, so one failed image or script
                // also ends the loading display.
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                toolBarButtonHirBar.setVisibility(View.VISIBLE);
            }
        });
    }
}
