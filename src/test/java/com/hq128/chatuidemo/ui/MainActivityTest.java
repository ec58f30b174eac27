/*
 * Exercises MainActivity for a logged-in user who has granted every permission the manifest
 * requests. Tests cover tab switching and the tab coming back after a recreate, the two forced
 * logouts (an expired token reported by the version check, and a login on another device), the
 * update flow with its package signature check, and the unread-message badge. Each test drives the
 * activity through clicks or canned server answers, then reads back started intents, dialogs,
 * toasts and drawables. update() is the path both update tests share, and ArchiveSignatures is a
 * Robolectric shadow that supplies an APK's certificate so the signed-alike update can pass the
 * check.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.background;
import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.utils.dialogactivity.ConfilicDialogActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Test server whose canned answers steer the version check and whose recorded requests confirm
     * the download.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Logging out first clears any session left behind before the fixed user is logged in.
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
        // The permission list is read from the package info the shadow holds, so it follows the
        // manifest instead of a hand-kept copy.
        Application app = RuntimeEnvironment.getApplication();
        // the user has allowed everything the manifest asks for
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** The tab fragment that shows. */
    private static Fragment shown(MainActivity activity) {
        // Only fragments from this app's ui package count, which skips any other fragment the
        // manager holds; the first one not hidden is the tab on screen.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getPackage().getName().equals("com.hq128.chatuidemo.ui") && !fragment.isHidden()) {
                return fragment;
            }
        }
        // null when no tab fragment is visible, which makes the callers' getClass() throw.
        return null;
    }

    @Test
    public void tabsSwitchAndComeBackAfterARestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof IndexFragment);
        assertEquals(R.drawable.home_bai, background(activity, R.id.btn_indexButtonImg));

        // Each row holds a tab button id, that tab's image id and the drawable the image must show
        // once selected; row i pairs with fragments[i].
        int[][] tabs = {
                {R.id.btn_conversation, R.id.btn_conversationImg, R.drawable.xiaoxi_bai},
                {R.id.btn_address_list, R.id.btn_address_listImg, R.drawable.friend_bai},
                {R.id.btn_attentionButton, R.id.btn_attentionButtonImg, R.drawable.fuwu_bai},
                {R.id.btn_personButton, R.id.btn_personButtonImg, R.drawable.me_bai}};
        Class<?>[] fragments = {ConversationListFragment.class, ContactListFragment.class, FWFragment.class, PersonFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i][0]));
            assertEquals(fragments[i], shown(activity).getClass());
            assertEquals(tabs[i][2], background(activity, tabs[i][1]));
            // Choosing any other tab must put the home image back to its unselected drawable.
            assertEquals(R.drawable.home, background(activity, R.id.btn_indexButtonImg));
        }

        Screens.settled();
        // recreate passes the saved state to a new instance, and the last tab chosen in the loop
        // (the person tab) is expected to come back.
        controller.recreate();
        // controller.get() now returns the new instance; the old reference is the destroyed
        // activity.
        activity = controller.get();
        assertEquals(PersonFragment.class, shown(activity).getClass());
        assertEquals(R.drawable.me_bai, background(activity, R.id.btn_personButtonImg));
    }

    @Test
    public void anExpiredTokenLogsOutAndLeadsBackToLogin() {
        // Status 10005 from the version check is the answer this test treats as an expired token.
        server.answer("user/version_info", "{\"status\":10005}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The version check answers after startup, so peek, which leaves the intent queued, is
        // polled until something is started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfilicDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The action tells the token case apart from the other-device case, which uses
        // "ToConfilicDial".
        assertEquals("TOKENSXACTION", dialog.getAction());
        assertFalse(EMClient.getInstance().isLoggedInBefore());

        // The dialog is built from the very intent MainActivity sent, so it sees the same action.
        ConfilicDialogActivity confirm = Robolectric.buildActivity(ConfilicDialogActivity.class, dialog).setup().get();
        click(confirm.findViewById(R.id.confirmText));
        Intent login = shadowOf(confirm).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes login replace the whole task, and both activities
        // finishing confirms none is left behind.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceLogsOutAndAsksToLogInAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EMClient.getInstance().loginOnAnotherDevice();
        // The logout event reaches the activity through the main looper, so its queued work is run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfilicDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("ToConfilicDial", dialog.getAction());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        ConfilicDialogActivity shown = Robolectric.buildActivity(ConfilicDialogActivity.class, dialog).setup().get();
        assertEquals(shown.getString(R.string.conflict_relogin), Screens.text(shown, R.id.contentText));
    }

    @Test
    public void startedAfterAConflictItAsksToLogInAgainAndCloses() {
        // Android neither starts nor resumes an activity that finished in onCreate
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isConflict", true)).create().get();
        // The isConflict extra makes onCreate itself start the dialog and finish, so only create()
        // is run.
        assertEquals("ToConfilicDial", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /** Answers a newer version at the given APK, accepts the update and waits for the download's end. */
    private MainActivity update(String apk) {
        // The answer offers a newer version whose apk_url path is /download/ plus the given name,
        // which the server then serves.
        server.answer("user/version_info", "{\"status\":10000,\"data\":{\"version\":\"2\",\"version_code\":\"1.1\","
                + "\"apk_url\":\"http://server.example/download/" + apk + "\"}}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The update offer appears only after the version check answers, as a BaseDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，要更新吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        // The dialog closing marks the download's end; the request just made must then be the APK
        // itself.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("/download/" + apk, server.requests().get(server.requests().size() - 1).path);
        return activity;
    }

    @Test
    public void aPackageThatIsNotThisAppIsRefused() {
        // other.apk carries no matching signature, so it is refused with a toast and no install
        // intent is started.
        MainActivity activity = update("other.apk");
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ArchiveSignatures.class)
    public void aPackageSignedAlikeIsInstalled() throws Exception {
        // the installed app is signed with the same certificate as the stand-in's app.apk
        Application app = RuntimeEnvironment.getApplication();
        // Giving the installed app the certificate read from app.apk makes both signatures equal,
        // so the check passes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                ArchiveSignatures.of("stubs/server/files/download/app.apk");
        MainActivity activity = update("app.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Only the first 30 characters, scheme, authority and slash, are compared; the path after
        // them is not pinned.
        assertEquals("content://com.tjzj.chatuidemo/", install.getData().toString().substring(0, 30));
    }

    /**
     * The device's package parser with its certificate check: Robolectric parses an APK but can't
     * collect its certificates, so they are read here from the APK's v1 (JAR) signature.
     */
    @Implements(className = "android.app.ApplicationPackageManager")
    public static class ArchiveSignatures extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected PackageInfo getPackageArchiveInfo(String path, int flags) {
            // The base parser is asked without GET_SIGNATURES and the certificates are added
            // afterwards, only when the caller asked for them; a null result passes through
            // untouched.
            PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
            if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
                info.signatures = of(path);
            }
            return info;
        }

        static Signature[] of(String path) {
            // Opening with verify set to true makes the JarFile check entries against their
            // signature as they are read.
            try (JarFile jar = new JarFile(path, true)) {
                JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
                try (InputStream in = jar.getInputStream(manifest)) {
                    // A JarEntry's certificates are known only after its data has been read to the
                    // end, so the manifest is read fully first.
                    in.readAllBytes();
                }
                Certificate[] certificates = manifest.getCertificates();
                // Only the first certificate is used; an unsigned entry gives null signatures.
                return certificates == null ? null : new Signature[]{new Signature(certificates[0].getEncoded())};
            } catch (Exception e) {
                // Any failure, such as an archive without the manifest entry, gives null, the same
                // as an unsigned package.
                return null;
            }
        }
    }

    @Test
    public void theMessagesTabCountsUnreadMessages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView unread = activity.findViewById(R.id.unread_msg_number);
        // With nothing unread the badge is hidden but still keeps its space.
        assertEquals(View.INVISIBLE, unread.getVisibility());
        EMMessage message = new EMMessage();
        message.setFrom("13800000002");
        message.setAttribute("userName", "李娜");
        EMClient.getInstance().chatManager().receive(message);
        // The same message received twice counts as two unread, so the badge must read 2.
        EMClient.getInstance().chatManager().receive(message);
        // Receiving updates the badge through the main looper, so its queued work runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
    }
}
