/*
 * Robolectric tests of the customer management screens, run against the backend that
 * Screens.server() returns; the tests read its request log with requestCount and last. setUp logs
 * in 13800000001 with IS_USER 1 and refills the static month list the time pickers offer, so
 * pick(0) and pick(1) choose 2019年4月 and 2019年5月. A role is changed by rewriting IS_USER before
 * the next screen is set up. Loads are awaited with waitFor on something visible, such as a row
 * count or a label. The phone test checks PHONE directly through RegexUtil.match.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.drag;
import static com.hq128.chatuidemo.Screens.nextStartedName;
import static com.hq128.chatuidemo.Screens.requestCount;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.visibleFragment;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.SalesOrderTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
import com.hq128.chatuidemo.utils.RegexUtil;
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

import java.util.Arrays;

import lecho.lib.hellocharts.view.ColumnChartView;
import stub.server.BackendStub;

/** Customer management: KHGLFragment, the customer lists, search, detail and the new-customer form. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * Matches an 11-digit number: 1, then one allowed two-digit pair, then 8 digits. The pair may
     * be 3 with any digit, 4 with 0 or 5 to 9, 5 with any digit but 4, 66, 7 with 0, 1 or 3 to 8,
     * 8 with any digit, 98 or 99. So 14712345678 passes, while 14412345678, 16512345678 and
     * 19012345678 fail on their pair.
     */
    private static final String PHONE = "^1(3\\d|4[056789]|5[012356789]|66|7[01345678]|8\\d|9[89])\\d{8}$";

    private BackendStub server;
    private Application app;

    /**
     * The month list is static on YWZXActivity, so it is cleared before it is refilled. Without
     * that, entries left by earlier tests would change what pick(0) and pick(1) choose. SID 3 and
     * IS_USER 1 go into preferences before any screen is set up.
     */
    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setString(app, "IS_USER", "1");
        PreferenceUtils.setString(app, "SID", "3");
        YWZXActivity.yearAndMonthLists.clear();
        YWZXActivity.yearAndMonthLists.addAll(Arrays.asList("2019年4月", "2019年5月"));
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void showsTheMonthsCustomersByDayAndOpensTheList() {
        DataReportActivity activity = Robolectric.setupActivity(DataReportActivity.class);
        click(activity.findViewById(R.id.khglLinear));
        // After the click, the customer fragment is the second one in the fragment manager.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(1);
        View view = fragment.getView();
        // The chart is read only once the count label shows 8, the sign that the month's data has
        // arrived.
        waitFor(() -> text(view, R.id.xsOrderNumText).equals("8"));
        ColumnChartView chart = view.findViewById(R.id.chart);
        // Column 4 holds 4, and column 30 exists and holds 0, so the chart has at least 31
        // columns. The viewport top is expected to be 15.
        assertEquals(4f, chart.getColumnChartData().getColumns().get(4).getValues().get(0).getValue(), 0f);
        assertEquals(0f, chart.getColumnChartData().getColumns().get(30).getValues().get(0).getValue(), 0f);
        assertEquals(15f, chart.getMaximumViewport().top, 0f);

        click(view.findViewById(R.id.selectTimeLinear));
        // Picking month 0 shows 2019年04月, with a two-digit month, in both time labels. It also
        // asks for the customers again, which makes the second manage/getClient request after the
        // one made on opening.
        pick(0);
        assertEquals("2019年04月", text(view, R.id.selectTimeText));
        assertEquals("2019年04月", text(view, R.id.cjsjbSelectTimeText));
        waitFor(() -> requestCount(server, "manage/getClient") == 2);
        click(view.findViewById(R.id.khglNumLinear));
        assertEquals(KHGLOneActivity.class.getName(), nextStartedName(activity));
    }

    @Test
    public void switchesTabsSearchesAndAddsACustomer() {
        KHGLOneActivity activity = Robolectric.setupActivity(KHGLOneActivity.class);
        assertNotNull(visibleFragment(activity).getView().findViewById(R.id.khglAllItemRec));
        // Each tab swaps the visible fragment, told apart by the list id it holds, and moves the
        // bar under the tabs.
        click(activity.findViewById(R.id.chengJiaoLinear));
        assertNotNull(visibleFragment(activity).getView().findViewById(R.id.khglCJItemRec));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chengJiaoHirBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.allHirBar).getVisibility());
        click(activity.findViewById(R.id.allHirLinear));
        assertNotNull(visibleFragment(activity).getView().findViewById(R.id.khglAllItemRec));
        // The search link and the add icon each start their own screen. nextStartedName reads the
        // intent Robolectric recorded.
        click(activity.findViewById(R.id.searchLinear));
        assertEquals(KHGLSearchActivity.class.getName(), nextStartedName(activity));
        click(activity.findViewById(R.id.newAddKHImg));
        assertEquals(CreatKHActivity.class.getName(), nextStartedName(activity));

        // only admins (IS_USER 1) add customers
        PreferenceUtils.setString(app, "IS_USER", "0");
        // The seller screen is set up fresh after IS_USER becomes 0.
        KHGLOneActivity seller = Robolectric.setupActivity(KHGLOneActivity.class);
        assertEquals(View.GONE, seller.findViewById(R.id.newAddKHImg).getVisibility());
    }

    @Test
    public void browsesAllCustomersOpensOneAndSwipesOneAway() {
        KHGLOneActivity activity = Robolectric.setupActivity(KHGLOneActivity.class);
        View view = visibleFragment(activity).getView();
        RecyclerView list = view.findViewById(R.id.khglAllItemRec);
        // The first page holds three customers. With IS_USER 1, only row 0 shows a delete view.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("刘洋", text(first, R.id.nameText));
        assertEquals("已电话联系", text(first, R.id.cgStatusText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.deleteView).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.deleteView).getVisibility());

        // a pull up adds the next page, a pull down starts again, so does another month
        drag(view.findViewById(R.id.khglAllTwink), 100, 600, 100, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        drag(view.findViewById(R.id.khglAllTwink), 100, 100, 100, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(view.findViewById(R.id.selectTimeLinear));
        pick(1);
        assertEquals("2019年05月", text(view, R.id.selectTimeText));
        // By now there have been four manage/user_client_list requests: opening, the next page,
        // the reload and the month change. The wait also requires the latest dialog to be hidden
        // before any row is touched.
        waitFor(() -> requestCount(server, "manage/user_client_list") == 4 && !ShadowDialog.getLatestDialog().isShowing());

        // After the reload, row 1 is 周婷. The detail intent carries the row's entity as a
        // parcelable under kHGLItemEntity.
        click(row(list, 1).findViewById(R.id.khglitemWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("KHGLFraToKHDetail", detail.getAction());
        assertEquals("周婷", detail.<KHGLItemEntity.DataBean>getParcelableExtra("kHGLItemEntity").getName());

        View swipe = row(list, 0).findViewById(R.id.swipelayout);
        // A drag from x 900 to x 300 swipes row 0 to the left. It stays open by exactly the delete
        // view's width, and tapping delete closes the swipe before the confirmation dialog
        // appears.
        drag(swipe, 900, 40, 300, 40);
        assertTrue(swipe.getScrollX() > 0);
        assertEquals(row(list, 0).findViewById(R.id.deleteView).getWidth(), swipe.getScrollX());
        click(row(list, 0).findViewById(R.id.deleteView));
        assertEquals(0, swipe.getScrollX());
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        // Confirming sends manage/del_client with a datas field and drops the row, taking the
        // count from 3 to 2.
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("manage/del_client").json.get("datas"));
    }

    @Test
    public void sellersSeeTheSourceAndNoDelete() {
        // With IS_USER 0, the same first row shows its source 朋友介绍 and hides delete.
        PreferenceUtils.setString(app, "IS_USER", "0");
        KHGLOneActivity activity = Robolectric.setupActivity(KHGLOneActivity.class);
        RecyclerView list = visibleFragment(activity).getView().findViewById(R.id.khglAllItemRec);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.laiyuanLinear).getVisibility());
        assertEquals("朋友介绍", text(first, R.id.laiyuanText));
        assertEquals(View.GONE, first.findViewById(R.id.deleteView).getVisibility());
    }

    @Test
    public void browsesClosedDealsAndOpensOne() {
        KHGLOneActivity activity = Robolectric.setupActivity(KHGLOneActivity.class);
        click(activity.findViewById(R.id.chengJiaoLinear));
        View view = visibleFragment(activity).getView();
        RecyclerView list = view.findViewById(R.id.khglCJItemRec);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已成交", text(row(list, 0), R.id.cgStatusText));
        click(view.findViewById(R.id.selectTimeLinear));
        pick(0);
        // Picking a month reloads the closed deals, which makes the second manage/client_list
        // request.
        waitFor(() -> requestCount(server, "manage/client_list") == 2);
        click(row(list, 0).findViewById(R.id.khglitemWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KHDetailActivity.class.getName(), detail.getComponent().getClassName());
        // From this tab the intent names KHDetailActivity and carries customer 42.
        assertEquals("42", detail.<KHGLItemEntity.DataBean>getParcelableExtra("kHGLItemEntity").getId());
    }

    @Test
    public void searchesCustomersAndOpensOne() {
        KHGLSearchActivity activity = Robolectric.setupActivity(KHGLSearchActivity.class);
        EditText box = activity.findViewById(R.id.khglSearchEditText);
        box.setText("刘");
        // The search runs on the IME search action, not while typing. Three results come back, and
        // row 2 is 吴磊.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.khglSearchCJItemRec);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2).findViewById(R.id.khglitemWholeLinear));
        assertEquals("吴磊", shadowOf(activity).getNextStartedActivity()
                .<KHGLItemEntity.DataBean>getParcelableExtra("kHGLItemEntity").getName());
        // The clear icon empties the box, and cancel finishes the screen.
        click(activity.findViewById(R.id.clearImg));
        assertEquals("", box.getText().toString());
        click(activity.findViewById(R.id.cancelText));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the customer from JSON with Gson and opens KHDetailActivity with the list's action
     * KHGLFraToKHDetail. The tests expect sex 0 to show as 男 and emoney 15 to fill the upper
     * budget field. gj becomes the note's hint, and beizhu, 7 characters long, sets the counter to
     * 7/200.
     */
    private KHDetailActivity detail() {
        KHGLItemEntity.DataBean customer = new Gson().fromJson("{\"id\":\"41\",\"name\":\"刘洋\",\"phone\":\"13900000041\","
                + "\"sex\":\"0\",\"weixin\":\"liuyang41\",\"laiyuan\":\"朋友介绍\",\"smoney\":\"10\",\"emoney\":\"15\","
                + "\"beizhu\":\"想买紧凑型轿车\",\"stat\":\"0\",\"gj\":\"已电话联系\"}", KHGLItemEntity.DataBean.class);
        Intent intent = new Intent("KHGLFraToKHDetail").putExtra("kHGLItemEntity", customer);
        return Robolectric.buildActivity(KHDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsACustomerAndSavesAFollowUpNote() {
        KHDetailActivity activity = detail();
        View view = activity.getWindow().getDecorView();
        assertEquals("刘洋", text(view, R.id.nameEditText));
        assertEquals("男", text(view, R.id.sexEditText));
        assertEquals("朋友介绍", text(view, R.id.laiYuanEditText));
        assertEquals("15", text(view, R.id.yusuanHEditText));
        assertEquals("7/200", text(view, R.id.fontNumPointText));
        EditText note = activity.findViewById(R.id.gjsmEditText);
        assertEquals("已电话联系", note.getHint().toString());

        // Saving with a note sends manage/edit_client and finishes the screen. It also sends
        // UPDATEKEHUGLITEMACTION as the test's first broadcast.
        note.setText("已约到店试驾");
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightButton());
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("manage/edit_client").json.get("datas"));
        assertEquals("UPDATEKEHUGLITEMACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void followUpNeedsANote() {
        KHDetailActivity activity = detail();
        // With the note left empty, saving stops at a toast. server.last returns null because no
        // manage/edit_client request was made.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightButton());
        assertEquals("跟进说明不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("manage/edit_client"));
        // shop clerks (IS_USER 2) only read
        PreferenceUtils.setString(app, "IS_USER", "2");
        // A second detail screen is opened after IS_USER becomes 2, and its note field is
        // disabled.
        assertFalse(detail().findViewById(R.id.gjsmEditText).isEnabled());
    }

    /**
     * Opens the new-customer form and fills only the name and phone, the two fields the other
     * tests vary. With both filled, submit is expected to be enabled.
     */
    private CreatKHActivity form(String name, String phone) {
        CreatKHActivity activity = Robolectric.setupActivity(CreatKHActivity.class);
        ((EditText) activity.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) activity.findViewById(R.id.phonenumEditText)).setText(phone);
        return activity;
    }

    @Test
    public void createsACustomer() {
        CreatKHActivity activity = form("赵云", "13912345678");
        ((EditText) activity.findViewById(R.id.weixinnumEditText)).setText("zhaoyun");
        ((EditText) activity.findViewById(R.id.laiYuanEditText)).setText("老客户介绍");
        ((EditText) activity.findViewById(R.id.gcxqEditText)).setText("预算内的MPV");
        // 预算内的MPV is 4 + 3 = 7 characters, so the counter reads 7/200.
        assertEquals("7/200", text(activity.getWindow().getDecorView(), R.id.fontNumPointText));
        click(activity.findViewById(R.id.sexEditText));
        // pick(1) on the sex chooser selects 女.
        pick(1);
        assertEquals("女", text(activity.getWindow().getDecorView(), R.id.sexEditText));
        View submit = activity.findViewById(R.id.tiJiaoText);
        assertTrue(submit.isEnabled());
        click(submit);
        // Success finishes the form, shows the toast 提交成功 and sends the same
        // UPDATEKEHUGLITEMACTION broadcast the detail save uses.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("Manage/add_client").json.get("datas"));
        assertEquals("UPDATEKEHUGLITEMACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void newCustomerNeedsAValidPhone() {
        // 12345678901 has eleven digits but starts with 12, a pair PHONE rejects. The form answers
        // with a toast.
        CreatKHActivity activity = form("赵云", "12345678901");
        click(activity.findViewById(R.id.tiJiaoText));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // An empty phone keeps submit disabled, and neither form sent Manage/add_client.
        assertFalse(form("赵云", "").findViewById(R.id.tiJiaoText).isEnabled());
        assertNull(server.last("Manage/add_client"));
    }

    @Test
    public void phoneNumbersFollowTheCarriersPrefixes() {
        // One accepted number for each prefix group: 13x, 147, 159, 166, 178, 188 and 199.
        for (String ok : new String[]{"13012345678", "14712345678", "15912345678", "16612345678", "17812345678",
                "18812345678", "19912345678"}) {
            assertTrue(ok, RegexUtil.match(PHONE, ok));
        }
        // Rejected: pairs outside the pattern (144, 154, 165, 190), 10 and 12 digits, a leading 2,
        // and a letter in place of a digit.
        for (String bad : new String[]{"14412345678", "15412345678", "16512345678", "19012345678", "1381234567",
                "138123456789", "23812345678", "1381234567a"}) {
            assertFalse(bad, RegexUtil.match(PHONE, bad));
        }
    }
}
