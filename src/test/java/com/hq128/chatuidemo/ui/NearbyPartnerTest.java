/*
 * Drives NearbyPartnerActivity under Robolectric against the server from Screens. It checks the
 * list of people nearby and opening one profile, clearing the user's location, an error reply, and
 * a denied location permission. Each test logs out and then logs in with the same account, and
 * @After lets pending work settle before the next test starts. The nearby() helper grants location
 * before the activity is created. It then waits for either list rows or the problem view, so it
 * serves both the success tests and the error test.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.NearByFriendsEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NearbyPartnerTest {

    /**
     * The fine and coarse pair that nearby() grants, and that the permission test passes back to
     * onRequestPermissionsResult with both marked denied.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Logging out before logging in means each test signs in from the logged-out state instead
        // of reusing the account an earlier test left behind.
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** The screen once the first page of people near the stand-in's place has come. */
    private NearbyPartnerActivity nearby() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before the activity exists; without it the activity asks for
        // permission with request code 101 instead of loading, as the last test shows.
        shadowOf(app).grantPermissions(LOCATION);
        NearbyPartnerActivity activity = Robolectric.setupActivity(NearbyPartnerActivity.class);
        RecyclerView list = activity.findViewById(R.id.nearByItemRecyclerView);
        // Waiting on either condition lets the helper also return for an error reply, where no
        // rows ever appear; waiting only for rows would never end in that case.
        waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void listsThePeopleNearbyAndOpensAProfile() {
        NearbyPartnerActivity activity = nearby();
        RecyclerView list = activity.findViewById(R.id.nearByItemRecyclerView);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("李娜", text(first, R.id.friendNanmeText));
        assertEquals("350m", text(first, R.id.friendDistaText));
        assertEquals("喜欢自驾游", text(first, R.id.friendJJText));
        assertEquals("王强", text(list.getChildAt(1), R.id.friendNanmeText));
        assertEquals(View.GONE, activity.findViewById(R.id.problemView).getVisibility());
        // The list is loaded through user/add_coordinate, which is sent with the token of the
        // account that setUp signed in.
        assertEquals("tk13800000001", server.last("user/add_coordinate").token);

        click(first.findViewById(R.id.friendItemLinear));
        // getNextStartedActivity hands back the intent that the row click started, without
        // launching the detail screen.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("NearByOneToTwoAct", profile.getAction());
        // The tapped row's whole entry is carried as a Parcelable extra, so the chat name and user
        // code are read back from the intent itself.
        NearByFriendsEntity.DataBean person = profile.getParcelableExtra("NearByFrDataBean");
        assertEquals("13800000002", person.getHxname());
        assertEquals("10002", person.getUser_code());
    }

    @Test
    public void clearsMyLocationAndLeaves() {
        NearbyPartnerActivity activity = nearby();
        // The title bar's right side opens a confirmation dialog; confirming sends del_coordinate,
        // shows a toast and finishes the activity.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightLayout());
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定清除位置并退出吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        // The toast appears only after the server replies, so the test waits before reading it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已清除位置", ShadowToast.getTextOfLatestToast());
        assertEquals("tk13800000001", server.last("user/del_coordinate").token);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerShowsNobody() {
        // The reply is set before nearby(), so the very first add_coordinate request already gets
        // status 10003 with no data.
        server.answer("user/add_coordinate", "{\"status\":10003}");
        NearbyPartnerActivity activity = nearby();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problemView).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.nearByItemRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withoutLocationPermissionNothingIsAsked() {
        // Permissions are not granted here, so setup ends in a permission request with code 101;
        // the denied result is fed in by hand because Robolectric shows no permission dialog.
        NearbyPartnerActivity activity = Robolectric.setupActivity(NearbyPartnerActivity.class);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限，无法定位", ShadowToast.getTextOfLatestToast());
        // No coordinate request at all was sent after the denial.
        assertNull(server.last("user/add_coordinate"));
    }
}
