/*
 * Robolectric tests for the service-outlet list screen, run against the BackendStub that setUp
 * fetches after logging a user in. Each test opens FWWDActivity, through open() or a direct build,
 * and then checks rows, toasts, started intents and the requests the stub recorded. The static
 * helpers row, text, search and pull drive the screen. blocks measures the encrypted request
 * payload in 139-byte blocks, which is how the tests tell whether a search keyword was sent. Tests
 * that expect a list call allowLocation before building the activity.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.ui.EaseBaiduMapActivity;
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
public class FWWDActivityTest {

    /**
     * Fetched in setUp. Tests script answers on it by path, and read back the requests it
     * recorded, with last(path) or requests().
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Logging in with this number is what makes list requests carry the token tk13800000001,
        // which listsTheOutletsNearTheFix checks.
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    private static void allowLocation() {
        // Grants both the fine and the coarse location permission on the application, before the
        // activity asks for them.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The view with the given id in the list's row at the position (the list is laid out first). */
    static View row(RecyclerView list, int position, int id) {
        return Screens.row(list, position).findViewById(id);
    }

    static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView, so pass only ids of text
        // views.
        return ((TextView) view).getText().toString();
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(EditText box, String keyword) {
        // The text is set first, because onEditorAction runs the box's editor-action listener the
        // way the keyboard's search key would, and that listener reads the box.
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Pulls the refresh layout by dy pixels (down: refresh, up: load more) and lets go. */
    static void pull(View layout, float dy) {
        // All three events share one timestamp and start at x 100, y 800. With dy -300 the finger
        // ends at y 500, an upward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 800 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800 + dy, 0));
    }

    /** How many 139-byte RSA blocks the request's encrypted parameters take. */
    static int blocks(BackendStub.Request request, String key) {
        // Integer division drops any remainder. A 278-byte decoded payload gives 2, and one of 300
        // bytes also gives 2.
        return Base64.decode(request.json.get(key).getAsString(), Base64.NO_WRAP).length / 139;
    }

    private FWWDActivity open() {
        // The title extra is what the screen shows in its title view.
        Intent intent = new Intent("ToFWWDInfo").putExtra("title", "服务网点");
        FWWDActivity activity = Robolectric.buildActivity(FWWDActivity.class, intent).setup().get();
        // Waits until the stub's unscripted answer has put three outlets in the adapter, so rows 0
        // and 1 exist for the tests.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.fwwdRecyclerView)).getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void listsTheOutletsNearTheFix() {
        allowLocation();
        FWWDActivity activity = open();
        assertEquals("服务网点", text(activity.findViewById(R.id.title)));
        assertEquals("tk13800000001", server.last("public/chehang_list").token);
        RecyclerView list = activity.findViewById(R.id.fwwdRecyclerView);
        assertEquals("和平区汽车服务中心", text(row(list, 0, R.id.fwwdNameText)));
        assertEquals("天津市和平区南京路189号", text(row(list, 0, R.id.fwwdContText)));
        assertEquals("相距350米", text(row(list, 0, R.id.fwwdjlText)));
        // The problem view stays hidden after a successful load;
        // aRefusedListAndADeniedLocationAreShown covers the opposite case.
        assertEquals(View.GONE, activity.findViewById(R.id.problemView).getVisibility());
    }

    @Test
    public void searchAndItsNextPagesCarryTheKeyword() {
        allowLocation();
        FWWDActivity activity = open();
        // With no keyword, the encrypted data fits in a single block.
        assertEquals(1, blocks(server.last("public/chehang_list"), "data"));
        RecyclerView list = activity.findViewById(R.id.fwwdRecyclerView);
        // Scripted before the search, so the search's answer holds a single outlet.
        server.answer("public/chehang_list", "{\"status\":10000,\"data\":[{\"title\":\"和平区汽车服务中心\",\"s\":350}]}");
        // a keyword this long makes the encrypted parameters two blocks long
        search(activity.findViewById(R.id.fwwdSearchEditText), "和平区南京路一百八十九号和平区汽车服务中心旁边的那一家服务网点");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearImg).getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Two blocks here shows the keyword was added to the request.
        assertEquals(2, blocks(server.last("public/chehang_list"), "data"));

        // A 300-pixel upward drag asks for the next page. It adds one row, and its request still
        // holds the keyword, so it is still two blocks long.
        pull(activity.findViewById(R.id.fwwdTwink), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, blocks(server.last("public/chehang_list"), "data"));

        click(activity.findViewById(R.id.clearImg));
        // Clearing sends a new list request without the keyword, so the test polls until the last
        // request is back to one block.
        waitFor(() -> blocks(server.last("public/chehang_list"), "data") == 1);
        assertEquals("", text(activity.findViewById(R.id.fwwdSearchEditText)));
    }

    @Test
    public void opensAnOutletOnTheMapAndCallsIt() {
        allowLocation();
        FWWDActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.fwwdRecyclerView);
        // Tapping a row's address starts the map screen, with that outlet's coordinates in the
        // latitude and longitude extras.
        click(row(list, 0, R.id.addressLinear));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(EaseBaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.0861, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(117.2035, map.getDoubleExtra("longitude", 0), 1e-9);
        // Building the map screen from the captured intent checks that it shows the address
        // carried in that intent.
        EaseBaiduMapActivity mapScreen = Robolectric.buildActivity(EaseBaiduMapActivity.class, map).setup().get();
        assertEquals("天津市和平区南京路189号", text(mapScreen.findViewById(R.id.mapAddressText)));

        // Tapping the second row's phone first shows a confirmation BaseDialog. Only confirming
        // starts the intent, which uses ACTION_DIAL with a tel: URI.
        click(row(list, 1, R.id.fwwdPhoneLinear));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要拨打此电话吗？", text(dialog.getView(R.id.contentText)));
        click(dialog.getView(R.id.confirmText));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:022-28305678", dial.getData().toString());
    }

    @Test
    public void aRefusedListAndADeniedLocationAreShown() {
        // Scripted before the screen is built, so the first list request gets a failure status and
        // the answer's msg becomes the toast.
        server.answer("public/chehang_list", "{\"status\":10002,\"msg\":\"操作失败\"}");
        allowLocation();
        FWWDActivity activity = Robolectric.buildActivity(FWWDActivity.class, new Intent("ToFWWDInfo")).setup().get();
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused answer, the problem view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problemView).getVisibility());

        // Fine location is denied before the second screen is built, and the permission result is
        // then delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        FWWDActivity denied = Robolectric.buildActivity(FWWDActivity.class, new Intent("ToFWWDInfo")).setup().get();
        denied.onRequestPermissionsResult(101, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限，无法定位", ShadowToast.getTextOfLatestToast());
        // One list request in total, and the first screen sent it, so the screen with location
        // denied sent none.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("public/chehang_list")).count());
    }
}
