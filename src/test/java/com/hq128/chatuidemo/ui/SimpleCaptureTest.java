/*
 * Checks how SimpleCaptureActivity handles a scan result given in the scan_text extra: a scanned
 * link opens WebActivity with that link and closes the scanner, while an empty result shows a
 * toast and keeps the scanner open for another try.
 */
package com.hq128.chatuidemo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleCaptureTest {

    private static SimpleCaptureActivity scan(String text) {
        Intent intent = new Intent().putExtra("scan_text", text);
        // setup runs the whole start, so the scan text is already handled when the activity is
        // returned.
        return Robolectric.buildActivity(SimpleCaptureActivity.class, intent).setup().get();
    }

    @Test
    public void aScannedCodeOpensItsPage() {
        SimpleCaptureActivity activity = scan("http://register.example/reg.html?tj=13800000001");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("newsToWeb", page.getAction());
        assertEquals("注册用户", page.getStringExtra("title"));
        // The scanned link is passed on unchanged as wbUrl.
        assertEquals("http://register.example/reg.html?tj=13800000001", page.getStringExtra("wbUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyScanLetsTheUserScanAgain() {
        SimpleCaptureActivity activity = scan("");
        assertEquals("扫描失败，请重试", ShadowToast.getTextOfLatestToast());
        // No page is started and the scanner stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
