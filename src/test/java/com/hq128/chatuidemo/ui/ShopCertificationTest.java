/*
 * Drives the shop certification screens under Robolectric against a stubbed backend, with a user
 * logged in before each test. Most tests open SFRZActivity through sfrz(), which waits for its
 * loading dialog to close, so the application loaded from user/my_apply is on screen before any
 * tap. A test that needs a different application reprograms the stub with server.answer before the
 * activity starts. The confirm and call helpers read and accept the latest BaseDialog. Assertions
 * check toasts, the next started intent, app broadcasts and the requests the stub recorded.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.nextStartedName;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Shop certification: SFRZActivity and the screens it opens (AddDoor, DYRZ, DZRZ). */
@RunWith(RobolectricTestRunner.class)
public class ShopCertificationTest {

    /**
     * Stub backend, assigned in setUp; tests read recorded requests through last and requests, and
     * change its replies through answer.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Logs in with this phone; the token the stub later records for this user is tk followed
        // by the same number, as the cancel test checks.
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** The dialog just shown: its message, then a tap on its confirm button. */
    private static String confirm() {
        // Takes the most recent dialog, so this must follow right after the tap that opens a
        // BaseDialog; any other dialog type fails the cast.
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // The message is read before the confirm tap, so the text returned is the question asked
        // and not whatever the tap leads to.
        String message = ((TextView) dialog.getView(R.id.contentText)).getText().toString();
        click(dialog.getView(R.id.confirmText));
        return message;
    }

    /**
     * DYRZ and DZRZ both list stores in mdxzItemRecyclerView, so this helper and call work on
     * either screen.
     */
    private static View row(Activity activity, int position) {
        return Screens.row(activity.findViewById(R.id.mdxzItemRecyclerView), position);
    }

    private SFRZActivity sfrz() {
        SFRZActivity activity = Robolectric.setupActivity(SFRZActivity.class);
        // SFRZ shows a dialog while it loads; once the latest dialog stops showing, the my_apply
        // answer is on screen and views can be read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void showsTheApplicationAndContactsTheShopOwner() {
        SFRZActivity activity = sfrz();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipeWholeLinear).getVisibility());
        assertEquals("和平路旗舰店", text(activity, R.id.sqDianNameText));
        assertEquals("2019-05-12", text(activity, R.id.sqTimeText));
        assertEquals("店员申请", text(activity, R.id.sqTypeText));
        assertEquals("未审核", text(activity, R.id.sqStatusText));
        assertEquals("撤销", text(activity, R.id.deleteView));
        assertEquals("联系店长", text(activity, R.id.lxrTypeText));
        // Waits for the User/user_info request before tapping, so the contact tap runs after that
        // lookup has gone out.
        waitFor(() -> server.last("User/user_info") != null);

        // While an application is on file, the manager-apply row only shows a toast and opens no
        // screen.
        click(activity.findViewById(R.id.sqdzrzLinear));
        assertEquals("您已提交过门店申请，请撤销后再申请", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.lxrTypeText));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("SFRZToPersonDetail", chat.getAction());
        // The chat opens with the number the stub's application gives for the shop owner.
        assertEquals("13800000021", chat.getStringExtra("userId"));
    }

    @Test
    public void withoutAnApplicationOpensTheApplyAndAddShopScreens() {
        // A null data field means no application: the card stays GONE and each of the three rows
        // opens its own screen.
        server.answer("user/my_apply", "{\"status\":10000,\"data\":null}");
        SFRZActivity activity = sfrz();
        assertEquals(View.GONE, activity.findViewById(R.id.swipeWholeLinear).getVisibility());
        click(activity.findViewById(R.id.sqdyrzLinear));
        assertEquals(DYRZActivity.class.getName(), nextStartedName(activity));
        click(activity.findViewById(R.id.sqdzrzLinear));
        assertEquals(DZRZActivity.class.getName(), nextStartedName(activity));
        click(activity.findViewById(R.id.addDoorLinear));
        assertEquals(AddDoorActivity.class.getName(), nextStartedName(activity));
    }

    @Test
    public void cancelsTheApplicationWithTheSmsCode() {
        SFRZActivity activity = sfrz();
        click(activity.findViewById(R.id.deleteView));
        // The first dialog only asks for confirmation; accepting it leaves a second dialog with
        // phone and code fields, fetched as the latest dialog next.
        assertEquals("确定要撤销吗？", confirm());
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getView(R.id.phoneEditText)).setText("13800000001");
        click(dialog.getView(R.id.jfzzGetYZMButton));
        // The phone must match the application's; the success toast shows user/chexiao_sms was
        // answered, and its body is checked under data.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.last("user/chexiao_sms").json.get("data"));

        ((EditText) dialog.getView(R.id.jfzzEditText)).setText("1234");
        click(dialog.getView(R.id.submitText));
        // The cancel counts as done once cx_apply is recorded and my_apply has been asked twice:
        // once at start and once for the reload after the cancel.
        waitFor(() -> server.last("user/cx_apply") != null && server.requests().stream()
                .filter(r -> r.path.equals("user/my_apply")).count() == 2);
        assertEquals("tk13800000001", server.last("user/cx_apply").token);
        // FINISHMYSRACTION is the first broadcast the app sent in this test.
        assertEquals("FINISHMYSRACTION",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void cancelRefusesAPhoneOtherThanTheApplications() {
        SFRZActivity activity = sfrz();
        click(activity.findViewById(R.id.deleteView));
        confirm();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getView(R.id.phoneEditText)).setText("13800000002");
        click(dialog.getView(R.id.jfzzGetYZMButton));
        assertEquals("手机号与申请时的手机号不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.getView(R.id.phoneEditText)).setText("13800000001");
        // Submitting with the right phone still fails, because the code request was refused and no
        // phone was recorded as having received a code.
        click(dialog.getView(R.id.submitText));
        assertEquals("手机号与获取验证码的手机号不一致", ShadowToast.getTextOfLatestToast());
        // Neither the code request nor the cancel request reached the stub.
        assertNull(server.last("user/chexiao_sms"));
        assertNull(server.last("user/cx_apply"));
    }

    @Test
    public void deletesACancelledApplicationAndMayApplyAgain() {
        // An application with stat 2, which the screen shows as cancelled by the manager; add_time
        // 1557630000 is shown as the date 2019-05-12.
        server.answer("user/my_apply", "{\"status\":10000,\"data\":{\"id\":\"12\",\"phone\":\"13800000001\","
                + "\"shop\":\"和平路旗舰店\",\"add_time\":\"1557630000\",\"type\":\"1\",\"stat\":\"2\",\"hxname\":\"13800000021\"}}");
        SFRZActivity activity = sfrz();
        assertEquals("店长撤销", text(activity, R.id.sqStatusText));
        // For a cancelled application the delete view offers deletion instead of the SMS cancel
        // flow, as the dialog text below shows.
        click(activity.findViewById(R.id.deleteView));
        // after the delete the server has no application for the user any more
        server.answer("user/my_apply", "{\"status\":10012,\"msg\":\"暂无申请\"}");
        // The new my_apply reply is set before the confirm tap because the reload follows the
        // delete at once.
        assertEquals("确定要删除吗？", confirm());
        // Done once del_apply is recorded and the reload has hidden the application card.
        waitFor(() -> server.last("user/del_apply") != null
                && activity.findViewById(R.id.swipeWholeLinear).getVisibility() == View.GONE);
        // With no application left, the clerk-apply row opens DYRZ instead of toasting.
        click(activity.findViewById(R.id.sqdyrzLinear));
        assertEquals(DYRZActivity.class.getName(), nextStartedName(activity));
    }

    @Test
    public void addsAShop() {
        AddDoorActivity activity = Robolectric.setupActivity(AddDoorActivity.class);
        // Submit stays disabled until name, phone and address all hold text; the address is filled
        // last so the switch to enabled can be seen.
        View submit = activity.findViewById(R.id.initSubmit);
        ((EditText) activity.findViewById(R.id.doorNameEditText)).setText("滨海新店");
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("022-66668888");
        assertTrue(!submit.isEnabled());
        ((EditText) activity.findViewById(R.id.doorAddressEditText)).setText("天津市滨海新区中心路1号");
        assertTrue(submit.isEnabled());
        click(submit);
        // AddDoor finishes itself after add_shop succeeds, so waiting for finishing waits for the
        // answer.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form reaches the stub under the datas key.
        assertNotNull(server.last("manage/add_shop").json.get("datas"));
    }

    @Test
    public void addShopRefusesABlankName() {
        AddDoorActivity activity = Robolectric.setupActivity(AddDoorActivity.class);
        ((EditText) activity.findViewById(R.id.doorNameEditText)).setText("  ");
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("022-66668888");
        ((EditText) activity.findViewById(R.id.doorAddressEditText)).setText("天津市滨海新区中心路1号");
        click(activity.findViewById(R.id.initSubmit));
        assertEquals("门店名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("manage/add_shop"));
    }

    /** Taps a store's phone, confirms, and returns the number dialled. */
    private static String call(Activity activity, int position) {
        // Tapping a phone asks for confirmation first; accepting starts an ACTION_DIAL intent
        // whose data's scheme-specific part is the number.
        click(row(activity, position).findViewById(R.id.doorPhoneText));
        assertEquals("确定要拨打此电话吗？", confirm());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void appliesAsClerkOfAStoreWithAManager() {
        DYRZActivity activity = Robolectric.setupActivity(DYRZActivity.class);
        RecyclerView list = activity.findViewById(R.id.mdxzItemRecyclerView);
        // The stub's default store list has three rows; the test waits for the first load to bind.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("河西体验店", ((TextView) row(activity, 1).findViewById(R.id.doorNameText)).getText().toString());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.yydImg).getVisibility());

        ((EditText) activity.findViewById(R.id.doorNameEditText)).setText("和平");
        click(activity.findViewById(R.id.searchImg));
        // The search is the second user/shop_list request; waiting for count 2 makes sure the rows
        // are the search result.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("user/shop_list")).count() == 2);
        assertEquals("022-23456789", call(activity, 0));

        // Row 1 has no certified manager, so a clerk cannot apply there and the tap only shows a
        // dialog.
        click(row(activity, 1));
        assertEquals("此门店无认证店长，暂无法申请！", confirm());
        click(row(activity, 0));
        // A tap on an allowed store ticks it by showing doorSelectImg.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.doorSelectImg).getVisibility());
        // a new list forgets the store ticked in the old one
        click(activity.findViewById(R.id.searchImg));
        // The third shop_list request is the repeated search; in the fresh list the tick is
        // INVISIBLE, not GONE.
        waitFor(() -> Screens.requestCount(server, "user/shop_list") == 3
                && row(activity, 0).findViewById(R.id.doorSelectImg).getVisibility() == View.INVISIBLE);
        // With nothing ticked, finish only shows a toast.
        click(activity.findViewById(R.id.finishText));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        click(row(activity, 0));
        click(activity.findViewById(R.id.finishText));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // add_apply carries the application under data, then the app broadcasts
        // CHECKISWDDIANSQACTION.
        assertNotNull(server.last("user/add_apply").json.get("data"));
        assertEquals("CHECKISWDDIANSQACTION",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void appliesAsManagerOfAStoreWithout() {
        // The manager side mirrors the clerk flow: a store that already has a manager (row 0) is
        // refused, the one without (row 1) can be ticked.
        DZRZActivity activity = Robolectric.setupActivity(DZRZActivity.class);
        RecyclerView list = activity.findViewById(R.id.mdxzItemRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) activity.findViewById(R.id.doorNameEditText)).setText("河西");
        click(activity.findViewById(R.id.searchImg));
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("user/shop_list")).count() == 2);
        assertEquals("022-28765432", call(activity, 1));
        click(row(activity, 0));
        assertEquals("对不起，此门店已经有店长！", confirm());
        click(row(activity, 1));
        // a refresh forgets the store ticked in the old list
        FWWDActivityTest.pull(activity.findViewById(R.id.mdxzTwink), 300);
        waitFor(() -> Screens.requestCount(server, "user/shop_list") == 3
                && row(activity, 1).findViewById(R.id.doorSelectImg).getVisibility() == View.INVISIBLE);
        click(activity.findViewById(R.id.finishText));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        click(row(activity, 1));
        click(activity.findViewById(R.id.finishText));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("user/add_apply"));
    }

    @Test
    public void storeSearchNeedsAWordAndApplyingAStore() {
        DYRZActivity activity = Robolectric.setupActivity(DYRZActivity.class);
        // An empty search field toasts and fetches nothing; finish with no store ticked toasts and
        // sends no add_apply.
        click(activity.findViewById(R.id.searchImg));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.finishText));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/add_apply"));
    }
}
