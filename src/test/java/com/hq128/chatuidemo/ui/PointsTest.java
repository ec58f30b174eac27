/*
 * Drives the points screens against the backend stub while logged in as one phone number. It
 * covers the balance list, record lists and single records, conversion of management points,
 * transfers confirmed by an SMS code, the summary's collapsible sections and the finance menu.
 * Success paths assert the request the stub received, the toast and any broadcast. Refusal paths
 * assert the toast and check that no request reached the guarded path. Helpers start a screen with
 * the intent extras it reads, and the transfer helper also waits until the screen's asynchronous
 * data has arrived before typing.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.nextStarted;
import static com.hq128.chatuidemo.Screens.start;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.entity.JFEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

/** The points screens: balances, records, conversion, transfer, summary and the finance menu. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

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

    @Test
    public void balancesOpenTheirRecordsOrTheConversion() {
        SZMXActivity activity = Robolectric.setupActivity(SZMXActivity.class);
        // Row 4 is the conversion entry, and waiting for it ensures the list has loaded before
        // rows 0 and 1 are read.
        View conversion = waitForRow(activity.findViewById(R.id.szmxRec), 4);
        assertEquals("积分转换", text(conversion, R.id.szmxItemTitle));
        assertEquals("3500.00", text(conversion, R.id.szmxItemNum));
        assertEquals("12800.00", text(waitForRow(activity.findViewById(R.id.szmxRec), 0), R.id.szmxItemNum));

        // Row 1 opens the record list, with type 1 and its title passed as extras.
        click(waitForRow(activity.findViewById(R.id.szmxRec), 1));
        Intent records = nextStarted(activity, CFJFActivity.class);
        assertEquals(1, records.getIntExtra("type", -1));
        assertEquals("管理积分", records.getStringExtra("titleStr"));
        click(conversion);
        // The conversion screen receives the balance shown in the row as its "glJF" extra.
        assertEquals("3500.00", nextStarted(activity, JFZHActivity.class).getStringExtra("glJF"));
    }

    @Test
    public void aRecordListOpensOneRecord() {
        CFJFActivity activity = start(CFJFActivity.class,
                new Intent("ToCFJFAct").putExtra("titleStr", "待处理管理积分").putExtra("type", 3));
        View second = waitForRow(activity.findViewById(R.id.jfItemRecyclerView), 1);
        assertEquals("积分转换", text(second, R.id.jfItemTitleText));
        assertEquals("-100.00", text(second, R.id.jfItemNumText));
        // The record list request must carry a data field in its JSON body.
        assertNotNull(server.last("finance/integral_list").json.get("data"));

        click(second);
        // The clicked row's record is passed parcelled under "jFEntity", and row 1 carries a
        // balance of 3200.00.
        JFEntity.DataBean record = nextStarted(activity, SZMXDetailActivity.class).getParcelableExtra("jFEntity");
        assertEquals("3200.00", record.getBalance());
    }

    @Test
    public void aRecordShowsItsFigures() {
        // Building the record from JSON gives the detail screen the same parcelable that the list
        // would send; an "sz" of "1" is expected to show as the R.string.zcstr label.
        JFEntity.DataBean record = new Gson().fromJson("{\"sz\":\"1\",\"moneymy\":\"100.00\","
                + "\"time\":\"2019-05-02 16:45:20\",\"balance\":\"3200.00\",\"log\":\"积分转换\"}", JFEntity.DataBean.class);
        SZMXDetailActivity activity = start(SZMXDetailActivity.class,
                new Intent("ToSZMXDetailAct").putExtra("jFEntity", record));
        assertEquals("100.00", text(activity, R.id.rzjfNumText));
        assertEquals(activity.getString(R.string.zcstr), text(activity, R.id.typeText));
        assertEquals("3200.00", text(activity, R.id.syjfNumText));
        assertEquals("积分转换", text(activity, R.id.beiZhuText));
    }

    /**
     * Opens the conversion screen with the given balance in "glJF"; a null balance is still put as
     * the extra.
     */
    private static JFZHActivity conversion(String balance) {
        return start(JFZHActivity.class, new Intent("ToJFZHAct").putExtra("glJF", balance));
    }

    @Test
    public void convertsAllManagementPoints() {
        JFZHActivity activity = conversion("3500.00");
        // The whole-conversion button copies the balance unchanged into the amount field.
        click(activity.findViewById(R.id.wholeZHText));
        assertEquals("3500.00", text(activity, R.id.zzjfEditText));
        click(activity.findViewById(R.id.submitText));
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.zhsuccessstr), ShadowToast.getTextOfLatestToast());
        // For this user the stub records the token as "tk" followed by the phone number.
        assertEquals("tk13800000001", server.last("finance/finance_edit").token);
        // The screen announces the change with a JFMXDATAUPDATEACTION broadcast, and it must be
        // the first broadcast of the test.
        assertEquals("JFMXDATAUPDATEACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aConversionAboveTheBalanceIsRefused() {
        JFZHActivity activity = conversion("3500.00");
        ((EditText) activity.findViewById(R.id.zzjfEditText)).setText("3600");
        click(activity.findViewById(R.id.submitText));
        assertEquals(activity.getString(R.string.kzhjfnotdysumjfstr), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("finance/finance_edit"));
    }

    @Test
    public void conversionRules() {
        // Each case is {balance, typed amount}, and toasts[i] is the expected refusal. Empty, "0"
        // and "." amounts give zhjfnotnullstr, a null balance gives kzhjfnotnullstr, and a balance
        // of "0" gives kzhjfis0str.
        String[][] cases = {{"3500.00", ""}, {null, "100"}, {"3500.00", "0"}, {"0", "100"}, {"3500.00", "."}};
        int[] toasts = {R.string.zhjfnotnullstr, R.string.kzhjfnotnullstr, R.string.zhjfnotnullstr, R.string.kzhjfis0str,
                R.string.zhjfnotnullstr};
        for (int i = 0; i < cases.length; i++) {
            JFZHActivity activity = conversion(cases[i][0]);
            ((EditText) activity.findViewById(R.id.zzjfEditText)).setText(cases[i][1]);
            click(activity.findViewById(R.id.submitText));
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the five cases may send a conversion request.
        assertNull(server.last("finance/finance_edit"));
    }

    /** The transfer screen once its limits and the user's phone number have arrived. */
    private JFZZActivity transfer(String receiver, String amount) throws Exception {
        JFZZActivity activity = start(JFZZActivity.class, new Intent("ToJFZZAct").putExtra("hxId", "13800000001"));
        // phoneNum is private, so it is read by reflection. The helper waits until phoneNum is set
        // and the step field shows 100, so that validation runs against loaded limits.
        java.lang.reflect.Field phone = JFZZActivity.class.getDeclaredField("phoneNum");
        phone.setAccessible(true);
        waitFor(() -> {
            try {
                return phone.get(activity) != null && "100".equals(text(activity, R.id.beiShuNumText));
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped so that it can leave the lambda and fail the
                // test.
                throw new AssertionError(e);
            }
        });
        ((EditText) activity.findViewById(R.id.intoDlsEditText)).setText(receiver);
        ((EditText) activity.findViewById(R.id.zzNumEditText)).setText(amount);
        return activity;
    }

    @Test
    public void transfersPointsWithTheSmsCode() throws Exception {
        JFZZActivity activity = transfer("13800000011", "200");
        assertEquals("12800.00", text(activity, R.id.sumJFText));
        // Moving focus from the receiver field to the amount field makes the screen look up the
        // receiver, and the answer appears in inputProxyNumberError.
        activity.findViewById(R.id.intoDlsEditText).requestFocus();
        activity.findViewById(R.id.zzNumEditText).requestFocus();
        waitFor(() -> text(activity, R.id.inputProxyNumberError).equals("和平报单中心"));

        click(activity.findViewById(R.id.submitText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // The dialog title masks the middle four digits of the user's number.
        assertEquals("请输入验证码，已发送至138****0001", ((TextView) dialog.getView(R.id.jfzzTitleText)).getText().toString());
        // The SMS request is asynchronous, so the test waits for the sent toast before it types
        // the code.
        waitFor(() -> activity.getString(R.string.yzmfscgstr).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.last("finance/sms").json.get("data"));
        ((EditText) dialog.getView(R.id.jfzzEditText)).setText("123456");
        click(dialog.getView(R.id.jfzzSubmitText));
        waitFor(() -> activity.getString(R.string.zzsuccessstr).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.last("finance/finance_money").json.get("datas"));
        // A successful transfer clears the amount field.
        assertEquals("", text(activity, R.id.zzNumEditText));
    }

    @Test
    public void aTransferThatIsNoMultipleOfTheStepIsRefused() throws Exception {
        JFZZActivity activity = transfer("13800000011", "150");
        click(activity.findViewById(R.id.submitText));
        // 150 is not a multiple of the 100 step, so no SMS code request is sent.
        assertEquals("转赠数量必须为100的倍数", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("finance/sms"));
    }

    @Test
    public void transferRules() throws Exception {
        JFZZActivity activity = transfer("", "200");
        click(activity.findViewById(R.id.submitText));
        // An empty receiver is checked first. Next, 20000, which is above the 12800.00 total, is
        // refused.
        assertEquals(activity.getString(R.string.intodlsnotnullstr), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.intoDlsEditText)).setText("13800000011");
        ((EditText) activity.findViewById(R.id.zzNumEditText)).setText("20000");
        click(activity.findViewById(R.id.submitText));
        assertEquals(activity.getString(R.string.zzslbndyjfzestr), ShadowToast.getTextOfLatestToast());

        // Changing the stub's answer makes the next receiver lookup fail, and the screen shows the
        // reply's msg text.
        server.answer("team/baodanusername", "{\"status\":10002,\"msg\":\"代理商不存在\"}");
        activity.findViewById(R.id.intoDlsEditText).requestFocus();
        activity.findViewById(R.id.zzNumEditText).requestFocus();
        waitFor(() -> text(activity, R.id.inputProxyNumberError).equals("代理商不存在"));
    }

    @Test
    public void recordListKindsAskTheirOwnList() {
        // The array is indexed by type: even types load integral_cart_list and odd types load
        // integral_list.
        String[] paths = {"finance/integral_cart_list", "finance/integral_list", "finance/integral_cart_list", "finance/integral_list"};
        for (int type = 0; type < 4; type++) {
            // Clearing the stub's log leaves requests() holding only this screen's calls, so
            // exactly one request is expected.
            server.reset();
            CFJFActivity activity = start(CFJFActivity.class, new Intent("ToCFJFAct").putExtra("titleStr", "积分").putExtra("type", type));
            waitForRow(activity.findViewById(R.id.jfItemRecyclerView), 0);
            assertEquals(1, server.requests().size());
            assertEquals(paths[type], server.requests().get(0).path);
        }
    }

    @Test
    public void placeholderScreenOnlyCloses() {
        // JFMXActivity does nothing beyond closing from its back area.
        JFMXActivity activity = Robolectric.setupActivity(JFMXActivity.class);
        click(activity.findViewById(R.id.left_layout));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void summarySectionsOpenAndClose() {
        JFHZActivity activity = start(JFHZActivity.class, new Intent("ToJFHZAct").putExtra("hxId", "13800000001"));
        View points = activity.findViewById(R.id.cfjfWholeLinear);
        View management = activity.findViewById(R.id.manageWholeLinear);
        // Both sections start collapsed, and toggling one leaves the other as it was.
        assertEquals(View.GONE, points.getVisibility());
        click(activity.findViewById(R.id.cfjfLinear));
        assertEquals(View.VISIBLE, points.getVisibility());
        click(activity.findViewById(R.id.managejfLinear));
        assertEquals(View.VISIBLE, management.getVisibility());
        click(activity.findViewById(R.id.cfjfLinear));
        assertEquals(View.GONE, points.getVisibility());
        assertEquals(View.VISIBLE, management.getVisibility());
    }

    @Test
    public void financeMenuOpensEachScreenForTheUser() {
        FinaMangActivity activity = start(FinaMangActivity.class, new Intent("ToFinaMangAct").putExtra("hxId", "13800000001"));
        // rows, screens and actions are parallel arrays: each row must start its screen with that
        // action and pass the user's hxId through.
        int[] rows = {R.id.jfzzLinear, R.id.jfzhLinear, R.id.jfhzLinear, R.id.sqtxLinear};
        Class<?>[] screens = {JFZZActivity.class, JFZHActivity.class, JFHZActivity.class, SQTXActivity.class};
        String[] actions = {"ToJFZZAct", "ToJFZHAct", "ToJFHZAct", "ToSQTXAct"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Intent intent = nextStarted(activity, screens[i]);
            assertEquals(actions[i], intent.getAction());
            assertEquals("13800000001", intent.getStringExtra("hxId"));
        }
        // sqtxItemLinear starts no activity.
        click(activity.findViewById(R.id.sqtxItemLinear));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
