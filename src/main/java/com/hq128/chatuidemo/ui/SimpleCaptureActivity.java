/*
 * A QR scan screen built on the library's CaptureActivity. Each decoded text that is not empty is
 * opened in WebActivity under a fixed title, and the scanner then closes. An empty result shows a
 * toast and restarts the preview so the user can scan again.
 */
package com.hq128.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hq128.chatuidemo.R;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class SimpleCaptureActivity extends CaptureActivity {

    private String TAG = "SimpleCaptureActivity";

    protected Activity mActivity = this;
    private AlertDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleResult(String text) {
        // TextUtils.isEmpty counts both null and "" as a failed scan.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(mActivity, R.string.scan_failed, Toast.LENGTH_SHORT).show();
            restartPreview();
            return;
        }

        Log.e(TAG, "handleResult=" + text);
        Intent newIntent = new Intent(this, WebActivity.class);
        newIntent.setAction("newsToWeb");
        newIntent.putExtra("title", getString(R.string.zcyhstr));
        // The decoded text is passed on unchanged as the page address.
        newIntent.putExtra("wbUrl", text);
        startActivity(newIntent);
        // Finishing removes the scanner from the back stack, so going back from the web page skips
        // it.
        finish();

    }
}
