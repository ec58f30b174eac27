// Stand-in for QrCodeScan's CaptureActivity (io.github.xudaojie.qrcodelib), not the real library: there
// is no camera scanner here. In onCreate it takes the "scanned" text from the Intent extra "scan_text",
// or else from the system property qrcode.scan.text, and if there is one passes it to handleResult.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final String TAG = "CaptureActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("二维码扫描不可用");
        setContentView(textView);

        String text = getIntent().getStringExtra("scan_text");
        if (text == null) {
            text = System.getProperty("qrcode.scan.text");
        }
        if (text != null) {
            handleResult(text);
        }
    }

    /** Called with the scanned text. */
    protected void handleResult(String text) {
        Log.i(TAG, "handleResult=" + text);
    }

    /** A camera would scan again here; there is no camera, so nothing more comes. */
    protected void restartPreview() {
        Log.i(TAG, "restartPreview: no camera scanner");
    }
}
