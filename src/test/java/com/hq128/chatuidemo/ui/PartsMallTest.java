/*
 * Covers the parts mall across three screens. PJStoreActivity lists, pages and searches goods and
 * opens one. PJStoreDetailActivity keeps the quantity within points, stock and zero, and buys
 * after a password dialog. PJSCBuyItemActivity lists and searches past purchases. Goods reach the
 * detail screen as JSON that Gson turns into PJStoreEntity.DataBean, so TYRE and OIL set the price
 * and stock that the limit tests rely on.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.itemCount;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.blocks;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.row;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.search;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.entity.PJStoreEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.BackendStub;

/** 配件商城: the goods, one goods' detail with buying, and my purchases. */
@RunWith(RobolectricTestRunner.class)
public class PartsMallTest {

    /**
     * Price 800, stock 20 and two images: for the tyre the points limit is reached before the
     * stock, and the two thumbs drive the banner counter.
     */
    private static final String TYRE = "{\"id\":\"201\",\"thumb\":[\"uploads/goods201_1.png\",\"uploads/goods201_2.png\"],"
            + "\"title\":\"米其林轮胎 205/55R16\",\"money\":\"800\",\"num\":\"20\"}";
    /**
     * Price 360, stock 8: 5000 points would afford 13, so stock caps the oil at 8.
     */
    private static final String OIL = "{\"id\":\"203\",\"thumb\":[\"uploads/goods203_1.png\"],"
            + "\"title\":\"嘉实多全合成机油 4L\",\"money\":\"360\",\"num\":\"8\"}";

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
    public void browsesAndSearchesGoodsAndOpensOne() {
        Intent intent = new Intent("ToPJSCInfo").putExtra("title", "配件商城");
        PJStoreActivity activity = Robolectric.buildActivity(PJStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.pjstoreRecyclerView);
        waitFor(() -> itemCount(list) == 3);
        assertEquals("配件商城", text(activity.findViewById(R.id.title)));
        assertEquals("博世雨刮器 一对装", text(row(list, 1, R.id.pjStoreTitle)));
        assertEquals("120", text(row(list, 1, R.id.pjStorePriceText)));
        pull(activity.findViewById(R.id.pjstoreTwink), -300);
        waitFor(() -> itemCount(list) == 6);

        // Set before searching, so the search gets back only the oil entry.
        server.answer("public/goods_list", "{\"status\":10000,\"data\":[" + OIL + "]}");
        search(activity.findViewById(R.id.pjstoreSearchEditText), "嘉实多全合成机油四升装适用于大众丰田本田日产别克雪佛兰等多种车型的汽油发动机");
        waitFor(() -> itemCount(list) == 1);
        // The search request carries two data blocks, as in the news search.
        assertEquals(2, blocks(server.last("public/goods_list"), "data"));
        click(row(list, 0, R.id.pjStoreWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PJStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ToPJStoreDetailA", detail.getAction());
        PJStoreEntity.DataBean goods = detail.getParcelableExtra("pJStoreEntity");
        assertEquals("203", goods.getId());
        assertEquals("8", goods.getNum());

        // The title bar's right side opens the purchases list.
        click(activity.findViewById(R.id.right_layout));
        assertEquals(PJSCBuyItemActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static PJStoreDetailActivity detail(String goods) {
        Intent intent = new Intent("ToPJStoreDetailA")
                .putExtra("pJStoreEntity", new Gson().fromJson(goods, PJStoreEntity.DataBean.class));
        PJStoreDetailActivity activity = Robolectric.buildActivity(PJStoreDetailActivity.class, intent).setup().get();
        // Points come from User/user_info; until the text shows 5000, the limits that use them are
        // not in force yet.
        waitFor(() -> "我的积分：5000".equals(text(activity.findViewById(R.id.jfPiontNumText))));
        return activity;
    }

    private static void times(View button, int n) {
        for (int i = 0; i < n; i++) {
            click(button);
        }
    }

    @Test
    public void choosesAQuantityAndBuysWithThePassword() {
        PJStoreDetailActivity activity = detail(TYRE);
        assertEquals("米其林轮胎 205/55R16", text(activity.findViewById(R.id.pjTitleText)));
        assertEquals("20件", text(activity.findViewById(R.id.pjSelectNumText)));
        assertEquals("1/2", text(activity.findViewById(R.id.bannerNumText)));
        // Idling the main looper for three seconds lets the banner's timer move on to the second
        // image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/2", text(activity.findViewById(R.id.bannerNumText)));

        // The quantity starts at 0: three adds make 3 and one reduce leaves 2.
        times(activity.findViewById(R.id.addLinear), 3);
        click(activity.findViewById(R.id.reduceLinear));
        assertEquals("2", text(activity.findViewById(R.id.numText)));
        click(activity.findViewById(R.id.ljgmText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty password is refused with a toast before any request is sent.
        click(dialog.getView(R.id.confirmText));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.getView(R.id.passwordEdit)).setText("654321");
        click(dialog.getView(R.id.confirmText));
        // Success arrives after user/check_pass replies, and the purchase then broadcasts
        // INDEXUPDATEUSERINFOACTION so the points are fetched again.
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tk13800000001", server.last("user/check_pass").token);
        assertEquals("INDEXUPDATEUSERINFOACTION",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void quantityStaysWithinPointsStockAndZero() {
        PJStoreDetailActivity tyre = detail(TYRE);
        // Reducing at 0 is refused with a toast, and buying with a quantity of 0 is refused with a
        // different message.
        click(tyre.findViewById(R.id.reduceLinear));
        assertEquals("购买数量最少为0", ShadowToast.getTextOfLatestToast());
        click(tyre.findViewById(R.id.ljgmText));
        assertEquals("购买数量最少为1", ShadowToast.getTextOfLatestToast());
        // 5000 points buy six tyres at 800
        times(tyre.findViewById(R.id.addLinear), 7);
        // The seventh add would cost 5600 against 5000 points, so it is refused and the count
        // stays at 6, which costs 4800.
        assertEquals("购买总积分不能超过当前积分", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(tyre.findViewById(R.id.numText)));

        PJStoreDetailActivity oil = detail(OIL);
        // Nine adds hit the stock of 8 before the points limit of 13 at 360 each.
        times(oil.findViewById(R.id.addLinear), 9);
        assertEquals("购买数量不能超过库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals("8", text(oil.findViewById(R.id.numText)));
        // None of the limit cases reached the password check.
        assertNull(server.last("user/check_pass"));
    }

    @Test
    public void buyingNeedsEnoughPointsForTheQuantityAndAnAddress() {
        PJStoreDetailActivity activity = detail(TYRE);
        // Two tyres cost 1600, within the 5000 points at this point.
        times(activity.findViewById(R.id.addLinear), 2);
        // the points drop to 1000 elsewhere: two tyres (1600) are now too many
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"moneymy\":\"1000\",\"address\":\"和平区南京路100号\",\"addresss\":\"天津市 天津市 和平区\"}}");
        // The refresh broadcast makes the screen fetch User/user_info again and pick up the new
        // reply.
        activity.sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
        waitFor(() -> "我的积分：1000".equals(text(activity.findViewById(R.id.jfPiontNumText))));
        // Buying checks quantity times price against the current points as well: 2 × 800 = 1600 is
        // more than 1000.
        click(activity.findViewById(R.id.ljgmText));
        assertEquals("当前积分不足，无法购买", ShadowToast.getTextOfLatestToast());

        // Points are back at 5000, but both address fields are empty.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"moneymy\":\"5000\",\"address\":\"\",\"addresss\":\"\"}}");
        activity.sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
        waitFor(() -> "我的积分：5000".equals(text(activity.findViewById(R.id.jfPiontNumText))));
        click(activity.findViewById(R.id.ljgmText));
        // A missing address is refused before any password dialog, so no dialog was shown.
        assertEquals("请到首页填写收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedPurchaseShowsTheMessage() {
        // The server refuses the password with its own msg, which the screen shows as the toast.
        server.answer("user/check_pass", "{\"status\":10101,\"msg\":\"支付密码错误\"}");
        PJStoreDetailActivity activity = detail(OIL);
        // One add gives a quantity of 1, which is enough to reach the dialog.
        click(activity.findViewById(R.id.addLinear));
        click(activity.findViewById(R.id.ljgmText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getView(R.id.passwordEdit)).setText("000000");
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused purchase sends no refresh broadcast.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void listsAndSearchesMyPurchases() {
        PJSCBuyItemActivity activity = Robolectric.setupActivity(PJSCBuyItemActivity.class);
        RecyclerView list = activity.findViewById(R.id.pjstoreLBRecyclerView);
        // The first page of orders has three items; a pull adds three more.
        waitFor(() -> itemCount(list) == 3);
        assertEquals("tk13800000001", server.last("user/getOrerList").token);
        assertEquals("PJ201903150001", text(row(list, 0, R.id.pjStoreOrderNumText)));
        assertEquals("待发货", text(row(list, 0, R.id.pjStoreStatusText)));
        assertEquals("订单完成", text(row(list, 2, R.id.pjStoreStatusText)));
        pull(activity.findViewById(R.id.pjstoreLBTwink), -300);
        waitFor(() -> itemCount(list) == 6);

        // An error status with a msg shows that msg, empties the list and shows the problem view.
        server.answer("user/getOrerList", "{\"status\":10003,\"msg\":\"没有找到订单\"}");
        search(activity.findViewById(R.id.pjstoreSearchEditText), "机油");
        waitFor(() -> itemCount(list) == 0);
        assertEquals("没有找到订单", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problemView).getVisibility());
    }
}
