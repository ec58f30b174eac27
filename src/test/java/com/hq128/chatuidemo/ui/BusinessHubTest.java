/*
 * Exercises the business hub, its partner form, the team menu and the QR page on Robolectric with
 * the backend stub. hub starts YWZXActivity with the member's extras and waits until the
 * User/user_info reply has been applied. Tests then tap grid tiles through open and compare the
 * intents started, or read the static month list built from regtime. Preferences and stub answers
 * set before hub change what the hub shows. filledForm, pick and collect fill the partner form,
 * including its sex picker dialog, so a single test can change one field before submitting.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.type;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.BackendStub;

/** The business hub (业务在线), its partner registration form and the team menu. */
@RunWith(RobolectricTestRunner.class)
public class BusinessHubTest {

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

    private YWZXActivity hub(String regtime) {
        Intent intent = new Intent("IndexToNoticeAnnoAct").putExtra("regtime", regtime)
                .putExtra("phoneNum", "13800000001").putExtra("realName", "张伟").putExtra("is_user", "1").putExtra("sid", "0");
        YWZXActivity activity = Robolectric.buildActivity(YWZXActivity.class, intent).setup().get();
        // The intent carries sid 0 while the reply leads to SID 3, so waiting for the preference
        // to read 3 waits for the reply to be stored, not just requested.
        waitFor(() -> server.last("User/user_info") != null && "3".equals(PreferenceUtils.getString(activity, "SID")));
        return activity;
    }

    private static Intent open(Activity activity, RecyclerView grid, int tile) {
        // Taps the tile at the given adapter position and returns the intent it started, or null
        // if none.
        click(row(grid, tile));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreens() {
        YWZXActivity activity = hub("2019-03-15 10:20:30");
        RecyclerView grid = activity.findViewById(R.id.ywzxGrideView);
        // Nine tiles; targets and actions below are parallel arrays indexed by tile position.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("二维码", ((TextView) row(grid, 2).findViewById(R.id.grideItemTxet)).getText().toString());

        Class<?>[] targets = {ApplyPartnerActivity.class, HQZJShareActivity.class, MyEWMActivity.class, GroupBuyPersonActivity.class,
                SZMXActivity.class, SQTXActivity.class, JFZZActivity.class, AreaDLActivity.class, WebActivity.class};
        String[] actions = {null, null, "ToMyEWMAct", "ToGroupBuyPerson", "ToJFZZAct", "ToSQTXAct", "ToJFZZAct", "ToAreaDLAct", "YWZXToWeb"};
        for (int i = 0; i < targets.length; i++) {
            Intent next = open(activity, grid, i);
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertEquals(actions[i], next.getAction());
            // Only tiles 3 to 7 are checked for the hxId extra.
            if (i >= 3 && i <= 7) {
                assertEquals("13800000001", next.getStringExtra("hxId"));
            }
        }
        // Tiles can be tapped again; each open reads the next started intent, so these two checks
        // see fresh intents for tiles 8 and 2.
        assertEquals("https://live.polyv.cn/watch/161062", open(activity, grid, 8).getStringExtra("wbUrl"));
        assertEquals("uploads/avatar1.png", open(activity, grid, 2).getStringExtra("headImgPath"));
    }

    @Test
    public void anOrderCentreReviewsInsteadOfTheQrCode() {
        // The preference is set before the hub starts, so tile 2 is built as the review tile.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "ISBAODAN", "2");
        YWZXActivity activity = hub("2019-03-15 10:20:30");
        RecyclerView grid = activity.findViewById(R.id.ywzxGrideView);
        assertEquals("业务审核", ((TextView) row(grid, 2).findViewById(R.id.grideItemTxet)).getText().toString());
        assertEquals(YWSHActivity.class.getName(), open(activity, grid, 2).getComponent().getClassName());
    }

    @Test
    public void anInactiveMemberIsSentBack() {
        // A reply with stat 0 brings up the activation dialog; confirming it finishes the hub, and
        // afterwards tile 1 starts nothing.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"stat\":\"0\",\"sid\":\"3\",\"is_user\":\"1\"}}");
        YWZXActivity activity = hub("2019-03-15 10:20:30");
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未激活，暂不能使用此功能", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        assertTrue(activity.isFinishing());
        click(row(activity.findViewById(R.id.ywzxGrideView), 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anInactiveMemberWhoHasLeftIsShownNoDialog() {
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"stat\":\"0\",\"sid\":\"3\",\"is_user\":\"1\"}}");
        Intent intent = new Intent("IndexToNoticeAnnoAct").putExtra("regtime", "2019-03-15 10:20:30");
        // Only create runs, and the activity is finished before the reply arrives; the SID wait
        // shows the reply was handled, yet no BaseDialog may appear for the finishing activity.
        YWZXActivity activity = Robolectric.buildActivity(YWZXActivity.class, intent).create().get();
        activity.finish();
        waitFor(() -> "3".equals(PreferenceUtils.getString(activity, "SID")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseDialog);
    }

    @Test
    public void monthsRunFromRegistrationToNow() {
        Calendar now = Calendar.getInstance();
        // The month is made 1-based to match the labels.
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        hub("2019-03-15 10:20:30");
        List<String> months = YWZXActivity.yearAndMonthLists;
        assertEquals("2019年3月", months.get(0));
        assertTrue(months.contains("2019年12月") && months.contains("2020年1月"));
        assertEquals(year + "年" + month + "月", months.get(months.size() - 1));
        // The list covers March 2019 up to now inclusive, (year - 2019) * 12 + month - 3 + 1
        // entries; in January 2020 that is 12 + 1 - 2 = 11, March to December 2019 plus January
        // 2020.
        assertEquals((year - 2019) * 12 + month - 2, months.size());

        // A registration in January of this year gives one entry per month so far, so the size
        // equals month; the static list is rebuilt by this second hub.
        hub(year + "-01-05 08:00:00");
        assertEquals(month, YWZXActivity.yearAndMonthLists.size());
        assertEquals(year + "年1月", YWZXActivity.yearAndMonthLists.get(0));
    }

    /** Chooses the given positions on the picker dialog that shows and confirms. */
    static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        // Pickers are set in view-tree order, the nth picker found taking positions[n]; pickers
        // beyond the given positions keep their values and extra positions are ignored.
        int wheel = 0;
        for (View view : all) {
            if (view instanceof NumberPicker && wheel < positions.length) {
                ((NumberPicker) view).setValue(positions[wheel++]);
            }
        }
        // The confirm taps come only after every wheel is set, and every TextView reading 确定 is
        // clicked.
        for (View view : all) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                click(view);
            }
        }
    }

    private static void collect(View view, List<View> all) {
        // The walk is pre-order, adding a parent before its children; this fixes the picker order
        // that pick relies on.
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private ApplyPartnerActivity filledForm() {
        ApplyPartnerActivity activity = Robolectric.setupActivity(ApplyPartnerActivity.class);
        // Both password pairs match and the referrer is the logged-in account, so the form is
        // ready to submit; sex is picked as wheel position 1, which registersAPartner expects to
        // read 女.
        type(activity, R.id.inputPartNamelEditText, "13900000009");
        type(activity, R.id.inputShareNamelEditText, "13800000001");
        type(activity, R.id.inputCaptainNamelEditText, "13800000011");
        type(activity, R.id.inputProxyNumberEditText, "88");
        type(activity, R.id.inputLoginPasswordEditText, "abc123");
        type(activity, R.id.inputOkLoginPasswordEditText, "abc123");
        type(activity, R.id.inputSecondPassworEditText, "def456");
        type(activity, R.id.inputOKSecondPassworEditText, "def456");
        type(activity, R.id.inputNameEditText, "刘洋");
        type(activity, R.id.inputPhoneEditText, "13900000009");
        type(activity, R.id.inputIdCardEditText, "11010519491231002X");
        click(activity.findViewById(R.id.sexLinear));
        pick(1);
        return activity;
    }

    @Test
    public void registersAPartner() {
        ApplyPartnerActivity activity = filledForm();
        assertEquals("女", ((TextView) activity.findViewById(R.id.inputSexEditText)).getText().toString());
        click(activity.findViewById(R.id.submitText));
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk13800000001", server.last("team/apply_add").token);
    }

    @Test
    public void mismatchedSecondPasswordIsRefused() {
        ApplyPartnerActivity activity = filledForm();
        // Only the confirmation of the second password is changed, so the mismatch is the sole
        // reason the submit is refused.
        type(activity, R.id.inputOKSecondPassworEditText, "def457");
        click(activity.findViewById(R.id.submitText));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("两次输入的密码不一致", ((TextView) activity.findViewById(R.id.inputOKSecondPassworError)).getText().toString());
        assertNull(server.last("team/apply_add"));
    }

    @Test
    public void leavingTheReferrerBoxShowsTheirName() {
        ApplyPartnerActivity activity = Robolectric.setupActivity(ApplyPartnerActivity.class);
        EditText referrer = activity.findViewById(R.id.inputShareNamelEditText);
        referrer.setText("13800000001");
        // The focus-loss listener is called directly instead of moving focus; the referrer lookup
        // then writes the name into the error text view.
        referrer.getOnFocusChangeListener().onFocusChange(referrer, false);
        TextView shown = activity.findViewById(R.id.inputShareNamelError);
        waitFor(() -> shown.getText().length() > 0);
        assertEquals("张伟", shown.getText().toString());
    }

    @Test
    public void teamMenuOpensItsScreens() {
        GroupManageActivity activity = Robolectric.setupActivity(GroupManageActivity.class);
        // Each menu row starts one screen; the team row also passes its action and the logged-in
        // hxId.
        click(activity.findViewById(R.id.applyPartnerLinear));
        assertEquals(ApplyPartnerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.shareItemLinear));
        assertEquals(HQZJShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.lineupfraLinear));
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyPersonActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("ToGroupBuyPerson", team.getAction());
        assertEquals("13800000001", team.getStringExtra("hxId"));
    }

    @Test
    public void qrManagementPageCloses() {
        EWMGLActivity activity = Robolectric.setupActivity(EWMGLActivity.class);
        // The title bar's left layout acts as back and finishes the page.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getLeftLayout());
        assertTrue(activity.isFinishing());
    }
}
