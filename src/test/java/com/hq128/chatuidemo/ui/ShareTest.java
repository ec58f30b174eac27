/*
 * Covers the referral list and its detail, and the list of people shared with and its detail,
 * under Robolectric with a backend stub. The screens encrypt their request fields, so the tests
 * check what was sent through the plain log lines the screens write first, which lastSent reads
 * back. referrals and myShares open their lists and wait for the stub's first page of three rows.
 * pullUp plays the drag that loads the next page, and the month test borrows the picker helper
 * from BusinessHubTest.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.BusinessHubTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJShareitemEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hqhy.freshlayout.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

/** My referrals (HQZJShare, ShareDetail) and the people I shared with (MyShare, MyShareDetail). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Handle on the backend stub from Screens.server(). Tests reset it and look up the last
     * request per path.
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

    /** The request fields the screen logged before encrypting them (the stand-in can't read them). */
    static String lastSent(String tag, String marker) {
        // Stays null when the tag has no line starting with marker.
        String sent = null;
        // Later log items overwrite earlier ones, so the message of the most recent request is
        // returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(marker)) {
                sent = item.msg;
            }
        }
        return sent;
    }

    /** Pulls the list up past its end, as a finger does to load more. */
    static void pullUp(RefreshLayout layout) {
        // All three events share one timestamp; only the coordinates drive the layout.
        long t = SystemClock.uptimeMillis();
        // A press at y 800 moved to y 300 is a 500-pixel upward drag, which pulls past the end of
        // the list.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // Releasing at the moved point ends the drag and triggers the load.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    private HQZJShareActivity referrals() {
        HQZJShareActivity activity = Robolectric.setupActivity(HQZJShareActivity.class);
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        // The stub's first page holds three referrals.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void searchesReferralsByFieldAndKeyword() {
        HQZJShareActivity activity = referrals();
        ((Spinner) activity.findViewById(R.id.shareItemSpinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.inputShareNameEditText)).setText(" 赵 敏");
        // Clears recorded requests, so the tj_list found next is the one this query sent.
        server.reset();
        click(activity.findViewById(R.id.shareItemQueryText));
        waitFor(() -> server.last("team/tj_list") != null);
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        String sent = lastSent("HQZJShareActivity", ",ToLoginMap=");
        // Spinner selection 1 sends type=name, the keyword arrives with every space removed
        // including the inner one, and the query restarts at page 1.
        assertTrue(sent, sent.contains("type=name") && sent.contains("keywords=赵敏") && sent.contains("page=1"));
        assertEquals("赵敏", text(row(list, 0), R.id.shareInerNameText));
    }

    @Test
    public void emptyQueryIsRefused() {
        HQZJShareActivity activity = referrals();
        // Cleared first, so a null tj_list below proves the refusal sent nothing.
        server.reset();
        ((EditText) activity.findViewById(R.id.inputShareNameEditText)).setText("  ");
        // Text made only of spaces counts as an empty query.
        click(activity.findViewById(R.id.shareItemQueryText));
        assertEquals("查询内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("team/tj_list"));
    }

    @Test
    public void loadingMoreAddsTheNextPage() {
        HQZJShareActivity activity = referrals();
        // msgTwink is the RefreshLayout wrapping the list.
        pullUp(activity.findViewById(R.id.msgTwink));
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        // The second page adds three more rows rather than replacing the first three.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(lastSent("HQZJShareActivity", ",ToLoginMap=").contains("page=2"));
    }

    @Test
    public void referralDetailShowsTheMemberAndOpensTheirGroupAndCars() {
        HQZJShareActivity list = referrals();
        // Row 0 is an active member, so both links below open screens.
        click(row(list.findViewById(R.id.shareItemRecyclerView), 0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, toDetail).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("13800000011", text(root, R.id.usernameText));
        assertEquals("赵敏", text(root, R.id.nameText));
        assertEquals("3", text(root, R.id.sharepersonnumText));
        assertEquals("8", text(root, R.id.sharepersonsumnumText));
        assertEquals("已激活", text(root, R.id.currentstateText));
        click(detail.findViewById(R.id.lookPtLinear));
        Intent group = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupBuyPersonActivity.class.getName(), group.getComponent().getClassName());
        // The group screen gets the member's hxId.
        assertEquals("201", group.getStringExtra("hxId"));
        click(detail.findViewById(R.id.lookcarinfoLinear));
        Intent cars = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("ToCarInfo", cars.getAction());
    }

    @Test
    public void carInfoIsClosedForAMemberNotYetActive() {
        HQZJShareActivity list = referrals();
        // Row 2 of the stub's list has an abnormal activation state, so its car info stays closed
        // and nothing starts.
        click(row(list.findViewById(R.id.shareItemRecyclerView), 2));
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("激活异常", text(detail.getWindow().getDecorView(), R.id.currentstateText));
        click(detail.findViewById(R.id.lookcarinfoLinear));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aMemberWithoutAStateIsNotActive() {
        // A member whose JSON has no state field, parsed with Gson.
        HQZJShareitemEntity.DataBean member = new Gson().fromJson("{\"id\":\"204\",\"username\":\"13800000014\","
                + "\"name\":\"李雷\",\"all\":0,\"isfanli\":\"0\"}", HQZJShareitemEntity.DataBean.class);
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent("ToShareDetails").putExtra("hQZJShareitemEntityDataBean", member)).setup().get();
        // A missing state is shown as not activated.
        assertEquals("未激活", text(detail.getWindow().getDecorView(), R.id.currentstateText));
        click(detail.findViewById(R.id.lookcarinfoLinear));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private MyShareActivity myShares() {
        MyShareActivity activity = Robolectric.setupActivity(MyShareActivity.class);
        RecyclerView list = activity.findViewById(R.id.myshareItemRec);
        // The stub's first page holds three people.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void browsesPeopleISharedWithForThisMonth() {
        MyShareActivity activity = myShares();
        long now = System.currentTimeMillis();
        // The month label defaults to the current date as NumUtils.stampToDate formats it. The
        // request sends the current year and month as NumUtils.stampToYearAndMont formats them.
        assertEquals(NumUtils.stampToDate(now), text(activity.getWindow().getDecorView(), R.id.myshareTimeText));
        assertTrue(lastSent("MyShareActivity", ",initGetShareListMap=").contains("time=" + NumUtils.stampToYearAndMont(now)));
        RecyclerView list = activity.findViewById(R.id.myshareItemRec);
        assertEquals("钱进", text(row(list, 1), R.id.shareNameText));
        // Earnings show as currency with two decimals, and a zero amount still shows 0.00.
        assertEquals("￥100.00", text(row(list, 1), R.id.shareNumText));
        assertEquals("￥0.00", text(row(list, 2), R.id.shareNumText));
    }

    @Test
    public void theChosenMonthIsSent() {
        // Opening YWZXActivity with a registration time fills the shared month list that the
        // picker offers, so it must happen before the share list opens. Row 1 is then the month
        // after the registration month.
        Intent hub = new Intent("IndexToNoticeAnnoAct").putExtra("regtime", "2019-03-15 10:20:30");
        Robolectric.buildActivity(YWZXActivity.class, hub).setup();
        MyShareActivity activity = myShares();
        // Cleared so the fx_list found next is the request for the picked month.
        server.reset();
        click(activity.findViewById(R.id.selectTimeLinear));
        pick(1);
        waitFor(() -> server.last("team/fx_list") != null);
        assertEquals("2019年04月", text(activity.getWindow().getDecorView(), R.id.myshareTimeText));
        // The label shows the month in Chinese year-month form, while the request sends it as
        // year-dash-month.
        assertTrue(lastSent("MyShareActivity", ",initGetShareListMap=").contains("time=2019-04"));
    }

    @Test
    public void shareDetailShowsEarningsAndOpensTheProfile() {
        MyShareActivity activity = myShares();
        click(row(activity.findViewById(R.id.myshareItemRec), 0));
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        // Row 0 opens the detail with action MyShareToDetail.
        assertEquals("MyShareToDetail", toDetail.getAction());

        MyShareDetailActivity detail = Robolectric.buildActivity(MyShareDetailActivity.class, toDetail).setup().get();
        View root = detail.getWindow().getDecorView();
        // The earnings are shown as currency with two decimals.
        assertEquals("￥200.00", text(root, R.id.shareLiRumNumText));
        assertEquals("赵敏", text(root, R.id.shareNameText));
        assertEquals("13800000011", text(root, R.id.sharePhoneText));
        assertEquals("2019-05-20 09:12:00", text(root, R.id.regTimeText));
        // The profile opens from the title bar's right layout, not from a view in the page.
        click(((EaseTitleBar) detail.findViewById(R.id.title_bar)).getRightLayout());
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("MyShareZToPersonDetail", profile.getAction());
        // The profile receives the member's username, the same value the detail shows as the
        // phone.
        assertEquals("13800000011", profile.getStringExtra("username"));
    }
}
