package com.hq128.chatuidemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stub.server.BackendStub;

/** What the screen tests share: the backend stand-in and waiting for its answer. */
public final class Screens {

    private Screens() {
    }

    /** Nobody is logged in: the IM stand-in and the app's helper forget the last user. */
    public static void loggedOut() {
        DemoHelper.getInstance().logout(false, null);
    }

    /** The user is logged in to the IM stand-in and the app holds their session. */
    public static void loggedIn(String hxname) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setString(app, "TOKEN", "tk" + hxname);
        PreferenceUtils.setString(app, "HXNAME", hxname);
        DemoHelper.getInstance().setCurrentUserName(hxname);
        EMClient.getInstance().login(hxname, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The running backend stand-in, with no overrides and an empty record. Also lets FileProvider
     * forget the folders it cached in an earlier test (every test has new ones).
     */
    public static BackendStub server() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        BackendStub server = BackendStub.start();
        server.reset();
        return server;
    }

    /**
     * Clicks and runs the main looper, so that ButterKnife's debouncing click listeners take
     * clicks again (they are re-enabled by a post to the main looper).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the Rx calls answer on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
