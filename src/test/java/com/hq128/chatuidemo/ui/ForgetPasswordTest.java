/*
 * Robolectric tests for the two-step password reset, run against the stub backend.
 * ForgetPaActivity requests an SMS code for a phone number and passes the phone and the typed code
 * on. ForgetPasNextActivity then sends the new password. The first step is driven through its
 * views, while next() builds the second step directly with the extras the first step sends, so
 * each step is tested alone. Tests script failure statuses on the stub before opening a screen,
 * then check toasts, started intents, broadcasts and the recorded requests.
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

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private BackendStub server;

    @Before
    public void setUp() {
        // Unlike the tests of the other screens, no user is logged in here.
        server = Screens.server();
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void requestsCodeForThePhoneAndGoesOn() {
        ForgetPaActivity activity = Robolectric.setupActivity(ForgetPaActivity.class);
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("13800000000");
        click(activity.findViewById(R.id.regetCodeTextView));
        // The code request completes asynchronously, so the test polls until the stub has recorded
        // it.
        waitFor(() -> server.last("login/password_sms") != null);
        String data = server.last("login/password_sms").json.get("data").getAsString();
        // The encrypted data must be a whole number of 139-byte blocks, so the remainder has to be
        // zero.
        assertEquals(0, Base64.decode(data, Base64.NO_WRAP).length % 139);
        TextView codeButton = activity.findViewById(R.id.regetCodeTextView);
        // After a successful request, the button's label changes to text ending in s.
        waitFor(() -> codeButton.getText().toString().endsWith("s"));

        ((EditText) activity.findViewById(R.id.inputCodeEdiText)).setText("1234");
        // Next starts the second step with the typed phone and code as extras; this step checks no
        // further request.
        click(activity.findViewById(R.id.forgetNextButton));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phoneNum"));
        assertEquals("1234", next.getStringExtra("code"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        ForgetPaActivity activity = Robolectric.setupActivity(ForgetPaActivity.class);
        click(activity.findViewById(R.id.regetCodeTextView));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // An empty phone is caught before any request: the toast shows and the stub records
        // nothing at all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void codeButtonWorksAgainAfterAFailedRequest() {
        // With this failure status, the screen toasts the SMS error and restores the button's
        // label and clickability, so the code can be requested again.
        server.answer("login/password_sms", "{\"status\":10003}");
        ForgetPaActivity activity = Robolectric.setupActivity(ForgetPaActivity.class);
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("13800000000");
        TextView codeButton = activity.findViewById(R.id.regetCodeTextView);
        click(codeButton);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码短信发送错误", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.isClickable());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    private ForgetPasNextActivity next() {
        // The action and extras match what the first step sends in
        // requestsCodeForThePhoneAndGoesOn.
        Intent intent = new Intent("ForgetPasOneTotwo")
                .putExtra("phoneNum", "13800000000").putExtra("code", "1234");
        return Robolectric.buildActivity(ForgetPasNextActivity.class, intent).setup().get();
    }

    @Test
    public void setsTheNewPassword() {
        ForgetPasNextActivity activity = next();
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("abc123");
        ((EditText) activity.findViewById(R.id.okPasswordEditText)).setText("abc 123");
        click(activity.findViewById(R.id.findPasswordButton));
        // Success finishes the activity, so waiting on isFinishing covers the whole request round
        // trip.
        waitFor(activity::isFinishing);
        assertNotNull(server.last("login/edit_password").json.get("data"));
        // Index 1 is the second broadcast sent during the test. It carries the success action and
        // the password from the first field.
        Intent done = shadowOf(activity.getApplication()).getBroadcastIntents().get(1);
        assertEquals("REGISTERSUCCESSACTION", done.getAction());
        assertEquals("abc123", done.getStringExtra("password"));
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        ForgetPasNextActivity activity = next();
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("abc123");
        ((EditText) activity.findViewById(R.id.okPasswordEditText)).setText("abc124");
        click(activity.findViewById(R.id.findPasswordButton));
        // The toast is checked without waiting, because the mismatch is caught in the click
        // itself, and no edit_password request is recorded.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/edit_password"));
    }

    @Test
    public void wrongCodeIsShown() {
        // The edit request is answered with status 10004. The screen toasts a wrong code and stays
        // open.
        server.answer("login/edit_password", "{\"status\":10004}");
        ForgetPasNextActivity activity = next();
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("abc123");
        ((EditText) activity.findViewById(R.id.okPasswordEditText)).setText("abc123");
        click(activity.findViewById(R.id.findPasswordButton));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
