/*
 * Tests the upload and approval tabs of JRFWActivity. open() counts user_img_info requests and
 * returns only after both the screen and its upload tab have been answered. A photo is chosen by
 * catching the picker started for result and handing back a LocalMedia list marked as compressed,
 * then idling the main looper so the result is handled. status(n) builds an answer with a given
 * stat and a fixed time and log text, which the approval tab shows.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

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
import java.nio.file.Files;
import java.util.ArrayList;

import stub.server.BackendStub;

/** 金融服务: the ID-card upload tab (ZJSCFragment) and the approval progress tab (SPJDFragment). */
@RunWith(RobolectricTestRunner.class)
public class JRFWActivityTest {

    /**
     * An answer whose fields are all empty, so the upload tab starts with no submitted photos and
     * no state.
     */
    private static final String NOTHING_SENT = "{\"status\":10000,\"data\":{\"stat\":\"\",\"add_time\":\"\",\"log\":\"\",\"img\":\"\",\"imgs\":\"\"}}";

    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private BackendStub server;

    /**
     * The application whose storage permission the tests deny and grant to drive the permission
     * prompt.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        shadowOf(app).grantPermissions(STORAGE);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    private long asked() {
        // Counts every user/user_img_info request made so far, whichever screen or tab made it.
        return Screens.requestCount(server, "user/user_img_info");
    }

    /** Opens the screen and waits for both its own and the upload tab's answers. */
    private JRFWActivity open() {
        long before = asked();
        JRFWActivity activity = Robolectric.setupActivity(JRFWActivity.class);
        // Two requests are expected, one from the activity and one from the upload tab. Waiting on
        // the count rather than on a view keeps a late answer from landing in the next step.
        waitFor(() -> asked() == before + 2);
        return activity;
    }

    private static String status(int stat) {
        // stat is inserted as a string, so status(2) gives "stat":"2". add_time and log stay fixed
        // so the tab's text can be compared.
        return "{\"status\":10000,\"data\":{\"stat\":\"" + stat + "\",\"add_time\":\"2019-05-20 14:30\",\"log\":\"照片不清晰\"}}";
    }

    /** Taps the photo and picks the file. */
    private static void pick(Activity activity, int photo, File file) {
        click(activity.findViewById(photo));
        picked(activity, file);
    }

    /** The picker that was opened hands the file back, compressed. */
    private static void picked(Activity activity, File file) {
        // The photo click must have started PictureSelectorActivity for result, or the test fails
        // here.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        LocalMedia media = new LocalMedia(file.getPath(), "image/jpeg");
        media.setCompressPath(file.getPath());
        // The compressed path is the same as the file's path, so either path the screen reads
        // points to the file the test created.
        media.setCompressed(true);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        // Idling the main looper runs the work the result posts, so the photo is in place when
        // this helper returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadsBothSidesAndSubmitsThem() throws Exception {
        server.answer("user/user_img_info", NOTHING_SENT);
        JRFWActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zjscHirBar).getVisibility());
        // the picker's compressed copies, kept in its cache folder until the submit has succeeded
        File front = new File(PictureFileUtils.getCacheDir(activity), "front.jpg");
        File back = new File(PictureFileUtils.getCacheDir(activity), "back.jpg");
        Files.write(front.toPath(), new byte[]{1, 2, 3});
        Files.write(back.toPath(), new byte[]{4, 5, 6});
        // the first photo asks for the storage permission, and the picker opens once it is given
        shadowOf(app).denyPermissions(STORAGE);
        click(activity.findViewById(R.id.sfzzmzImg));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(STORAGE);
        // Passing the grant back through onRequestPermissionsResult is what opens the picker that
        // picked then reads.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        picked(activity, front);
        pick(activity, R.id.sfzbmzpImg, back);

        click(activity.findViewById(R.id.tijiaoLinear));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String upload = server.last("login/uploads").body;
        // The multipart upload names each file by its own name, front.jpg and back.jpg.
        assertTrue(upload.contains("filename=\"front.jpg\"") && upload.contains("filename=\"back.jpg\""));
        assertEquals("tk13800000001", server.last("user/add_user_img").token);
        assertTrue(server.last("user/add_user_img").json.has("datas"));
        assertFalse(front.exists() || back.exists());
    }

    @Test
    public void deletesASubmittedPhoto() {
        JRFWActivity activity = open();
        // the tab has fetched the submitted photo
        waitFor(() -> server.last("/uploads/sfz_front.png") != null);
        // A long press on a photo asks for confirmation in a dialog before deleting it.
        activity.findViewById(R.id.sfzzmzImg).performLongClick();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此图片吗？", text(dialog.getView(R.id.contentText)));
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sends user/edit_user_img with a datas field and shows a toast on success.
        assertTrue(server.last("user/edit_user_img").json.has("datas"));

        // a photo picked after that is only taken back on the phone, not deleted on the server again
        pick(activity, R.id.sfzzmzImg, new File(activity.getCacheDir(), "front.jpg"));
        activity.findViewById(R.id.sfzzmzImg).performLongClick();
        click(((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.confirmText));
        Screens.settled();
        assertEquals(1, Screens.requestCount(server, "user/edit_user_img"));
    }

    @Test
    public void submittingNeedsBothPhotosAndAnUnapprovedState() throws Exception {
        server.answer("user/user_img_info", NOTHING_SENT);
        JRFWActivity activity = open();
        // With no photos the front photo is asked for first, and the back photo once the front is
        // picked.
        click(activity.findViewById(R.id.tijiaoLinear));
        assertEquals("请选择身份证正面照片", ShadowToast.getTextOfLatestToast());
        File front = new File(activity.getCacheDir(), "front.jpg");
        Files.write(front.toPath(), new byte[]{1});
        pick(activity, R.id.sfzzmzImg, front);
        click(activity.findViewById(R.id.tijiaoLinear));
        assertEquals("请选择身份证背面照片", ShadowToast.getTextOfLatestToast());

        server.answer("user/user_img_info", status(1));
        // With stat 1 the photo is disabled and the submit is refused with a toast, so
        // login/uploads is never requested.
        JRFWActivity approved = open();
        waitFor(() -> !approved.findViewById(R.id.sfzzmzImg).isEnabled());
        click(approved.findViewById(R.id.tijiaoLinear));
        assertEquals("您的信息已通过审核，如需修改请联系相关负责人", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/uploads"));
    }

    @Test
    public void showsTheApprovalStepAndRefreshes() {
        server.answer("user/user_img_info", status(0));
        JRFWActivity activity = open();
        click(activity.findViewById(R.id.spjdLinear));
        // findViewById can return null until the progress tab has been created, so the wait checks
        // for null first.
        waitFor(() -> activity.findViewById(R.id.wclTimeText) != null
                && "2019-05-20 14:30".equals(text(activity.findViewById(R.id.wclTimeText))));
        // With stat 0, wtgText shows the in-progress text and wclTimeText shows add_time.
        assertEquals("处理中", text(activity.findViewById(R.id.wtgText)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spjdHirBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.zjscHirBar).getVisibility());

        server.answer("user/user_img_info", status(2));
        // A 300 pull on the progress tab's refresh layout asks again. With stat 2 the log message
        // replaces the text, and wtgTimeText gets the time.
        pull(activity.findViewById(R.id.spjdTwink), 300);
        waitFor(() -> "照片不清晰".equals(text(activity.findViewById(R.id.wtgText))));
        assertEquals("2019-05-20 14:30", text(activity.findViewById(R.id.wtgTimeText)));
    }

    @Test
    public void aFailedApprovalIsMarkedAndNoStatusShowsNothing() {
        server.answer("user/user_img_info", status(2));
        JRFWActivity failed = open();
        // With stat 2 the red point shows on the progress tab even before the tab is opened.
        waitFor(() -> failed.findViewById(R.id.spjdRedPoint).getVisibility() == View.VISIBLE);

        server.answer("user/user_img_info", NOTHING_SENT);
        JRFWActivity none = open();
        click(none.findViewById(R.id.spjdLinear));
        waitFor(() -> none.findViewById(R.id.problemView) != null
                && none.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
        // With no status, the tab shows problemView and hides the whole step list.
        assertEquals(View.GONE, none.findViewById(R.id.spjdWholeLinear).getVisibility());
    }
}
