/*
 * Drives the data-report screens and the sales-order list, search and detail screens under
 * Robolectric against a backend stub. Before each test one user is logged in, two preferences are
 * set and the shared month list is preset. After each test Screens.settled is run. Each test
 * builds an activity, uses waitFor until the stub's answers reach the views, and then checks
 * views, recorded requests and started intents. The pick helper works whichever month dialog is
 * open: it turns its NumberPicker and presses the confirm label.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.requestCount;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.visibleFragment;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.XSOrderEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import lecho.lib.hellocharts.view.ColumnChartView;
import stub.server.BackendStub;

/** The data report (DataReportActivity, XSOrderFragment) and the sales-order screens. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {

    /**
     * Handle on the backend stub from Screens.server(). The tests use it to count and inspect the
     * requests the screens made, and to override an answer.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // Later tests expect requests to carry the token "tk" followed by this login name.
        Screens.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // The detail test later overrides IS_USER to 2 before opening its second screen.
        PreferenceUtils.setString(app, "IS_USER", "1");
        PreferenceUtils.setString(app, "SID", "3");
        // the months YWZXActivity lists from the user's registration on
        YWZXActivity.yearAndMonthLists.clear();
        // With these two entries, picker row 0 is the earlier month and row 1 the later one. The
        // month-picking tests depend on this order.
        YWZXActivity.yearAndMonthLists.addAll(Arrays.asList("2019年4月", "2019年5月"));
    }

    @After
    public void settle() {
        // Runs after every test. It is the same call the leave-early test makes directly.
        Screens.settled();
    }

    /** Turns the open month picker to the given row and confirms. */
    static void pick(int position) {
        // Takes the most recently shown dialog, so this must run right after the click that opened
        // the month picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found in a depth-first search gets the row. Setting the value
        // does not confirm it, so the button click must follow.
        find(root, NumberPicker.class, null).setValue(position);
        // The confirm button is matched by its exact label among TextViews. A Button is a
        // TextView, so either kind matches.
        click(find(root, TextView.class, "确定"));
    }

    /**
     * Depth-first search from view for the first view of the given type whose text equals text. A
     * null text matches any view of that type. When text is given the view is cast to TextView, so
     * a non-null text only works with TextView types; any other type throws ClassCastException.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Children are searched in index order, so the earliest match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that does not match, or a group with no matching descendant.
        return null;
    }

    @Test
    public void switchesBetweenSalesOrdersAndCustomers() {
        DataReportActivity activity = Robolectric.setupActivity(DataReportActivity.class);
        assertTrue(visibleFragment(activity) instanceof XSOrderFragment);
        // The sales-order tab label starts in this yellow, which marks it as the default tab.
        assertEquals(Color.parseColor("#ffd605"), ((TextView) activity.findViewById(R.id.xsddText)).getCurrentTextColor());
        click(activity.findViewById(R.id.khglLinear));
        assertTrue(visibleFragment(activity) instanceof KHGLFragment);
        // After switching, only the customer tab's underline bar is visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xsddHirBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.khglHirBar).getVisibility());
        click(activity.findViewById(R.id.xsddLinear));
        assertTrue(visibleFragment(activity) instanceof XSOrderFragment);
        // Switching back reuses the existing fragment. After two switches the manager holds just
        // the two tab fragments, not a third.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void showsTheMonthsSalesByDayAndOpensTheOrders() {
        DataReportActivity activity = Robolectric.setupActivity(DataReportActivity.class);
        View view = visibleFragment(activity).getView();
        // Waits for the stub's sales answer. Its month total of 28 fills the order-count view.
        waitFor(() -> text(view, R.id.xsOrderNumText).equals("28"));
        ColumnChartView chart = view.findViewById(R.id.chart);
        // One column per day of the shown month.
        assertEquals(31, chart.getColumnChartData().getColumns().size());
        // Column index 11 is the twelfth day. Its single value is 20, the highest day, and that
        // value sets the viewport checked next.
        assertEquals(20f, chart.getColumnChartData().getColumns().get(11).getValues().get(0).getValue(), 0f);
        // the highest day is above 15, so the chart reaches 2 above it
        assertEquals(22f, chart.getMaximumViewport().top, 0f);

        click(view.findViewById(R.id.cjsjbSelectTimeLinear));
        // Row 0 selects the earlier of the two preset months.
        pick(0);
        assertEquals("2019年04月", text(view, R.id.cjsjbSelectTimeText));
        // the chart below reloads for the same month
        assertEquals("2019年04月", text(view, R.id.selectTimeText));
        // Two getOrder requests: the first load and the reload after picking the month.
        waitFor(() -> requestCount(server, "manage/getOrder") == 2);
        click(view.findViewById(R.id.xsOrderNumLinear));
        assertEquals(XSOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheSalesArriveDropsTheirAnswer() {
        // Walks the activity through create, start, stop and destroy without waiting, so the sales
        // request is still pending when the screen is gone. The test passes if settling afterwards
        // completes without failure.
        Robolectric.buildActivity(DataReportActivity.class).create().start().stop().destroy();
        Screens.settled();
    }

    @Test
    public void listsOrdersByMonthSearchesAndOpensOne() {
        XSOrderActivity activity = Robolectric.setupActivity(XSOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.xsOrderItemRec);
        // The stub's order list answer holds two orders.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("陈晨", text(first, R.id.xsOrderNameText));
        assertEquals("大众 朗逸 2019款", text(first, R.id.xsOrderTypeText));
        assertEquals("津A12345", text(first, R.id.xsOrderPZText));
        // The row shows only the month and day of the order time.
        assertEquals("05-12", text(first, R.id.xsOrderTimeText));

        click(activity.findViewById(R.id.selectTimeLinear));
        // Row 1 selects the later preset month, and the button label switches to it.
        pick(1);
        assertEquals("2019年05月", text(activity.getWindow().getDecorView(), R.id.xsOrderBtnTimeText));
        // The second order_list request is the reload for the chosen month.
        waitFor(() -> requestCount(server, "manage/order_list") == 2);
        click(activity.findViewById(R.id.searchLinear));
        assertEquals(XSOrderSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping a row starts the detail with action ToXSOrderDetailAct and that row's entity as
        // a Parcelable extra.
        click(row(list, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("ToXSOrderDetailAct", detail.getAction());
        assertEquals("王芳", detail.<XSOrderEntity.DataBean>getParcelableExtra("xSOrderEntity").getName());
    }

    @Test
    public void searchesThisMonthsOrdersByKeyword() {
        XSOrderSearchActivity activity = Robolectric.setupActivity(XSOrderSearchActivity.class);
        EditText box = activity.findViewById(R.id.xsddSearchEditText);
        box.setText("陈晨");
        // Any typed text makes the clear icon visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearImg).getVisibility());
        // The search runs on the IME search action, not while typing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.xsddSearchCJItemRec);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The search request carries the logged-in user's token.
        assertEquals("tk13800000001", server.last("manage/order_list").token);
        click(row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(XSOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("陈晨", detail.<XSOrderEntity.DataBean>getParcelableExtra("xSOrderEntity").getName());
    }

    @Test
    public void aSearchAnsweredWithAnErrorPageShowsTheProblemView() {
        // Makes the stub answer order_list with an HTML error page instead of data. The screen
        // must then show its problem view.
        server.answer("manage/order_list", "<html><body>502 Bad Gateway</body></html>");
        XSOrderSearchActivity activity = Robolectric.setupActivity(XSOrderSearchActivity.class);
        EditText box = activity.findViewById(R.id.xsddSearchEditText);
        box.setText("陈晨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsOneOrderFromTheListOrFromTheServer() {
        // Builds the order that a list row would hand over, parsed with Gson from the fields the
        // detail shows.
        XSOrderEntity.DataBean order = new Gson().fromJson("{\"name\":\"陈晨\",\"phone\":\"13800000031\","
                + "\"order_sn\":\"XS201905120001\",\"car_plate\":\"津A12345\",\"sell_path\":\"和平路旗舰店\","
                + "\"xsgs\":\"张伟\",\"gsjl\":\"1500\",\"jc_time\":\"2019-05-12 10:20:30\"}", XSOrderEntity.DataBean.class);
        Intent intent = new Intent("ToXSOrderDetailAct").putExtra("xSOrderEntity", order);
        // With action ToXSOrderDetailAct the screen fills itself from the xSOrderEntity extra.
        Activity activity = Robolectric.buildActivity(XSOrderDetailActivity.class, intent).setup().get();
        View view = activity.getWindow().getDecorView();
        assertEquals("XS201905120001", text(view, R.id.orderNumText));
        assertEquals("2019-05-12 10:20:30", text(view, R.id.tcTimeText));
        // The commission value 1500 is shown as currency with two decimals.
        assertEquals("￥1500.00", text(view, R.id.wdsrNumText));
        // On this path isDYLinear shows and isDZLinear hides. The server path below shows
        // isDZLinear instead.
        assertEquals(View.VISIBLE, view.findViewById(R.id.isDYLinear).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.isDZLinear).getVisibility());

        // a shop's clerk (IS_USER 2) opening an order from the income list
        PreferenceUtils.setString(activity, "IS_USER", "2");
        // ToOrderDetailAct passes only netid and userid, so the screen has to ask getOrders for
        // the order.
        intent = new Intent("ToOrderDetailAct").putExtra("netid", "7").putExtra("userid", "13800000031");
        View view2 = Robolectric.buildActivity(XSOrderDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> text(view2, R.id.nameText).equals("陈晨"));
        // The VIN was not in any extra, so it can only come from the server answer.
        assertEquals("LSVAB4187K2001234", text(view2, R.id.vinmText));
        assertEquals("张伟", text(view2, R.id.xsgsNumText));
        assertEquals("￥1500.00", text(view2, R.id.xstcNumText));
        assertEquals(View.VISIBLE, view2.findViewById(R.id.isDZLinear).getVisibility());
        // The detail request carries the logged-in user's token.
        assertEquals("tk13800000001", server.last("manage/getOrders").token);
    }
}
