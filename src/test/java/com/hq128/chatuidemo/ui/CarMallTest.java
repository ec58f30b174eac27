/*
 * Drives the car mall screens on Robolectric with the backend stub, reusing the row, pull, search
 * and text helpers from FWWDActivityTest. Each list test waits for the stub's first page of four
 * cars and reads cells. It then pulls up to load a second page of four, and taps a row through
 * openCar to read the car id passed to CarDetailInfoActivity. The detail and member screens are
 * started with explicit intents carrying carId or hxId, and their filled fields are compared with
 * the stub's data.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.itemCount;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.row;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.search;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.BackendStub;

/** 汽车商城: the two car tabs, the car search, a car's detail and a member's cars. */
@RunWith(RobolectricTestRunner.class)
public class CarMallTest {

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

    /** Taps the car at the position and gives the id sent to the detail screen. */
    private static String openCar(android.app.Activity activity, int list, int position) {
        // The tap goes to the row's ztcxWholeLinear, the same cell id in both tab lists and in the
        // search list.
        click(row(activity.findViewById(list), position, R.id.ztcxWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ToCarDetailInfoAct", detail.getAction());
        return detail.getStringExtra("carId");
    }

    @Test
    public void inTransitCarsShowFirstAndOpen() {
        CarSCActivity activity = Robolectric.setupActivity(CarSCActivity.class);
        // The in-transit tab loads as the screen starts; four rows are one stub page.
        waitFor(() -> itemCount(activity.findViewById(R.id.ztcxRecyclerView)) == 4);
        RecyclerView list = activity.findViewById(R.id.ztcxRecyclerView);
        assertEquals("丰田 卡罗拉 2019款", text(row(list, 1, R.id.ztcxNameText)));
        assertEquals("2760元", text(row(list, 1, R.id.ztcxYGNumText)));
        // The visible bar under the in-transit tab marks it as the selected one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ztcxHirBar).getVisibility());
        // A negative distance is an upward pull that loads the next page, doubling the list to
        // eight.
        pull(activity.findViewById(R.id.ztcxTwink), -300);
        waitFor(() -> itemCount(list) == 8);
        // In the stub data row 1 of this list is car 102.
        assertEquals("102", openCar(activity, R.id.ztcxRecyclerView, 1));
    }

    @Test
    public void allCarsTabListsAndOpens() {
        CarSCActivity activity = Robolectric.setupActivity(CarSCActivity.class);
        click(activity.findViewById(R.id.wholecxLinear));
        // The all-cars list may not exist until its tab is shown, so the wait first checks that
        // the view is there.
        waitFor(() -> activity.findViewById(R.id.wholecxRecyclerView) != null
                && itemCount(activity.findViewById(R.id.wholecxRecyclerView)) == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wholecxHirBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ztcxHirBar).getVisibility());
        assertEquals("本田 思域 2019款", text(row(activity.findViewById(R.id.wholecxRecyclerView), 2, R.id.ztcxNameText)));
        assertEquals("104", openCar(activity, R.id.wholecxRecyclerView, 3));

        // a tap on the box's text opens the search, as the whole bar does
        View query = activity.findViewById(R.id.query);
        // x is the query box's horizontal centre within its parent; equal start and end points
        // make the drag a tap.
        float x = query.getLeft() + query.getWidth() / 2f;
        Screens.drag(activity.findViewById(R.id.btnSearchLinear), x, query.getHeight() / 2f, x, query.getHeight() / 2f);
        // Idling runs the posted click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CarSCSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        // Status 10002 is refused: its msg shows as a toast and the no-data view appears.
        server.answer("public/cart_list", "{\"status\":10002,\"msg\":\"暂无车辆\"}");
        CarSCActivity activity = Robolectric.setupActivity(CarSCActivity.class);
        waitFor(() -> "暂无车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problemView).getVisibility());
    }

    @Test
    public void searchesCarsByKeyword() {
        CarSCSearchActivity activity = Robolectric.setupActivity(CarSCSearchActivity.class);
        search(activity.findViewById(R.id.carscSearchEditText), "朗逸");
        waitFor(() -> itemCount(activity.findViewById(R.id.carscSearchCJItemRec)) == 4);
        // The search request carries the logged-in account's token.
        assertEquals("tk13800000001", server.last("public/cart_list").token);
        assertEquals("101", openCar(activity, R.id.carscSearchCJItemRec, 0));

        // clearImg empties the search box and cancelText closes the screen.
        click(activity.findViewById(R.id.clearImg));
        assertEquals("", text(activity.findViewById(R.id.carscSearchEditText)));
        click(activity.findViewById(R.id.cancelText));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsACarsSpecsAndGoesToFinancing() {
        Intent intent = new Intent("ToCarDetailInfoAct").putExtra("carId", "101");
        CarDetailInfoActivity activity = Robolectric.buildActivity(CarDetailInfoActivity.class, intent).setup().get();
        // Waiting on the title ensures the detail reply has been applied before the other fields
        // are read.
        waitFor(() -> "大众 朗逸 2019款".equals(text(activity.findViewById(R.id.title))));
        assertEquals("1.5L 自动舒适版 国VI", text(activity.findViewById(R.id.carTitleText)));
        assertEquals("厂商指导价：12.19万", text(activity.findViewById(R.id.carPriceText)));
        assertEquals("2.6万", text(activity.findViewById(R.id.carSFText)));
        assertEquals("36期", text(activity.findViewById(R.id.carQSText)));
        assertEquals("0.95万", text(activity.findViewById(R.id.carShuiFeiText)));
        assertEquals("5.7L/100km", text(activity.findViewById(R.id.zhhyText)));
        assertEquals("珍珠白", text(activity.findViewById(R.id.clysText)));
        // The banner counter reads position/total, here the first of three images.
        assertEquals("1/3", text(activity.findViewById(R.id.bannerNumText)));
        // the banner turns by itself every 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/3", text(activity.findViewById(R.id.bannerNumText)));

        click(activity.findViewById(R.id.submitText));
        assertEquals(JRFWActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsAMembersCarsWithTheirCount() {
        Intent intent = new Intent("ToCarInfo").putExtra("hxId", "13800000002");
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        // hxId names the member whose cars are listed; the stub answers two cars per page.
        waitFor(() -> itemCount(activity.findViewById(R.id.carItemRecyclerView)) == 2);
        // The count text follows the loaded rows: 共2辆车 for two, then 共4辆车 after the pull loads a
        // second page.
        assertEquals("共2辆车", text(activity.findViewById(R.id.dataNumText)));
        RecyclerView list = activity.findViewById(R.id.carItemRecyclerView);
        assertEquals("丰田", text(row(list, 1, R.id.pingpaiText)));
        assertEquals("2019-03-15", text(row(list, 0, R.id.getcarstampText)));
        pull(activity.findViewById(R.id.carTwink), -300);
        waitFor(() -> itemCount(list) == 4);
        assertEquals("共4辆车", text(activity.findViewById(R.id.dataNumText)));
    }
}
