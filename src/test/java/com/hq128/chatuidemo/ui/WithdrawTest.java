/*
 * Walks the points-withdrawal flow under Robolectric: the SQTXActivity form, the SMS-code dialog
 * and submission, the result page, the bill detail and the record list. The form helper waits
 * until the balance reply has filled the current balance, so the form tests start with limits
 * loaded. Submission takes two server steps, finance/sms and then finance/apply_tixian, and ends
 * by starting TXResultDetailActivity with the new withdrawal id. The result page passes that id on
 * to BillDetailActivity. Scripted answers for finance/txinfo and user/getTixian drive the failure
 * and stage cases.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.background;
import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.nextStarted;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.type;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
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

/** Withdrawing points to a bank card, the result, the records and one withdrawal's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Backend handle taken in setUp; tests script answers on it and read the last request per
     * endpoint.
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

    /** The withdrawal form once the user's balance and limits have arrived. */
    private static SQTXActivity form() {
        SQTXActivity activity = Robolectric.buildActivity(SQTXActivity.class,
                new Intent("ToSQTXAct").putExtra("hxId", "13800000001")).setup().get();
        // 12800.00 is the balance from the default txinfo reply; reading the form earlier would
        // hit the no-balance path that the end of withdrawalRules tests on purpose.
        waitFor(() -> text(activity, R.id.currentyeEditText).equals("12800.00"));
        return activity;
    }

    @Test
    public void withdrawsToTheChosenBankWithTheSmsCode() {
        SQTXActivity activity = form();
        // The account holder comes from the same reply and is not typed by the user.
        assertEquals("张伟", text(activity, R.id.khmEditText));
        type(activity, R.id.txjeEditText, "500");
        // The received amount updates as the amount is typed: 500 shows 497.0, so the form deducts
        // 3 from it.
        assertEquals("497.0", text(activity, R.id.sjjeEditText));
        click(activity.findViewById(R.id.khbankText));
        BaseDialog banks = (BaseDialog) ShadowDialog.getLatestDialog();
        // The bank picker is a dialog holding a list; row 1 picks the second bank, and its name
        // replaces the picker label.
        click(waitForRow(banks.getView(R.id.banckRec), 1));
        assertEquals("中国建设银行", text(activity, R.id.khbankText));
        type(activity, R.id.yhzhEditText, "6222020012345678");
        type(activity, R.id.khzhmEditText, "和平支行");

        // Submit first opens the code dialog and sends finance/sms; the dialog title keeps the
        // first three and last four digits of the login number and masks the middle four.
        click(activity.findViewById(R.id.submitText));
        BaseDialog code = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入验证码，已发送至138****0001", ((TextView) code.getView(R.id.jfzzTitleText)).getText().toString());
        waitFor(() -> activity.getString(R.string.yzmfscgstr).equals(ShadowToast.getTextOfLatestToast()));
        // The sms request carries its payload under data, while apply_tixian below uses datas.
        assertNotNull(server.last("finance/sms").json.get("data"));
        ((EditText) code.getView(R.id.jfzzEditText)).setText("123456");
        // Submitting the code sends apply_tixian; on success the form toasts, finishes and starts
        // the result page.
        click(code.getView(R.id.jfzzSubmitText));
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.txsqsuccesstr), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("finance/apply_tixian").json.get("datas"));
        Intent result = nextStarted(activity, TXResultDetailActivity.class);
        // The id 1024 comes from the apply reply, and bank, account and amount are passed on
        // exactly as entered.
        assertEquals("1024", result.getStringExtra("txId"));
        assertEquals("中国建设银行", result.getStringExtra("yhNameStr"));
        assertEquals("6222020012345678", result.getStringExtra("zhNumStr"));
        assertEquals("500", result.getStringExtra("txjeNumStr"));
    }

    @Test
    public void anAmountOffTheStepIsRefused() {
        SQTXActivity activity = form();
        // Amounts must be whole hundreds: 150 is refused on submit before any SMS request is sent.
        type(activity, R.id.txjeEditText, "150");
        click(activity.findViewById(R.id.submitText));
        assertEquals("提现金额必须是100的倍数", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("finance/sms"));
    }

    @Test
    public void withdrawalRules() {
        SQTXActivity activity = form();
        // A zero or a leading-zero amount is rejected while typing, without pressing submit.
        type(activity, R.id.txjeEditText, "0");
        assertEquals(activity.getString(R.string.txjenot0str), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.txjeEditText, "05");
        assertEquals(activity.getString(R.string.qsrzqdjestr), ShadowToast.getTextOfLatestToast());
        // Each amount fails a different check on submit: 50 is below the 100 minimum, 20000 is
        // above the 12800.00 balance, and 300 passes the amount checks but fails because no bank
        // is chosen.
        String[] amounts = {"50", "20000", "300"};
        String[] toasts = {"单笔金额不能小于100", activity.getString(R.string.txjenotdyzestr), activity.getString(R.string.khyhnotnullstr)};
        for (int i = 0; i < amounts.length; i++) {
            type(activity, R.id.txjeEditText, amounts[i]);
            click(activity.findViewById(R.id.submitText));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The right title-bar layout opens the withdrawal records.
        click(activity.findViewById(R.id.right_layout));
        nextStarted(activity, TXJLActivity.class);

        // With txinfo failing, the balance never arrives, so even a valid 100 is refused with the
        // zero-balance toast and no SMS request is sent.
        server.answer("finance/txinfo", BackendStub.FAILURE);
        SQTXActivity noBalance = Robolectric.buildActivity(SQTXActivity.class,
                new Intent("ToSQTXAct").putExtra("hxId", "13800000001")).setup().get();
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        type(noBalance, R.id.txjeEditText, "100");
        click(noBalance.findViewById(R.id.submitText));
        assertEquals(activity.getString(R.string.dqyew0str), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("finance/sms"));
    }

    @Test
    public void theResultShowsTheCardAndLeadsToTheBill() {
        Intent intent = new Intent("ToTxResultDetailAct").putExtra("txId", "1024")
                .putExtra("zhNumStr", "6222020012345678").putExtra("txjeNumStr", "500");
        TXResultDetailActivity activity = Robolectric.buildActivity(TXResultDetailActivity.class, intent).setup().get();
        // The result page shows only the last four digits of the account.
        assertEquals("5678", text(activity, R.id.txBankWhNumText));
        assertEquals("500", text(activity, R.id.txMoneyNumText));
        click(activity.findViewById(R.id.qckjdLinear));
        // Checking progress opens the bill for the same id and closes the result page.
        assertEquals("1024", nextStarted(activity, BillDetailActivity.class).getStringExtra("txId"));
        assertTrue(activity.isFinishing());
    }

    private static BillDetailActivity bill() {
        return Robolectric.buildActivity(BillDetailActivity.class,
                new Intent("ToBillDetailAct").putExtra("txId", "1024")).setup().get();
    }

    @Test
    public void theBillShowsAmountCardHolderAndStage() {
        BillDetailActivity activity = bill();
        // The amount is shown with the currency sign and two decimals, so the default 500 appears
        // as ￥500.00.
        waitFor(() -> text(activity, R.id.billMoneyNumText).equals("￥500.00"));
        assertEquals("银行卡（5678）", text(activity, R.id.billYhkNumText));
        assertEquals("张伟", text(activity, R.id.billYhkNameText));
        assertEquals("2019-05-06 10:20:30", text(activity, R.id.billCreatTimeText));
        assertEquals(activity.getString(R.string.yclwfkstr), text(activity, R.id.billMoneyStatusText));
        // With the default reply the first stage icon is huangdu, while the next stage stays
        // huidu.
        assertEquals(R.drawable.huangdu, background(activity, R.id.yclwfkGouImg));
        assertEquals(R.drawable.huidu, background(activity, R.id.yclyfkGouImg));
        assertNotNull(server.last("user/getTixian").json.get("data"));
    }

    @Test
    public void billStages() {
        // stat 0 leaves even the first stage icon huidu, and with this reply's bankcode the card
        // line stays empty.
        server.answer("user/getTixian", "{\"status\":10000,\"data\":{\"moneyapp\":\"300\",\"stat\":\"0\",\"bankcode\":\"1234\"}}");
        BillDetailActivity untreated = bill();
        waitFor(() -> text(untreated, R.id.billMoneyNumText).equals("￥300.00"));
        assertEquals(R.drawable.huidu, background(untreated, R.id.yclwfkGouImg));
        assertEquals("", text(untreated, R.id.billYhkNumText));

        // Stats 3 and 4 each hide the whole stage track cljdWholeLinear and show one text instead,
        // yhcxstr for 3 and glycxstr for 4.
        String[] stats = {"3", "4"};
        int[] texts = {R.string.yhcxstr, R.string.glycxstr};
        for (int i = 0; i < stats.length; i++) {
            // a cancelled withdrawal may come without its card number
            server.answer("user/getTixian", "{\"status\":10000,\"data\":{\"moneyapp\":\"300\",\"stat\":\"" + stats[i] + "\"}}");
            BillDetailActivity activity = bill();
            waitFor(() -> text(activity, R.id.billMoneyNumText).equals("￥300.00"));
            assertEquals(activity.getString(texts[i]), text(activity, R.id.cljdReplaceText));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cljdReplaceText).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.cljdWholeLinear).getVisibility());
        }
    }

    @Test
    public void recordsShowEachWithdrawalAndOpenItsBill() {
        TXJLActivity activity = Robolectric.setupActivity(TXJLActivity.class);
        RecyclerView list = activity.findViewById(R.id.txjlItemRecyclerView);
        // Records arrive from the server, so each row is read through waitForRow rather than at
        // once.
        View first = waitForRow(list, 0);
        assertEquals(activity.getString(R.string.xssrtxstr), text(first, R.id.titleText));
        assertEquals("500", text(first, R.id.moneyNumText));
        assertEquals(activity.getString(R.string.wclstr), text(first, R.id.txsSatusText));
        assertEquals(activity.getString(R.string.yhcxstr), text(waitForRow(list, 2), R.id.txsSatusText));
        // Clicking row 1's whole-row layout opens the bill for that record's own id, 1019.
        click(waitForRow(list, 1).findViewById(R.id.itemWholeLinear));
        assertEquals("1019", nextStarted(activity, BillDetailActivity.class).getStringExtra("txId"));
    }
}
