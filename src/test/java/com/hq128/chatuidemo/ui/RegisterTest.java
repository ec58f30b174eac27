/*
 * Exercises the two-step registration while logged out. It covers requesting an SMS code and its
 * countdown, the service policy link and consent, the checks made before moving on, and the second
 * form, which submits and returns to a prefilled login. One helper leaves step one mid-countdown.
 * The other starts step two directly with the phone and code that step one passes.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.type;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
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
public class RegisterTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedOut();
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Types the phone and asks for the code (the stand-in sends 123456). */
    private RegisterActivity codeRequested() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.phoneEditText, "13900000009");
        click(activity.findViewById(R.id.regetCodeTextView));
        // The test waits for the stub to see the code request, then for the button text to end in
        // "s", which shows that the countdown is running.
        waitFor(() -> server.last("login/register_sms") != null);
        TextView codeButton = activity.findViewById(R.id.regetCodeTextView);
        waitFor(() -> codeButton.getText().toString().endsWith("s"));
        return activity;
    }

    @Test
    public void requestsTheCodeAcceptsThePolicyAndGoesOn() {
        RegisterActivity activity = codeRequested();
        assertNotNull(server.last("login/register_sms").json.get("data"));
        // The button is not clickable while the countdown runs.
        assertTrue(!activity.findViewById(R.id.regetCodeTextView).isClickable());

        click(activity.findViewById(R.id.loginAgreeProvicy));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("RegToWeb", policy.getAction());
        assertEquals("服务协议", policy.getStringExtra("title"));
        // The policy is a bundled asset page opened in WebActivity.
        assertEquals("file:///android_asset/servicepolicy.html", policy.getStringExtra("wbUrl"));

        type(activity, R.id.inputCodeEdiText, "123456");
        // Consent is given by clicking the agree image, and without it the next step is refused.
        click(activity.findViewById(R.id.loginAgreeImg));
        click(activity.findViewById(R.id.initNext));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterOkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RegisterOneTotwo", next.getAction());
        assertEquals("13900000009", next.getStringExtra("phoneNum"));
        // Step two receives the phone number and the code as extras.
        assertEquals("123456", next.getStringExtra("code"));
    }

    @Test
    public void aWrongCodeAnotherPhoneOrNoConsentIsRefused() {
        RegisterActivity activity = codeRequested();
        // The checks come in this order: a wrong code, then missing consent, then a phone number
        // that differs from the one the code was requested for.
        type(activity, R.id.inputCodeEdiText, "654321");
        click(activity.findViewById(R.id.initNext));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.inputCodeEdiText, "123456");
        click(activity.findViewById(R.id.initNext));
        assertEquals("请先阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phoneEditText, "13900000008");
        click(activity.findViewById(R.id.loginAgreeImg));
        click(activity.findViewById(R.id.initNext));
        assertEquals("手机号与获取验证码的手机号不一致", ShadowToast.getTextOfLatestToast());
        // None of the refusals may start another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeButtonWorksAgainAfterAFailedRequest() {
        // A status of 10003 makes the code request fail. The button must then be clickable again
        // and show its original label.
        server.answer("login/register_sms", "{\"status\":10003}");
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.phoneEditText, "13900000009");
        TextView codeButton = activity.findViewById(R.id.regetCodeTextView);
        click(codeButton);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码短信发送错误", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.isClickable());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    /** The second step, with the form filled in and the register button pressed. */
    private RegisterOkActivity register(String password, String again, String idCard) {
        // Step two is built with the extras that step one passes, so it can be tested on its own.
        Intent intent = new Intent("RegisterOneTotwo").putExtra("phoneNum", "13900000009").putExtra("code", "123456");
        RegisterOkActivity activity = Robolectric.buildActivity(RegisterOkActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) activity.findViewById(R.id.okPasswordEditText)).setText(again);
        ((EditText) activity.findViewById(R.id.userNameEditText)).setText("王 芳");
        EditText idCardEditText = activity.findViewById(R.id.idCardEditText);
        idCardEditText.setText(idCard);
        // The submit control is reached by position, as child 4 of the ID card field's parent, so
        // reordering that layout changes which view is clicked.
        click(((ViewGroup) idCardEditText.getParent()).getChildAt(4));
        return activity;
    }

    @Test
    public void registersAndLandsOnTheLoginPrefilled() {
        // The login screen and the first step are created first, so the test can check what
        // registering does to them.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        RegisterActivity first = Robolectric.setupActivity(RegisterActivity.class);
        // The repeated password differs only by a space and the ID number ends in a lower-case x,
        // and both must be accepted.
        RegisterOkActivity activity = register("abc123", "abc 123", "11010519491231002x");
        waitFor(activity::isFinishing);
        assertNotNull(server.last("login/register").json.get("data"));
        // Registering also closes step one and fills the login username with the new number,
        // leaving the password empty.
        assertTrue(first.isFinishing());
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void aBadIdNumberOrUnlikePasswordsAreRefused() {
        // The mismatch of the two passwords is reported even though this ID number is accepted in
        // the success test.
        register("abc123", "abc124", "11010519491231002X");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The passwords match, but the screen rejects this ID number as malformed and sends
        // nothing.
        RegisterOkActivity activity = register("abc123", "abc123", "110105194912310021");
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("login/register"));
        assertTrue(!activity.isFinishing());
    }
}
