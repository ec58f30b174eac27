/*
 * Drives LoginActivity under Robolectric against the test server from Screens.server(), with every
 * test starting logged out. Tests either fill the form through typeAndLogIn or build the activity
 * directly, then read back the started intent, the latest toast, the stored preferences and the
 * requests the server recorded. The cases are a successful login that stores the token and the
 * contacts, refusals for empty fields and a wrong password, the jump past the form for a user who
 * is already logged in, and the three links off the login screen.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.db.UserDao;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Recording server shared by setUp and the tests; last(path) and requests() show what the
     * activity sent and with which token.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // The logged-out state is needed because a session left in place makes LoginActivity go
        // straight to MainActivity, as aLoggedInUserGoesStraightToTheMainScreen shows.
        Screens.loggedOut();
    }

    @After
    public void settle() {
        Screens.settled();
    }

    private LoginActivity typeAndLogIn(String user, String password) {
        // setupActivity creates, starts and resumes the activity, so its views exist before the
        // text is typed.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The click only starts the login; the outcome arrives later, so callers wait with waitFor
        // instead of asserting at once.
        click(activity.findViewById(R.id.loginText));
        return activity;
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity activity = typeAndLogIn("13800000001", "secret");
        // The login finishes off the main thread, and the activity finishing is the sign that it
        // succeeded.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals("tk13800000001", PreferenceUtils.getString(activity, "TOKEN"));
        assertEquals("13800000001", PreferenceUtils.getString(activity, "HXNAME"));
        // the friends list, asked for with the new token, is kept as the contacts
        assertEquals("tk13800000001", server.last("Hx/hxlists.html").token);
        // The friends list is checked in two places: DemoHelper's in-memory contacts and the
        // UserDao database.
        assertEquals("李娜", DemoHelper.getInstance().getContactList().get("13800000002").getNick());
        assertTrue(new UserDao(activity).getContactList().containsKey("13800000003"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        typeAndLogIn("", "secret");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        typeAndLogIn("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither empty-field case produced a request, so the fields are checked before anything
        // is sent.
        assertTrue(server.requests().isEmpty());

        // Answering the login path with status 10100 makes the next attempt fail with the
        // wrong-credentials toast awaited below.
        server.answer("Login/checklogin.html", "{\"status\":10100}");
        LoginActivity activity = typeAndLogIn("13800000001", "wrong");
        waitFor(() -> "账号或密码错误，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the form stays open and the chat client holds no session.
        assertTrue(!activity.isFinishing() && !EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void aLoggedInUserGoesStraightToTheMainScreen() {
        Screens.loggedIn("13800000001");
        // No click is needed: with a session already present, setup alone starts MainActivity.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirScreens() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity.findViewById(R.id.btnForgetPassword));
        assertEquals(ForgetPaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.scanRegText));
        assertEquals("com.hq128.chatuidemo.ui.SimpleCaptureActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // register is called directly with a null View, and the next started intent must still be
        // the register screen.
        activity.register(null);
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.hq128.chatuidemo.ui.RegisterActivity", register.getComponent().getClassName());
    }
}
