/*
 * Exercises the two moment-posting screens and the screens they open for place and visibility,
 * under Robolectric with a backend stub. Setup grants every permission the app's package info
 * requests, so location and picture picking run without prompts; one test denies location again to
 * take the permission path. Both posting variants add a picture in their own way and then share
 * placeVisibilityAndPost. That helper feeds back results as if the place and visibility screens
 * had returned, posts, and checks the upload, the add request, the toast and the broadcast. The
 * remaining tests drive the visibility and place screens directly.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.addPictures;
import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.pickWithImagePicker;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.picked;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stub.server.BackendStub;

/** Posting a moment (SendDyActivity, SendDyActivity2) and the screens it asks: visibility and place. */
@RunWith(RobolectricTestRunner.class)
public class SendDyTest {

    /**
     * Handle on the backend stub from Screens.server(). The tests read the requests it recorded.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission listed in the app's own package info.
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Picks the place and the visibility on their screens' behalf, then posts. */
    private void placeVisibilityAndPost(Activity activity) {
        // Waits for the location fix to fill the place with the city before overriding it.
        waitFor(() -> text(activity, R.id.szwzText).equals("天津市.天津市"));
        click(activity.findViewById(R.id.szwzLinear));
        // The place click starts the city selector, and nothing else is started in between.
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(BDCitySelectActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("SendDyToBDSelect", place.getAction());
        // Returns what the selector returns on a choice, an addressStr extra, which replaces the
        // shown place.
        shadowOf(activity).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("addressStr", "南开大学"));
        assertEquals("南开大学", text(activity, R.id.szwzText));

        // Visibility starts as private, and the visibility screen is opened with qx 0 for that
        // state.
        assertEquals("私密", text(activity, R.id.skykText));
        click(activity.findViewById(R.id.skykLinear));
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals("0", look.getStringExtra("qx"));
        // 301 is the result code FriendLookSetActivity sets when confirming, and qx 1 is shown as
        // public.
        shadowOf(activity).receiveResult(look, 301, new Intent().putExtra("qx", "1"));
        assertEquals("公开", text(activity, R.id.skykText));

        ((EditText) activity.findViewById(R.id.thinkEditText)).setText("春天来了");
        // Posting uploads the pictures and then adds the trend. The screen finishes when both are
        // done.
        click(activity.findViewById(R.id.fbText));
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The upload body carries the pictures under the files[] field.
        assertTrue(server.last("login/uploads").body.contains("files[]"));
        assertEquals("tk13800000001", server.last("trend/add_trend").token);
        // Screens.broadcast reports whether an intent with this action was sent.
        assertTrue(Screens.broadcast("UPDATEFRIENDDYITEMACTION"));
    }

    @Test
    public void postsAMomentWithPicturesPlaceAndVisibility() throws Exception {
        SendDyActivity activity = Robolectric.setupActivity(SendDyActivity.class);
        // addPictures clicks the add tile of that recycler and returns the intent it started.
        Intent picker = addPictures(activity, R.id.recycler);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // picked wraps a single picture as the selector's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(picture()));
        // Idles the main looper so the adapter change posted from the result is applied before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        placeVisibilityAndPost(activity);
    }

    @Test
    public void postsAMomentWithTheImagePickerVariant() throws Exception {
        SendDyActivity2 activity = Robolectric.setupActivity(SendDyActivity2.class);
        // pickWithImagePicker does the whole add-picture round trip for this variant's
        // recyclerview.
        pickWithImagePicker(activity, R.id.recyclerview, picture());
        placeVisibilityAndPost(activity);
    }

    @Test
    public void anEmptyTextOrNoPictureIsRefused() {
        // Both variants must give the same two refusals in the same order.
        Activity[] screens = {Robolectric.setupActivity(SendDyActivity.class), Robolectric.setupActivity(SendDyActivity2.class)};
        for (Activity activity : screens) {
            ((EditText) activity.findViewById(R.id.thinkEditText)).setText("   ");
            // Text made only of spaces counts as empty.
            click(activity.findViewById(R.id.fbText));
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(R.id.thinkEditText)).setText("春天来了");
            // With text present but no picture, the picture check refuses. This shows the text is
            // checked before pictures.
            click(activity.findViewById(R.id.fbText));
            assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        }
        // Neither refusal may reach the server.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void choosesWhoMaySeeThePost() {
        // Opened as the posting screen opens it, with qx 0 so the private tick shows.
        Intent intent = new Intent("SENDDYTOFRIENDLOOK").putExtra("qx", "0");
        FriendLookSetActivity activity = Robolectric.buildActivity(FriendLookSetActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selflookImg).getVisibility());
        click(activity.findViewById(R.id.allfriendlookLinear));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.allfriendlookImg).getVisibility());
        // The right title button confirms. It returns code 301 with the new qx and finishes.
        click(activity.findViewById(R.id.right_button));
        assertEquals(301, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("qx"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Idles the main looper before reading the list, so posted adapter updates are applied.
     */
    private static RecyclerView places(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.cityList);
    }

    /**
     * Reads a row's name. findViewHolderForAdapterPosition gives null for a row that is not laid
     * out, so only rows already on screen can be read.
     */
    private static String place(Activity activity, int position) {
        return ((TextView) places(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.selItemNameText)).getText().toString();
    }

    @Test
    public void locatesSearchesAndReturnsTheChosenPlace() {
        BDCitySelectActivity activity = Robolectric.buildActivity(BDCitySelectActivity.class, new Intent("SendDyToBDSelect")).setup().get();
        // The first fix fills four places, starting with the city itself.
        waitFor(() -> places(activity).getAdapter().getItemCount() == 4);
        assertEquals("天津市.天津市", place(activity, 0));
        assertEquals("劝业场街道办事处", place(activity, 1));

        EditText search = activity.findViewById(R.id.searchEditText);
        search.setText("南开");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> places(activity).getAdapter().getItemCount() == 2);
        // Tapping the whole row of the second search result returns it as addressStr with
        // RESULT_OK.
        click(places(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selItemWholeLinear));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("南开大学", shadowOf(activity).getResultIntent().getStringExtra("addressStr"));
    }

    @Test
    public void aSearchBeforeTheFirstFixWaitsForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // With location denied there is no fix, so the search has nothing to search around yet.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDCitySelectActivity activity = Robolectric.buildActivity(BDCitySelectActivity.class, new Intent("SendDyToBDSelect")).setup().get();
        EditText search = activity.findViewById(R.id.searchEditText);
        search.setText("南开");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the search while no fix has come leaves the list empty.
        click(activity.findViewById(R.id.clearImg));
        assertEquals(0, places(activity).getAdapter().getItemCount());

        // Answers request 102 as the system would. A denial only shows a toast.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限，无法定位", ShadowToast.getTextOfLatestToast());
        // A later grant lets the fix arrive and fill the four places.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> places(activity).getAdapter().getItemCount() == 4);
    }
}
