/*
 * Checks the bank details screen and its four single-field editors on Robolectric with the backend
 * stub. The details screen must route each row to its editor with the hxId and that field's key.
 * Each editor is started through start, filled by typing or through a NumberPicker dialog, and
 * saved with the title bar's right button. The test then checks the user/user_edit request, the
 * finish and the GETPERSONINFOACTION broadcast. Refused saves and empty fields must keep the
 * editor open and show a toast.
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.BackendStub;

/** The bank details screen and its four editors. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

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

    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        // Every editor gets the logged-in account as hxId, next to the field's current value under
        // key.
        return Screens.start(screen, new Intent().putExtra(key, value).putExtra("hxId", "13800000001"));
    }

    /**
     * Searches the view tree depth first and returns the first visible NumberPicker; a hidden
     * picker gives null so the search goes on to later siblings, and a view that is not a
     * ViewGroup ends its loop at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return view.getVisibility() == View.VISIBLE ? (NumberPicker) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachBankRowOpensItsEditor() {
        Intent intent = new Intent("ToBanckMore").putExtra("hxId", "13800000001")
                .putExtra("personData", new HQZJPersonInfoEntity.DataBean());
        BanckMoreActivity activity = Robolectric.buildActivity(BanckMoreActivity.class, intent).setup().get();
        // rows, editors and keys are parallel arrays: tapping rows[i] must start editors[i] with
        // the extra keys[i].
        int[] rows = {R.id.bancknamelinear, R.id.banckaccountLinear, R.id.giveZhNameLinear, R.id.khmLinear};
        Class<?>[] editors = {SetBankNameActivity.class, SetBankNumActivity.class, SetBankZhNameActivity.class, SetBankKHNameActivity.class};
        String[] keys = {"bankname", "bankcode", "bankaAddress", "bankuser"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals("13800000001", editor.getStringExtra("hxId"));
            assertTrue(editor.hasExtra(keys[i]));
        }
    }

    @Test
    public void choosesAndSavesTheBankName() {
        SetBankNameActivity activity = start(SetBankNameActivity.class, "bankname", "中国银行");
        click(activity.findViewById(R.id.selectBankNameLinear));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The test expects wheel value 3 to show 建设银行 once the dialog's 确定 button is pressed.
        wheel(picker).setValue(3);
        ArrayList<View> ok = new ArrayList<>();
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        assertEquals("建设银行", ((TextView) activity.findViewById(R.id.inputBankNameEditText)).getText().toString());

        click(activity.findViewById(R.id.right_button));
        waitFor(activity::isFinishing);
        assertEquals("tk13800000001", server.last("user/user_edit").token);
        // The save broadcast is the first one recorded in this test, hence index 0.
        assertEquals("GETPERSONINFOACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** Types into an editor and saves; returns the editor once the server has answered. */
    private Activity save(Class<? extends Activity> screen, String key, int input, String value) {
        // The editor starts with an empty value and the text is typed afterwards, so the saved
        // text is the typed one.
        Activity activity = start(screen, key, "");
        ((EditText) activity.findViewById(input)).setText(value);
        click(activity.findViewById(R.id.right_button));
        // Waiting for the recorded request and then settling lets the answer be handled before the
        // caller checks isFinishing or the toast; the request must carry data whether or not the
        // stub refuses it.
        waitFor(() -> server.last("user/user_edit") != null);
        Screens.settled();
        assertNotNull(server.last("user/user_edit").json.get("data"));
        return activity;
    }

    @Test
    public void savesTheAccountNumber() {
        assertTrue(save(SetBankNumActivity.class, "bankcode", R.id.inputBankNumEditText, "6222020012345678").isFinishing());
    }

    @Test
    public void savesTheBranch() {
        assertTrue(save(SetBankZhNameActivity.class, "bankaAddress", R.id.inputBankZhNameEditText, "和平支行").isFinishing());
    }

    @Test
    public void savesTheHolderName() {
        Activity activity = save(SetBankKHNameActivity.class, "bankuser", R.id.inputBankKHNameEditText, "张伟");
        assertTrue(activity.isFinishing());
        assertEquals("GETPERSONINFOACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aRefusedSaveSaysSoAndStays() {
        // With the stub refusing, save still returns once the request is recorded, and the editor
        // must stay open.
        server.answer("user/user_edit", BackendStub.FAILURE);
        assertFalse(save(SetBankKHNameActivity.class, "bankuser", R.id.inputBankKHNameEditText, "张伟").isFinishing());
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyBankDetailsAreRefused() {
        Class<?>[] editors = {SetBankNameActivity.class, SetBankNumActivity.class, SetBankZhNameActivity.class, SetBankKHNameActivity.class};
        String[] toasts = {"开户银行不能为空", "银行账号不能为空", "开户支行不能为空", "开户名不能为空"};
        for (int i = 0; i < editors.length; i++) {
            // The editors start without their value key, so the input is empty and each save must
            // be refused with its own toast, in the order of toasts.
            Activity activity = Robolectric.buildActivity(editors[i].asSubclass(Activity.class),
                    new Intent().putExtra("hxId", "13800000001")).setup().get();
            Screens.rightButtonShows(activity);
            click(activity.findViewById(R.id.right_button));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the four refusals may reach the server.
        assertNull(server.last("user/user_edit"));
    }
}
