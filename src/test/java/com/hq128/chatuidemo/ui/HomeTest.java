/*
 * Checks the main screen's circle menu and the service tab after signing in. setUp grants every
 * permission in the app's package info, so no screen stops at a permission request. The test opens
 * MainActivity and lets both tabs' user_info answers land. It then clicks each menu entry by its
 * label and checks the Intent that entry starts, including extras that depend on the signed-in
 * user's data.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendStub;

/** The home tab (IndexFragment) with its circle menu, and the service tab (FWFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions is read from the package info Robolectric builds from the manifest,
        // and all of those permissions are granted up front.
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Clicks the circle menu item with the given text and gives the Intent it started. */
    private static Intent open(MainActivity activity, String text) {
        // Each menu item is a ViewGroup whose second child holds its label. Items of any other
        // shape are skipped. A label with no match fails the test instead of returning null.
        ViewGroup menu = activity.findViewById(R.id.id_menulayout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item instanceof ViewGroup && ((ViewGroup) item).getChildAt(1) instanceof TextView
                    && text.equals(((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString())) {
                click(item);
                // getNextStartedActivity takes the Intent off Robolectric's queue, so each call to
                // open sees only what its own click started.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void theMenuOpensEachBusiness() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settled(); // both tabs' user_info answers: the home tab's brings SID and regtime
        assertEquals("tk13800000001", server.last("User/user_info").token);
        // Once the answers have settled, the IS_USER preference reads 1 for this account.
        assertEquals("1", PreferenceUtils.getString(activity, "IS_USER"));

        Intent fwwd = open(activity, "服务网点");
        assertEquals(FWWDActivity.class.getName(), fwwd.getComponent().getClassName());
        assertEquals("ToFWWDInfo", fwwd.getAction());
        assertEquals("服务网点", fwwd.getStringExtra("title"));
        Intent news = open(activity, "资讯中心");
        assertEquals(NewsInfoActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("资讯中心", news.getStringExtra("title"));
        assertEquals(JRFWActivity.class.getName(), open(activity, "金融服务").getComponent().getClassName());
        Intent ywzx = open(activity, "业务在线");
        assertEquals(YWZXActivity.class.getName(), ywzx.getComponent().getClassName());
        assertEquals("2019-03-15 10:20:30", ywzx.getStringExtra("regtime"));
        assertEquals("张伟", ywzx.getStringExtra("realName"));
        assertEquals("3", ywzx.getStringExtra("sid"));
        assertEquals(CarSCActivity.class.getName(), open(activity, "汽车商城").getComponent().getClassName());
        Intent pjsc = open(activity, "配件商城");
        assertEquals(PJStoreActivity.class.getName(), pjsc.getComponent().getClassName());
        assertEquals("ToPJSCInfo", pjsc.getAction());
        assertEquals("配件商城", pjsc.getStringExtra("title"));

        // the service tab is an empty page with its title
        click(activity.findViewById(R.id.btn_attentionButton));
        // FWFragment is found under its class name as the tag, which is the tag the main screen
        // gives it when it adds the tab.
        EaseTitleBar serviceTitle = activity.getSupportFragmentManager().findFragmentByTag(FWFragment.class.getName())
                .getView().findViewById(R.id.title_bar);
        assertEquals("服务处", ((TextView) serviceTitle.findViewById(R.id.title)).getText().toString());
        // Switching to the service tab starts no activity, so the queue is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
