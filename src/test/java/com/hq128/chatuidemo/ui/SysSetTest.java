/*
 * Tests the settings screen SysSetActivity against the stub backend: a privacy toggle that is sent
 * and stored, the about page, the complaint chat, the version check with download and
 * signature-checked install, and logout. setUp logs out before logging in, so each test starts a
 * new session for the same phone. Version tests script user/version_info through check, then
 * accept the update dialog through download, which asserts the APK fetch was the last request.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SysSetTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Clears any session left behind before this test logs in.
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** The dialog that shows, after it came up. */
    private static BaseDialog dialog(String text) {
        // The update and logout dialogs can come up after a server answer, so this polls until the
        // latest dialog is a showing BaseDialog, then checks its message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        return dialog;
    }

    @Test
    public void aSwitchedOffToggleIsSentAndKept() {
        SysSetActivity activity = Robolectric.setupActivity(SysSetActivity.class);
        ToggleButton id = activity.findViewById(R.id.idToggleButton);
        // The ID toggle starts checked; one click switches it off.
        assertTrue(id.isChecked());
        click(id);
        // Switched off is stored as 1 under ISIDNUM after user/set_up is answered; ISPHONE stays
        // 0, so only the switched setting changes.
        waitFor(() -> PreferenceUtils.getInt(activity, "ISIDNUM") == 1);
        assertEquals("tk13800000001", server.last("user/set_up").token);
        assertNotNull(server.last("user/set_up").json.get("data"));
        assertEquals(0, PreferenceUtils.getInt(activity, "ISPHONE"));
        assertEquals("UPDATEGETFINDTYPEACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aboutShowsTheVersionAndComplaintsGoToTheServiceChat() {
        // The service account in this reply has id 1, which becomes the complaint chat's userId.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"id\":\"1\",\"name\":\"客服中心\",\"sphone\":\"uploads/avatar1.png\"}}");
        SysSetActivity activity = Robolectric.setupActivity(SysSetActivity.class);
        assertEquals("（当前版本：1.0）", ((TextView) activity.findViewById(R.id.verssionUpdateText)).getText().toString());
        click(activity.findViewById(R.id.aboutmeLinear));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // AboutActivity is built from the very intent SysSet started.
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("当前版本：1.0", ((TextView) aboutPage.findViewById(R.id.aboutVersionText)).getText().toString());

        // The user_info answer is stored through SQLUtils keyed by id; the complaint entry is
        // tapped only once that record exists.
        waitFor(() -> SQLUtils.listEntityByKey("1") != null);
        assertEquals("客服中心", SQLUtils.listEntityByKey("1").getName());
        click(activity.findViewById(R.id.complasuggesLinear));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("TSJYToPersonDetail", chat.getAction());
        assertEquals("1", chat.getStringExtra("userId"));
    }

    /** Checks the version with the server answering the given version and APK. */
    private void check(SysSetActivity activity, String version, String apk) {
        // Only version and the APK file name vary; apk_url points into the stub's /download/
        // folder. In these tests version 1 gives the up-to-date toast and 2 the update dialog.
        server.answer("user/version_info", "{\"status\":10000,\"data\":{\"version\":\"" + version + "\",\"version_code\":\"1.1\","
                + "\"apk_url\":\"http://server.example/download/" + apk + "\"}}");
        click(activity.findViewById(R.id.verssionUpdateLinear));
    }

    /** Accepts the update and waits for the download's end. */
    private void download(String apk) {
        // Confirming starts the download; the test then waits for the progress dialog to close.
        click(dialog("发现新版本，要更新吗？").getView(R.id.confirmText));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The last recorded request must be the APK fetch, proving the download used the apk_url
        // from the answer.
        assertEquals("/download/" + apk, server.requests().get(server.requests().size() - 1).path);
    }

    @Test
    @Config(shadows = MainActivityTest.ArchiveSignatures.class)
    public void aNewerVersionIsDownloadedAndOnlyThisAppSignedAlikeIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the installed package the signatures that ArchiveSignatures.of reads from the
        // stub's app.apk, so that archive matches the app and other.apk is told apart by its
        // signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                MainActivityTest.ArchiveSignatures.of("stubs/server/files/download/app.apk");
        SysSetActivity activity = Robolectric.setupActivity(SysSetActivity.class);
        check(activity, "1", "app.apk");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        check(activity, "2", "other.apk");
        download("other.apk");
        // An APK with a different signature is refused with a toast and no install is started.
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        check(activity, "2", "app.apk");
        download("app.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.tjzj.chatuidemo/", install.getData().toString().substring(0, 30));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSo() {
        SysSetActivity activity = Robolectric.setupActivity(SysSetActivity.class);
        check(activity, "2", "missing.apk");
        // The fetch of missing.apk still goes out; the failure toast follows once the progress
        // closes.
        download("missing.apk");
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutLeadsBackToLogin() {
        SysSetActivity activity = Robolectric.setupActivity(SysSetActivity.class);
        click(activity.findViewById(R.id.logoutLinear));
        click(dialog("确定要退出登录吗？").getView(R.id.confirmText));
        // Logout finishes the screen, opens LoginActivity, ends the chat session and removes the
        // stored TOKEN.
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(PreferenceUtils.getString(activity, "TOKEN"));
    }
}
