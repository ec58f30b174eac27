/*
 * Tests PersonFragment as a tab of MainActivity. It covers the profile with masked phone and ID
 * card, the editors it opens, picking and saving an area, changing the avatar after a
 * storage-permission request, and keeping the province, city and area lists in step. me() waits
 * for the user name and for the static options1Items to be replaced, so the area lists are loaded
 * before a test uses them. reloadedAfter compares positions in the server's request log to show
 * the profile was fetched again after a save.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.server.BackendStub;

/** The "me" tab, hosted in MainActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    private BackendStub server;
    /**
     * Kept as a field so text() and the tests can look up views and read the intents that the host
     * activity started.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Opens the "me" tab and waits until the profile is shown. */
    private View me() {
        // options1Items is static and may hold a list from an earlier test, so the old reference
        // is kept and me() waits for it to change.
        List<?> before = PersonFragment.options1Items;
        main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.btn_personButton));
        // Both conditions are needed: the name shows the profile has arrived, and the replaced
        // list shows the areas have arrived.
        waitFor(() -> text(R.id.personUserNameText).length() > 0 && PersonFragment.options1Items != before);
        // The fragment is found among the support fragment manager's fragments so that its own
        // view is returned; the AssertionError covers a tab that never attached.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no PersonFragment");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Whether the profile was asked for again after the newest request for the path. */
    private boolean reloadedAfter(String path) {
        List<BackendStub.Request> all = server.requests();
        // Compares the positions of the newest requests: a save at index 5 and a profile at 7
        // gives true, and if the profile came first or never came, the result is false.
        return all.lastIndexOf(server.last("User/user_info")) > all.lastIndexOf(server.last(path));
    }

    /**
     * Walks the view tree depth first and adds each view before its children, so matches come in
     * layout order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Picks the given positions in the open area picker and confirms. */
    static void pick(int province, int city, int area) {
        // The picker is the latest dialog; its first three NumberPicker wheels in layout order are
        // taken as province, city and area.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(province);
        wheels.get(1).setValue(city);
        wheels.get(2).setValue(area);
        // The confirm button is found by its text, and every TextView with that text is clicked.
        for (TextView view : find(picker, TextView.class, new ArrayList<>())) {
            if (view.getText().toString().equals("确定")) {
                click(view);
            }
        }
    }

    @Test
    public void showsMyProfile() {
        me();
        assertEquals("张伟", text(R.id.personUserNameText));
        assertEquals("HQ100001", text(R.id.personIdText));
        assertEquals("138****0001", text(R.id.phoneText));
        assertEquals("12010119********34", text(R.id.idCardText));
        assertEquals("2019-03-15 10:20:30", text(R.id.personRegTimeText));
        assertEquals("天津市 天津市 和平区", text(R.id.personAddressText));
        assertEquals("和平区南京路100号", text(R.id.personAddressDetailText));
        assertEquals("热爱汽车行业，专注二手车十年。", text(R.id.personJJText));
        // The background's resource id shows which sex was derived from the ID number.
        assertEquals(R.drawable.nan_nan, shadowOf(main.findViewById(R.id.sexImg).getBackground()).getCreatedFromResId());
        // the moments strip is there on the first look
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.dyRecyclerView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void opensTheEditorsMyMomentsAndSettings() {
        View me = me();
        ShadowActivity shadow = shadowOf(main);
        // Drains the intents MainActivity started on its own, so the next getNextStartedActivity
        // returns the one from the click.
        while (shadow.getNextStartedActivity() != null) {
            // what MainActivity started on its own
        }
        click(me.findViewById(R.id.jjLinear));
        Intent intro = shadow.getNextStartedActivity();
        assertEquals(JJActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("PersonFragToJJActJJ", intro.getAction());
        assertEquals("简介", intro.getStringExtra("titleStr"));
        assertEquals("热爱汽车行业，专注二手车十年。", intro.getStringExtra("jjStr"));

        click(me.findViewById(R.id.personAddressDetailLinear));
        Intent address = shadow.getNextStartedActivity();
        assertEquals("PersonFragToJJActAddress", address.getAction());
        assertEquals("详细地址", address.getStringExtra("titleStr"));
        assertEquals("和平区南京路100号", address.getStringExtra("jjStr"));

        click(me.findViewById(R.id.myDyLinear));
        Intent moments = shadow.getNextStartedActivity();
        assertEquals(MyDyActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals("personToMyDy", moments.getAction());
        assertEquals("张伟", moments.getStringExtra("nickName"));
        assertEquals("http://server.example/uploads/avatar1.png", moments.getStringExtra("headImg"));
        assertEquals("http://server.example/uploads/dy1.png", moments.getStringExtra("topImg"));

        // The settings button is the right layout inside the fragment's own title bar.
        click(me.findViewById(R.id.title_bar).findViewById(R.id.right_layout));
        assertEquals(SysSetActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void picksAnAreaAndSavesIt() {
        View me = me();
        click(me.findViewById(R.id.selectAddressLinear));
        // Positions are zero-based wheel indexes.
        pick(1, 0, 1);
        waitFor(() -> server.last("user/user_edit") != null);
        assertEquals("tk13800000001", server.last("user/user_edit").token);
        // the saved area is fetched again
        waitFor(() -> reloadedAfter("user/user_edit"));
    }

    @Test
    public void changesTheAvatarOnceTheStorageIsAllowed() throws Exception {
        // Grants every permission the package declares, so MainActivity's start asks for nothing;
        // storage alone is denied once the tab is open.
        Application app = RuntimeEnvironment.getApplication();
        // the user allowed what MainActivity asked for on its start, storage excepted
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
        View me = me();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity shadow = shadowOf(main);
        // refused: the fragment hears the answer
        click(me.findViewById(R.id.personHeadView));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The result goes to the host activity, and the fragment's toast shows that it reaches the
        // fragment.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁止", ShadowToast.getTextOfLatestToast());
        // allowed: the album/camera sheet opens
        click(me.findViewById(R.id.personHeadView));
        request = shadow.getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling runs the posted work, so the sheet is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        BaseDialog sheet = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        while (shadow.getNextStartedActivity() != null) {
            // what MainActivity started on its own
        }
        click(sheet.getView(R.id.cameraTextView));
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), camera.getComponent().getClassName());
        // The camera item sets EXTRA_CAMERA to true, and the album item leaves it false.
        assertTrue(camera.getBooleanExtra(PictureConfig.EXTRA_CAMERA, false));
        click(sheet.getView(R.id.albumTextView));
        Intent album = shadow.getNextStartedActivity();
        assertFalse(album.getBooleanExtra(PictureConfig.EXTRA_CAMERA, true));

        // the picker hands back a cropped and compressed image
        LocalMedia media = new LocalMedia(new File("stubs/server/files/uploads/avatar2.png").getAbsolutePath(), "image/png");
        // The result is marked compressed, with its compress path set to the picked file, so that
        // file is what gets uploaded.
        media.setCompressPath(media.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Receiving the result closes the sheet.
        assertFalse(sheet.isShowing());
        waitFor(() -> server.last("user/upload") != null);
        // The upload body names the picked file.
        assertTrue(server.last("login/upload").body.contains("filename=\"avatar2.png\""));
        assertNotNull(server.last("user/upload").json.get("data"));
        // the new avatar is shown and the profile fetched again
        waitFor(() -> server.last("/uploads/top1.jpg") != null && reloadedAfter("user/upload"));
    }

    @Test
    public void areaListsStayInStepAndACityWithoutAreasSaves() {
        // Two provinces, the second with a city that has no areas.
        server.answer("user/user_province", "{\"status\":10000,\"data\":[{\"id\":\"1\",\"provincename\":\"天津市\",\"city\":["
                + "{\"id\":\"11\",\"cityname\":\"天津市\",\"area\":[{\"id\":\"111\",\"countyname\":\"和平区\"}]}]},"
                + "{\"id\":\"8\",\"provincename\":\"香港\",\"city\":[{\"id\":\"81\",\"cityname\":\"香港\",\"area\":[]}]}]}");
        View me = me();
        List<?> first = PersonFragment.options1Items;
        // NETCONECTEDACTION makes the fragment load the area lists again, which replaces
        // options1Items.
        main.sendBroadcast(new Intent("NETCONECTEDACTION"));
        waitFor(() -> PersonFragment.options1Items != first);
        // options2Items and options3Items hold one entry per province, so both have two even
        // though one city has no areas.
        assertEquals(2, PersonFragment.options2Items.size());
        assertEquals(2, PersonFragment.options3Items.size());

        click(me.findViewById(R.id.selectAddressLinear));
        // Picking the city that has no areas still saves and broadcasts UPDATEUSERINFOACTION.
        pick(1, 0, 0);
        waitFor(() -> server.last("user/user_edit") != null && Screens.broadcast("UPDATEUSERINFOACTION"));
    }

    @Test
    public void anOldFifteenDigitIdCardIsMaskedAndGivesTheSex() {
        // A 15-digit ID card.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"id\":\"13800000001\",\"name\":\"张伟\","
                + "\"phone\":\"13800000001\",\"idcard\":\"120101900101123\",\"sphone\":\"uploads/avatar1.png\"}}");
        me();
        // The first eight digits stay and eight stars follow; the 18-digit number keeps its first
        // eight and last two digits around eight stars.
        assertEquals("12010190********", text(R.id.idCardText));
        // The sex icon comes out the same as for the 18-digit number.
        assertEquals(R.drawable.nan_nan, shadowOf(main.findViewById(R.id.sexImg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aProfileWithoutAPhoneNumberShowsTheRest() {
        // The reply has no phone field.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"id\":\"13800000001\",\"name\":\"张伟\","
                + "\"idcard\":\"120101199001011234\",\"sphone\":\"uploads/avatar1.png\"}}");
        me();
        // A missing phone leaves the phone text empty, and the other fields are still filled in.
        assertEquals("", text(R.id.phoneText));
        assertEquals("12010119********34", text(R.id.idCardText));
    }
}
