/*
 * Checks the app's web-page screens under Robolectric: the title taken from the intent or fixed
 * per screen, the URL the WebView loads, the progress bar hiding, and how Back walks WebView
 * history before closing. The PostedUrls shadow, installed for the whole class by @Config, routes
 * postUrl to loadUrl so posted pages also show in getLastLoadedUrl. The title, page and key
 * helpers read the title bar, the WebView's shadow and the activity's key handling.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPagesTest.PostedUrls.class)
public class WebPagesTest {

    /** The device's WebView loads what is posted to it; Robolectric's shadow drops postUrl. */
    @Implements(WebView.class)
    public static class PostedUrls extends ShadowWebView {
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Routing to loadUrl records the URL as the last loaded one; the post body is dropped.
            loadUrl(url);
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_bar).findViewById(R.id.title)).getText().toString();
    }

    private static ShadowWebView page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_content));
    }

    private static boolean key(Activity activity, int code) {
        // Calls onKeyDown directly with a key-down event and returns whether the activity consumed
        // the key.
        return activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void showsThePageOfTheUrlAndBackWalksItsHistory() throws Exception {
        Intent intent = new Intent("RegToWeb").putExtra("title", "服务协议")
                .putExtra("wbUrl", "file:///android_asset/servicepolicy.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务协议", title(activity));
        assertEquals("file:///android_asset/servicepolicy.html", page(activity).getLastLoadedUrl());
        // The loaded URL points at a bundled asset, and this check confirms the asset exists and
        // is not empty.
        assertTrue(activity.getAssets().open("servicepolicy.html").available() > 0);
        View bar = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is visible while loading and hides once the chrome client reports progress 100.
        page(activity).getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // While the WebView reports that it can go back, Back is consumed and calls goBack once
        // instead of closing the page.
        page(activity).setCanGoBack(true);
        assertTrue(key(activity, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page(activity).getGoBackInvocations());
        // other keys go on to the system (the volume keys keep working)
        assertFalse(key(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        // With no history left, Back falls through to finishing the activity.
        page(activity).setCanGoBack(false);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLiveClassPageIsFixed() {
        ZBKTWebActivity activity = Robolectric.setupActivity(ZBKTWebActivity.class);
        assertEquals("直播课堂", title(activity));
        // This screen takes no extras and loads its own fixed URL; Back is consumed and closes it.
        assertEquals("https://live.polyv.cn/watch/154300", page(activity).getLastLoadedUrl());
        assertTrue(key(activity, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStubPagesShowTheirTitleOnly() {
        Intent intent = new Intent("newsToWeb").putExtra("title", "电子合同").putExtra("wbUrl", "http://app.example/a.html");
        DZHTWebActivity contract = Robolectric.buildActivity(DZHTWebActivity.class, intent).setup().get();
        assertEquals("电子合同", title(contract));
        // The contract page takes its title from the intent but loads nothing, even though a wbUrl
        // is given.
        assertNull(page(contract).getLastLoadedUrl());

        TJDetailsActivity details = Robolectric.setupActivity(TJDetailsActivity.class);
        assertEquals("推荐详情", title(details));
        // The details page closes from the title bar's left layout.
        click(((EaseTitleBar) details.findViewById(R.id.title_bar)).getLeftLayout());
        assertTrue(details.isFinishing());
    }
}
