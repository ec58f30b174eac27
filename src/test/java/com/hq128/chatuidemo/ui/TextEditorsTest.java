/*
 * Exercises the screens that edit one text under Robolectric. JJActivity submits an intro or a
 * detailed address to the server and broadcasts on success. EditActivity and NamePasswordActivity
 * return typed text to the caller as an activity result. The jj helper opens JJActivity with a
 * title and a prefilled text, replaces the text and clicks submit, so each JJActivity test only
 * inspects what followed. The tests check server requests, toasts, broadcasts and result intents.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.BackendStub;

/** The screens that edit one text: the intro / detailed address, and the demo's editors. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorsTest {

    /**
     * Backend handle taken in setUp; the JJActivity tests read its recorded requests.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /**
     * The intent action chooses what JJActivity edits; both actions get the same title and prefill
     * here, and the prefill is checked before it is overwritten.
     */
    private static JJActivity jj(String action, String text) {
        Intent intent = new Intent(action).putExtra("titleStr", "详细地址").putExtra("jjStr", "和平区南京路100号");
        JJActivity activity = Robolectric.buildActivity(JJActivity.class, intent).setup().get();
        assertEquals("和平区南京路100号", ((EditText) activity.findViewById(R.id.jjEditText)).getText().toString());
        ((EditText) activity.findViewById(R.id.jjEditText)).setText(text);
        // the submit button follows the text box
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.linear2).getParent();
        // The submit button is reached as the sibling right after linear2 in its parent; if the
        // layout reorders those views, this click lands on something else.
        click(page.getChildAt(page.indexOfChild(activity.findViewById(R.id.linear2)) + 1));
        return activity;
    }

    @Test
    public void submitsTheDetailedAddress() {
        // The address action sends user_edit with the login token and finishes the page once the
        // reply arrives.
        JJActivity activity = jj("PersonFragToJJActAddress", "和平区南京路200号");
        assertEquals("详细地址", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk13800000001", server.last("user/user_edit").token);
        List<String> sent = new ArrayList<>();
        // Broadcast actions are collected into a list so the check holds whatever order they were
        // sent in.
        for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            sent.add(broadcast.getAction());
        }
        assertTrue(sent.contains("UPDATEUSERINFOACTION") && sent.contains("INDEXUPDATEUSERINFOACTION"));
    }

    @Test
    public void anEmptyTextIsRefused() {
        // A text of only spaces counts as empty: the intro action toasts, sends no request at all
        // and keeps the page open.
        JJActivity activity = jj("PersonFragToJJActJJ", "  ");
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editsAndReturnsATextOnlyWhenEditable() {
        // With editable true, the box and save are live; save returns RESULT_OK with the edited
        // text under data.
        Intent intent = new Intent().putExtra("title", "群简介").putExtra("data", "周末自驾").putExtra("editable", true);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertEquals("群简介", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.edittext)).setText("周末自驾去蓟州");
        click(edit.findViewById(R.id.btn_save));
        ShadowActivity shadow = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("周末自驾去蓟州", shadow.getResultIntent().getStringExtra("data"));

        // Without the editable extra the same intent opens read-only: the original text shows and
        // both the box and save are disabled.
        intent.removeExtra("editable");
        EditActivity view = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertEquals("周末自驾", ((EditText) view.findViewById(R.id.edittext)).getText().toString());
        assertFalse(view.findViewById(R.id.edittext).isEnabled());
        assertFalse(view.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void returnsTheNameAndPasswordTyped() {
        NamePasswordActivity activity = Robolectric.setupActivity(NamePasswordActivity.class);
        ((EditText) activity.findViewById(R.id.username)).setText(" 张伟 ");
        ((EditText) activity.findViewById(R.id.password)).setText("abc123");
        View ok = null;
        // The OK button is found by its label among the touchable views; if none matches, ok stays
        // null and the click fails.
        for (View button : activity.findViewById(R.id.password).getRootView().getTouchables()) {
            if (button instanceof TextView && ((TextView) button).getText().toString().equals("确定")) {
                ok = button;
            }
        }
        click(ok);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The name comes back without its surrounding spaces, and the password comes back exactly
        // as typed.
        assertEquals("张伟", result.getStringExtra("username"));
        assertEquals("abc123", result.getStringExtra("password"));
        assertTrue(activity.isFinishing());
    }
}
