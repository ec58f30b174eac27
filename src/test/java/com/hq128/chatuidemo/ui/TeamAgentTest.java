/*
 * Drives the team and area-agent screens under Robolectric, with one logged-in user per test and a
 * BackendStub answering the app's requests. Each test builds an activity, usually from an action
 * intent carrying hxId. It then uses waitFor until the list or text fed by the server has arrived,
 * clicks views, and checks texts, visibilities, started intents, toasts and the requests sent.
 * server.reset clears recorded requests, server.answer scripts one endpoint's reply, and
 * server.last reads the latest request to an endpoint. The apply-form tests need provincesLoaded
 * to run first so that PersonFragment's static province lists are filled.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.itemCount;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.BusinessHubTest.pick;
import static com.hq128.chatuidemo.ui.ShareTest.lastSent;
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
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

/** The team (lineup, order-centre review) and the area agents (applications, lists, apply form). */
@RunWith(RobolectricTestRunner.class)
public class TeamAgentTest {

    /**
     * Backend handle taken from Screens in setUp before every test; answers scripted with it shape
     * the replies the screens under test receive.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Screens read the logged-in user from here; the token asserted later is tk followed by
        // this login number.
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void teamIsGroupedByRank() {
        // The lineup screen is opened for the user's hxId under the ToGroupBuyPerson action, the
        // same action the review screen uses when it opens a member's group.
        Intent intent = new Intent("ToGroupBuyPerson").putExtra("hxId", "13800000001");
        GroupBuyPersonActivity activity = Robolectric.buildActivity(GroupBuyPersonActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The rank texts are filled from a server reply, so the test waits until the first one is
        // non-empty before reading any of them.
        waitFor(() -> text(root, R.id.dzText).length() > 0);
        assertEquals("张伟", text(root, R.id.dzText));
        // Several members of one rank are joined into one text with the Chinese enumeration comma,
        // in reply order.
        assertEquals("赵敏、钱进", text(root, R.id.fdzText));
        assertEquals("孙丽", text(root, R.id.dyText));
        View members = activity.findViewById(R.id.fdzListView);
        // The fdz header toggles its member list: the first click makes it VISIBLE and the second
        // sets it back to GONE, not INVISIBLE.
        click(activity.findViewById(R.id.fdzLinear));
        assertEquals(View.VISIBLE, members.getVisibility());
        click(activity.findViewById(R.id.fdzLinear));
        assertEquals(View.GONE, members.getVisibility());
    }

    /**
     * Opens the order-centre review screen and waits for its first load of three rows; every
     * caller relies on that count and on the row order that follows from it.
     */
    private YWSHActivity review() {
        YWSHActivity activity = Robolectric.setupActivity(YWSHActivity.class);
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void reviewSearchesRegisteredUsers() {
        YWSHActivity activity = review();
        // Clearing the recorded requests here means a later server.last for user_add can only come
        // from this search.
        server.reset();
        ((EditText) activity.findViewById(R.id.inputShareNameEditText)).setText("吴芳");
        click(activity.findViewById(R.id.shareItemQueryText));
        // Waiting for the request first and then for the count avoids reading the list while it
        // still shows the first load, which also has three rows.
        waitFor(() -> server.last("user/user_add") != null);
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        // The search reply also has three rows, so the count alone cannot prove a refresh; the
        // name in row 1 does.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("吴芳", text(row(list, 1), R.id.nameValueText));

        server.reset();
        ((EditText) activity.findViewById(R.id.inputShareNameEditText)).setText(" ");
        click(activity.findViewById(R.id.shareItemQueryText));
        assertEquals("查询内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/user_add"));
    }

    @Test
    public void aClearedSearchThatFindsNoOneEmptiesTheList() {
        YWSHActivity activity = review();
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        EditText box = activity.findViewById(R.id.inputShareNameEditText);
        // With user_add scripted to fail, typing a name and then clearing the box triggers a
        // reload that fails; the list is emptied rather than left showing old rows, and the
        // failure toast is shown.
        server.answer("user/user_add", BackendStub.FAILURE);
        box.setText("吴芳");
        box.setText("");
        waitFor(() -> itemCount(list) == 0);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());

        // After reset the stub answers normally again, so the same type-and-clear brings the three
        // rows back before the empty-data case is tried.
        server.reset();
        box.setText("吴芳");
        box.setText("");
        waitFor(() -> itemCount(list) == 3);
        // A success status with an empty data array must also empty the list, not keep the three
        // rows from before.
        server.answer("user/user_add", "{\"status\":10000,\"data\":[]}");
        box.setText("吴芳");
        box.setText("");
        waitFor(() -> itemCount(list) == 0);
    }

    @Test
    public void reviewActivatesDeletesAndOpensTheGroup() {
        YWSHActivity activity = review();
        RecyclerView list = activity.findViewById(R.id.shareItemRecyclerView);
        // Row 1 starts unactivated; activating it changes its status text, shows the group button
        // cktp and hides delete, so an activated member offers no delete here.
        assertEquals("未激活", text(row(list, 1), R.id.statusText));
        click(row(list, 1).findViewById(R.id.jihuoText));
        waitFor(() -> "已激活".equals(text(row(list, 1), R.id.statusText)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.cktpText).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.deleteText).getVisibility());

        // Deleting row 2 shrinks the list from three to two only after user_del answers, and that
        // request carries the login token.
        click(row(list, 2).findViewById(R.id.deleteText));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("tk13800000001", server.last("user/user_del").token);

        // Row 0's group button starts the lineup screen with the action teamIsGroupedByRank builds
        // by hand.
        click(row(list, 0).findViewById(R.id.cktpText));
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyPersonActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("ToGroupBuyPerson", group.getAction());
    }

    /**
     * Opens the user's area-agent applications and waits for its three rows; callers index rows 0
     * to 2 against that order.
     */
    private AreaDLActivity applications() {
        Intent intent = new Intent("ToAreaDLAct").putExtra("hxId", "13800000001");
        AreaDLActivity activity = Robolectric.buildActivity(AreaDLActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.wdsqDetailRec);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void myApplicationsShowAndOneIsDeleted() {
        AreaDLActivity activity = applications();
        RecyclerView list = activity.findViewById(R.id.wdsqDetailRec);
        // A row's name is the region, a space and the agent level.
        assertEquals("天津市和平区 县级代理", text(row(list, 0), R.id.sqNameText));
        assertEquals("未处理", text(row(list, 0), R.id.sqStatusText));
        assertEquals("已通过", text(row(list, 1), R.id.sqStatusText));
        // Only an unprocessed application offers delete; the approved one in row 1 has deleteView
        // GONE.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.deleteView).getVisibility());

        click(row(list, 0).findViewById(R.id.deleteView));
        // Delete first shows a BaseDialog with a confirmation text; nothing is sent or removed
        // until confirmText is clicked.
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // lastSent reads AreaDLActivity's logged request map; the deleted first row goes out as id
        // 401.
        assertTrue(lastSent("AreaDLActivity", ",initDeletMap=").contains("id=401"));
        // After the removal the former second row moves up to position 0.
        assertEquals("天津市 市级代理", text(row(list, 0), R.id.sqNameText));
    }

    @Test
    public void agentListsOpenByLevelAndTheFormOpens() {
        AreaDLActivity activity = applications();
        // The three level rows map in order to dlType 2, 3 and 4, that is index plus two, each
        // with its own title; for example the city row at index 1 sends dlType 3.
        int[] rows = {R.id.qxdlLinear, R.id.sjdlLinear, R.id.provincedlLinear};
        String[] titles = {"区县代理", "市级代理", "省级代理"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(DLActivity.class.getName(), list.getComponent().getClassName());
            // resolveActivityInfo is non-null only if DLActivity is declared in the manifest, not
            // just named in the intent.
            assertNotNull(list.resolveActivityInfo(activity.getPackageManager(), 0));
            assertEquals(String.valueOf(i + 2), list.getStringExtra("dlType"));
            assertEquals(titles[i], list.getStringExtra("title"));
        }
        // The apply row opens the form with the ToArAgApAct action and passes the same hxId
        // through.
        click(activity.findViewById(R.id.areadlLinear));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArAgApActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("ToArAgApAct", form.getAction());
        assertEquals("13800000001", form.getStringExtra("hxId"));
    }

    @Test
    public void agentsOfALevelShowAndARowExpands() {
        // dlType 3 is the city level, matching the mapping checked in
        // agentListsOpenByLevelAndTheFormOpens, and the title extra becomes the title bar text.
        Intent intent = new Intent("ToQXDLAct").putExtra("hxId", "13800000001").putExtra("dlType", "3").putExtra("title", "市级代理");
        DLActivity activity = Robolectric.buildActivity(DLActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.qxdlItemRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The level extra must reach the request that DLActivity logs as type=3.
        assertTrue(lastSent("DLActivity", ",ToLoginMap=").contains("type=3"));
        assertEquals("市级代理", text(activity.findViewById(R.id.title_bar), R.id.title));
        View first = row(list, 0);
        assertEquals("13800000031", text(first, R.id.qxdlOneItemText));
        assertEquals(View.GONE, first.findViewById(R.id.qxdlOneShadowLinear).getVisibility());
        // Clicking the row header expands its hidden detail; the row is looked up again afterwards
        // in case the adapter rebinds it to another view.
        click(first.findViewById(R.id.qxdlOneItemLinear));
        first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.qxdlOneShadowLinear).getVisibility());
        assertEquals("天津市和平区", text(first, R.id.qxdloneitemshadowDLAreaText));
    }

    /** The province, city and county lists come from the me tab, which loads them. */
    private static void provincesLoaded() {
        // options1Items is static and outlives a test, so it is cleared first; otherwise a list
        // left by an earlier test would end the wait without a fresh load.
        PersonFragment.options1Items.clear();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Opening the me tab starts the province load; the wait ends once at least one province is
        // stored.
        click(main.findViewById(R.id.btn_personButton));
        waitFor(() -> PersonFragment.options1Items.size() > 0);
    }

    /**
     * Opens the application form for the logged-in user with nothing chosen; each test picks
     * region and level itself.
     */
    private ArAgApActivity applyForm() {
        return Robolectric.buildActivity(ArAgApActivity.class,
                new Intent("ToArAgApAct").putExtra("hxId", "13800000001")).setup().get();
    }

    @Test
    public void appliesAsCityAgent() {
        // The region picker reads PersonFragment's static lists, so they must be loaded before the
        // form is opened.
        provincesLoaded();
        ArAgApActivity activity = applyForm();
        click(activity.findViewById(R.id.dqselectLinear));
        // Picker indices for province, city and county; with the default province reply this
        // choice is sent as province 2, city 21 and county 212, as checked below.
        pick(1, 0, 1);
        assertEquals("北京市北京市朝阳区", text(activity.getWindow().getDecorView(), R.id.dqSelectContentText));
        click(activity.findViewById(R.id.selectApplyTypeLinear));
        // Level index 1 is the city level, which goes out as type=3.
        pick(1);
        assertEquals("市级代理", text(activity.getWindow().getDecorView(), R.id.selectApplyTypeText));
        // The title bar's right button submits; on success the form toasts, finishes and sends
        // DLDATAUPDATEACTION as its first broadcast.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightButton());
        waitFor(activity::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        String sent = lastSent("ArAgApActivity", ",initDLSQTJMap=");
        assertTrue(sent, sent.contains("type=3") && sent.contains("province=2") && sent.contains("city=21") && sent.contains("county=212"));
        assertEquals("DLDATAUPDATEACTION", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aCityWithoutCountiesIsApplied() {
        // Scripts a province list of one province with one city and no county list, to test a
        // region that ends at the city.
        server.answer("user/user_province", "{\"status\":10000,\"data\":[{\"id\":\"3\",\"provincename\":\"海南省\","
                + "\"city\":[{\"id\":\"31\",\"cityname\":\"三沙市\"}]}]}");
        provincesLoaded();
        ArAgApActivity activity = applyForm();
        click(activity.findViewById(R.id.dqselectLinear));
        pick(0, 0, 0);
        // With no county, the region text is only province plus city.
        assertEquals("海南省三沙市", text(activity.getWindow().getDecorView(), R.id.dqSelectContentText));
        click(activity.findViewById(R.id.selectApplyTypeLinear));
        pick(1);
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightButton());
        waitFor(activity::isFinishing);
        String sent = lastSent("ArAgApActivity", ",initDLSQTJMap=");
        // The county key is still sent but with an empty value; it is followed by a comma or by
        // the closing brace, depending on where it falls in the map's text.
        assertTrue(sent, sent.contains("city=31") && (sent.contains("county=,") || sent.contains("county=}")));
    }

    @Test
    public void applyingWithoutARegionIsRefused() {
        ArAgApActivity activity = applyForm();
        // Submitting with no region chosen only toasts; no apply_add request reaches the server.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightButton());
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("daili/apply_add"));
    }

    @Test
    public void levelChoiceMovesTheTick() {
        SelectApplyTypeActivity activity = Robolectric.buildActivity(SelectApplyTypeActivity.class,
                new Intent("ToArAgApAct").putExtra("hxId", "13800000001")).setup().get();
        int[] rows = {R.id.xjdlLinear, R.id.sjdlLinear, R.id.provincedlLinear};
        int[] ticks = {R.id.xjdlImg, R.id.sjdlImg, R.id.provincedlImg};
        // The county level is ticked by default, and unticked levels use INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xjdlImg).getVisibility());
        // Clicking a row moves the tick so that only that row's tick is visible; a second move
        // below checks that the old tick is cleared.
        click(activity.findViewById(rows[2]));
        for (int i = 0; i < ticks.length; i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(ticks[i]).getVisibility());
        }
        click(activity.findViewById(rows[1]));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sjdlImg).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.provincedlImg).getVisibility());
    }

    @Test
    public void areaChoicePageCloses() {
        SelectAreaActivity activity = Robolectric.buildActivity(SelectAreaActivity.class,
                new Intent("ToArAgApAct").putExtra("hxId", "13800000001")).setup().get();
        // The title bar's left layout closes the area page.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getLeftLayout());
        assertTrue(activity.isFinishing());
    }
}
