/*
 * Tests three income screens: the withdrawal form (TXActivity), the income summary (MySRActivity)
 * and the money log (STMXActivity), each against the server's answers on its manage/ paths. form
 * builds the withdrawal screen from the same action and extras the summary sends, then fills the
 * bank fields, so each test only changes the amount or the code. A withdrawal takes two steps.
 * Submitting sends manage/tixian_sms and shows a code dialog. Confirming the code sends
 * manage/tixian, finishes the form and starts the result screen. income waits for the summary's
 * figures before a test reads or clicks anything.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.itemCount;
import static com.hq128.chatuidemo.Screens.nextStarted;
import static com.hq128.chatuidemo.Screens.requestCount;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.type;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Income: the figures, withdrawing them and the money log. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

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

    /** The income withdrawal form for a balance, with the bank filled in. */
    private static TXActivity form(String balance) {
        return form(balance, "13800000001");
    }

    private static TXActivity form(String balance, String phone) {
        // ktxjeNumStr is the balance the form checks the amount against, and realName fills
        // nameText.
        Intent intent = new Intent("ToTXActTop").putExtra("ktxjeNumStr", balance)
                .putExtra("phoneNum", phone).putExtra("realName", "张伟");
        TXActivity activity = Robolectric.buildActivity(TXActivity.class, intent).setup().get();
        // The bank name, branch and card number are filled here, so the form's checks only fail on
        // what a test changes.
        type(activity, R.id.yhNameText, "中国银行");
        type(activity, R.id.zhNameText, "和平支行");
        type(activity, R.id.bankNumText, "6222020012345678");
        return activity;
    }

    @Test
    public void withdrawsAllIncomeWithTheSmsCode() {
        TXActivity activity = form("1200.00");
        assertEquals("张伟", text(activity, R.id.nameText));
        // Clicking qbtxText copies the whole balance into the amount field.
        click(activity.findViewById(R.id.qbtxText));
        assertEquals("1200.00", text(activity, R.id.txjeEditText));
        click(activity.findViewById(R.id.submitText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // The phone is masked as its first three and last four digits around four stars, so
        // 13800000001 becomes 138****0001.
        assertEquals("请输入验证码，已发送至138****0001", ((TextView) dialog.getView(R.id.jfzzTitleText)).getText().toString());
        waitFor(() -> activity.getString(R.string.yzmfscgstr).equals(ShadowToast.getTextOfLatestToast()));
        // The SMS request body carries a data field.
        assertNotNull(server.last("manage/tixian_sms").json.get("data"));

        ((EditText) dialog.getView(R.id.jfzzEditText)).setText("123456");
        click(dialog.getView(R.id.jfzzSubmitText));
        // The form finishes only after the code is confirmed and manage/tixian is sent. The result
        // screen then receives txId and the amount.
        waitFor(activity::isFinishing);
        assertNotNull(server.last("manage/tixian").json.get("datas"));
        Intent result = nextStarted(activity, TXResultDetailActivity.class);
        assertEquals("2048", result.getStringExtra("txId"));
        assertEquals("1200.00", result.getStringExtra("txjeNumStr"));
        // The withdrawal also sends an application broadcast, and UPDATEMYSRACTION is the first
        // one recorded.
        assertEquals("UPDATEMYSRACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void anIncomeWithdrawalAboveTheBalanceIsRefused() {
        TXActivity activity = form("1200.00");
        // 1300 is more than the balance of 1200.00, so the form stops with a toast before sending
        // any SMS request.
        type(activity, R.id.txjeEditText, "1300");
        click(activity.findViewById(R.id.submitText));
        assertEquals(activity.getString(R.string.ktxjenotdysumjestr), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("manage/tixian_sms"));
    }

    @Test
    public void incomeWithdrawalRules() {
        // Order of checks: once the bank name is cleared, its toast replaces the zero-balance
        // toast, so the bank name is checked before the balance.
        TXActivity empty = form("0.00");
        type(empty, R.id.txjeEditText, "100");
        click(empty.findViewById(R.id.submitText));
        assertEquals(empty.getString(R.string.ktxjeis0str), ShadowToast.getTextOfLatestToast());
        type(empty, R.id.yhNameText, "");
        click(empty.findViewById(R.id.submitText));
        assertEquals(empty.getString(R.string.yhnamenotnullstr), ShadowToast.getTextOfLatestToast());

        TXActivity activity = form("1200.00");
        type(activity, R.id.txjeEditText, "100");
        click(activity.findViewById(R.id.submitText));
        waitFor(() -> activity.getString(R.string.yzmfscgstr).equals(ShadowToast.getTextOfLatestToast()));
        // Confirming with an empty code field shows the code-required toast and sends no
        // manage/tixian.
        click(((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.jfzzSubmitText));
        assertEquals(activity.getString(R.string.yzmnotnullstr), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("manage/tixian"));
    }

    @Test
    public void aTenDigitPhoneNumberIsShownWhole() {
        // A ten-digit number is shown unmasked, unlike the eleven-digit one.
        TXActivity activity = form("1200.00", "1380000001");
        type(activity, R.id.txjeEditText, "100");
        click(activity.findViewById(R.id.submitText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入验证码，已发送至1380000001", ((TextView) dialog.getView(R.id.jfzzTitleText)).getText().toString());
    }

    private static MySRActivity income() {
        Intent intent = new Intent("ToMySRAct").putExtra("phoneNum", "13800000001").putExtra("realName", "张伟");
        MySRActivity activity = Robolectric.buildActivity(MySRActivity.class, intent).setup().get();
        // Waiting on the withdrawable figure of 1200.00 makes sure manage/getMoney has answered
        // before the other fields are read.
        waitFor(() -> text(activity, R.id.xssrktxNumText).equals("1200.00"));
        return activity;
    }

    @Test
    public void showsTheIncomeFigures() {
        MySRActivity activity = income();
        // Of these figures, only zsjeNumText carries a unit: a space and 元.
        assertEquals("300.00 元", text(activity, R.id.zsjeNumText));
        assertEquals("20.00", text(activity, R.id.zrsyNumText));
        assertEquals("5600.00", text(activity, R.id.ljsyNumText));
        assertEquals(activity.getString(R.string.mdxzstr), text(activity, R.id.yqsrDoorSelectText));
        assertNotNull(server.last("manage/getMoney").json.get("data"));
    }

    @Test
    public void withdrawsFromTheIncomeOrAfterTheNotice() {
        MySRActivity activity = income();
        click(activity.findViewById(R.id.xssrTxLinear));
        Intent top = nextStarted(activity, TXActivity.class);
        assertEquals("ToTXActTop", top.getAction());
        assertEquals("1200.00", top.getStringExtra("ktxjeNumStr"));
        assertEquals("张伟", top.getStringExtra("realName"));

        // The invite-income withdrawal shows a notice first. Only confirming the notice starts
        // TXActivity, and it uses the action ToTXActButton instead of ToTXActTop.
        click(activity.findViewById(R.id.yqsrTxLinear));
        BaseDialog notice = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("单人累计卖出5台车后才可提现邀请收入", ((TextView) notice.getView(R.id.contentText)).getText().toString());
        click(notice.getView(R.id.confirmText));
        assertEquals("ToTXActButton", nextStarted(activity, TXActivity.class).getAction());
    }

    @Test
    public void opensRecordsShopAndMoneyLog() {
        MySRActivity activity = income();
        click(activity.findViewById(R.id.xssrStmxLinear));
        nextStarted(activity, TXJLActivity.class);
        click(activity.findViewById(R.id.yqsrDoorSelectLinear));
        nextStarted(activity, SFRZActivity.class);
        // The right title button must be showing before it can be clicked.
        Screens.rightButtonShows(activity);
        click(activity.findViewById(R.id.right_button));
        nextStarted(activity, STMXActivity.class);
    }

    @Test
    public void theRulesDialogShowsTheServersFigures() {
        MySRActivity activity = income();
        click(activity.findViewById(R.id.wenhaoLinear));
        BaseDialog rules = (BaseDialog) ShadowDialog.getLatestDialog();
        String content = ((TextView) rules.getView(R.id.contentText)).getText().toString();
        // The rules text is built from the figures in the server's answer: 20.00 a day and 50.00
        // for every three referrals.
        assertTrue(content, content.startsWith("·每日赠送20.00元收益；\n·每推荐3位店员奖励50.00元；"));
        click(rules.getView(R.id.confirmText));
        assertTrue(!rules.isShowing());
    }

    @Test
    public void incomeFigureRules() {
        // With this answer the shop label switches to ckwdmdstr, and the test waits on that as the
        // sign the answer has been applied. The empty money string shows as 0.00.
        server.answer("manage/getMoney", "{\"status\":10000,\"data\":{\"money\":\"\",\"sid\":\"12\"}}");
        MySRActivity activity = Robolectric.setupActivity(MySRActivity.class);
        waitFor(() -> text(activity, R.id.yqsrDoorSelectText).equals(activity.getString(R.string.ckwdmdstr)));
        assertEquals("0.00", text(activity, R.id.xssrktxNumText));
        assertEquals("0.00 元", text(activity, R.id.zsjeNumText));
    }

    @Test
    public void moneyLogShowsEntriesAndOpensTheirOrder() {
        STMXActivity activity = Robolectric.setupActivity(STMXActivity.class);
        RecyclerView list = activity.findViewById(R.id.stmxItemRecyclerView);
        // Position 2 is the last of the three entries, so waiting for its view holder means the
        // whole first page is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View payout = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(activity.getString(R.string.yhtchqlr1str), text(first, R.id.titleText));
        // An income entry gets a leading plus sign. The payout at position 2 shows its amount
        // without a sign.
        assertEquals("+1000.00元", text(first, R.id.moneyNumText));
        assertEquals(activity.getString(R.string.yhtixianstr), text(payout, R.id.titleText));
        assertEquals("500.00元", text(payout, R.id.moneyNumText));
        assertNotNull(server.last("manage/money_log").json.get("data"));

        click(first.findViewById(R.id.itemWholeLinear));
        Intent order = nextStarted(activity, XSOrderDetailActivity.class);
        assertEquals("88", order.getStringExtra("netid"));
        assertEquals("13800000011", order.getStringExtra("userid"));
        click(payout.findViewById(R.id.itemWholeLinear));
        // Clicking a payout starts nothing. Clicking an income entry starts its order with netid
        // and userid.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadMoreKeepsTheMoneyLog() {
        STMXActivity activity = Robolectric.setupActivity(STMXActivity.class);
        RecyclerView list = activity.findViewById(R.id.stmxItemRecyclerView);
        waitFor(() -> itemCount(list) == 3);
        // From here on every manage/money_log request fails, so only the load-more request is hit.
        server.answer("manage/money_log", BackendStub.FAILURE);
        ShareTest.pullUp(activity.findViewById(R.id.stmxTwink));
        // Two requests are made: the first page and the failed load-more. The three loaded entries
        // stay, and problemView stays hidden.
        waitFor(() -> requestCount(server, "manage/money_log") == 2);
        Screens.settled();
        assertEquals(3, itemCount(list));
        assertEquals(View.GONE, activity.findViewById(R.id.problemView).getVisibility());
    }

    @Test
    public void anEmptyMoneyLogShowsTheNoDataView() {
        // An empty data array makes problemView visible.
        server.answer("manage/money_log", "{\"status\":10000,\"data\":[]}");
        STMXActivity activity = Robolectric.setupActivity(STMXActivity.class);
        waitFor(() -> activity.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
    }
}
