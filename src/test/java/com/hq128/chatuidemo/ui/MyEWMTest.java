/*
 * Opens MyEWMActivity for a logged-in user, with an avatar path extra, and follows one session
 * through it. The code image is drawn once the server has been asked for the link and the avatar
 * has been fetched, a long press offers saving it to external storage after write permission is
 * granted, and a tap opens EWMBroadImgActivity with the link. No @Before is used, so the test sets
 * up the server and the login itself.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.EWMBroadImgActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MyEWMTest {

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void showsMyCodeWithMyAvatarAndSavesIt() {
        BackendStub server = Screens.server();
        Screens.loggedIn("13800000001");
        Intent intent = new Intent("ToMyEWMAct").putExtra("headImgPath", "uploads/avatar2.png");
        MyEWMActivity activity = Robolectric.buildActivity(MyEWMActivity.class, intent).setup().get();
        ImageView code = activity.findViewById(R.id.ewmImg);
        // The image is filled asynchronously after the link and avatar requests answer.
        waitFor(() -> code.getDrawable() != null);
        assertEquals("tk13800000001", server.last("team/getUrl").token);
        // the code is drawn once my avatar (its centre) has come
        assertNotNull(server.last("/uploads/avatar2.png"));
        // Expected side is the screen width less 50dp in pixels; for example a 480px screen at
        // density 1.5 gives 480 − 75 = 405.
        int side = DisplayUtils.getScreenW(activity) - DisplayUtils.dp2px(activity, 50);
        assertEquals(side, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());

        code.performLongClick();
        BaseDialog sheet = (BaseDialog) ShadowDialog.getLatestDialog();
        // storage is asked for first, and the code is saved once it is given
        click(sheet.getView(R.id.saveewmTextView));
        // Robolectric records the request but shows no prompt, so the test grants the permission
        // and calls onRequestPermissionsResult itself with the recorded code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A length above zero proves bytes were written, not just that the file was created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IMAGE/hq128ewm.jpg").length() > 0);

        // a tap shows the code large
        click(code);
        Intent large = Screens.nextStarted(activity, EWMBroadImgActivity.class);
        // The first of the urls extras is the register link ending in the user's name.
        assertEquals("http://app.example/Home/Register/index/code/13800000001", large.getStringArrayListExtra("urls").get(0));
    }
}
