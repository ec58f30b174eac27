/*
 * Drives the follow screens in Robolectric against the backend stub. Each test attaches a fragment
 * to a bare FragmentActivity and waits for the stub's list request to arrive. It then reads rows
 * or taps a heart or avatar, and checks both the row drawables and the requests the stub recorded.
 * host attaches the fragment and waits for the two rows the stub returns, row idles the main
 * looper before reading a child view, and name reads that row's name text. The tab test attaches
 * AttentionFragment itself because it checks the tab lines before any list is filled.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendStub;

/** The follows: AttentionFragment's two tabs, MyAttFragment (I follow) and AttMyFragment (follow me). */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    /**
     * Stub backend created fresh for each test; server.last(path) gives the latest request to that
     * path, or null when none was made, which the waits and checks here rely on.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        // Every test runs as account 13800000001, so the token checks below expect tk13800000001.
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Shows the fragment in an activity of its own and waits until its list has rows. */
    private static FragmentActivity host(Fragment fragment, int list) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so getView is not null when the wait
        // starts; exactly two children is the size of the stub's default list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> ((RecyclerView) fragment.getView().findViewById(list)).getChildCount() == 2);
        return activity;
    }

    private static View row(Fragment fragment, int list, int position, int id) {
        // Idling first lets pending adapter updates and layout run, so getChildAt sees the rows as
        // they stand after a click or refresh; position is an index among laid-out children.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) fragment.getView().findViewById(list)).getChildAt(position).findViewById(id);
    }

    private static String name(Fragment fragment, int list, int position) {
        return ((TextView) row(fragment, list, position, R.id.nameText)).getText().toString();
    }

    @Test
    public void switchesBetweenTheTabs() {
        AttentionFragment fragment = new AttentionFragment();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling instead of waiting on rows lets the tab lines be checked before any list has
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getView();
        assertEquals(View.GONE, root.findViewById(R.id.left_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.megzhirLine).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.gzmehirLine).getVisibility());
        // The first tab fetches trend/gz_list as it opens; waiting for it here is what makes the
        // final count of exactly one request meaningful.
        waitFor(() -> server.last("trend/gz_list") != null);

        click(root.findViewById(R.id.gzmedLinear));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.megzhirLine).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.gzmehirLine).getVisibility());
        assertTrue(root.findViewById(R.id.attMyItemRecyclerView).isShown());
        assertFalse(root.findViewById(R.id.myattItemRecyclerView).isShown());
        waitFor(() -> server.last("trend/user_gz_list") != null);

        click(root.findViewById(R.id.megzdLinear));
        assertTrue(root.findViewById(R.id.myattItemRecyclerView).isShown());
        // Going back to the first tab reuses its loaded list, so the stub still holds a single
        // trend/gz_list request.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("trend/gz_list")).count());
    }

    @Test
    public void listsWhomIFollowAndOpensAProfile() {
        MyAttFragment fragment = new MyAttFragment();
        FragmentActivity activity = host(fragment, R.id.myattItemRecyclerView);
        assertEquals("李娜", name(fragment, R.id.myattItemRecyclerView, 0));
        // In the stub's default list row 0 carries the icon_nv sex icon and row 1 the icon_nan
        // one.
        assertEquals(R.drawable.icon_nv, background(row(fragment, R.id.myattItemRecyclerView, 0, R.id.sexImg)));
        assertEquals(R.drawable.icon_nan, background(row(fragment, R.id.myattItemRecyclerView, 1, R.id.sexImg)));
        assertEquals("tk13800000001", server.last("trend/gz_list").token);

        // The avatar of row 1 opens the profile, passing that row's phone number as username.
        click(row(fragment, R.id.myattItemRecyclerView, 1, R.id.headImg));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("AttToNearBy", profile.getAction());
        assertEquals("13800000003", profile.getStringExtra("username"));

        // a refresh that finds nobody any more empties the list
        server.answer("trend/gz_list", "{\"status\":10000,\"data\":[]}");
        // A downward drag from y 100 to y 600 on the refresh layout triggers the reload that
        // receives the empty answer.
        Screens.drag(fragment.getView().findViewById(R.id.myattTwink), 100, 100, 100, 600);
        waitFor(() -> fragment.getView().findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
        assertEquals(0, Screens.itemCount(fragment.getView().findViewById(R.id.myattItemRecyclerView)));
    }

    @Test
    public void unfollowsAndFollowsAgainWhomIFollow() {
        MyAttFragment fragment = new MyAttFragment();
        host(fragment, R.id.myattItemRecyclerView);
        // The heart toggles between two drawables: from guanhu_guan a tap sends trend/qxgz and
        // shows quxiaoguanzhu, and a second tap sends trend/gz and restores guanhu_guan.
        View heart = row(fragment, R.id.myattItemRecyclerView, 0, R.id.xinImg);
        assertEquals(R.drawable.guanhu_guan, background(heart));
        click(heart);
        waitFor(() -> background(row(fragment, R.id.myattItemRecyclerView, 0, R.id.xinImg)) == R.drawable.quxiaoguanzhu);
        assertNotNull(server.last("trend/qxgz").json.get("datas"));
        click(row(fragment, R.id.myattItemRecyclerView, 0, R.id.xinImg));
        waitFor(() -> background(row(fragment, R.id.myattItemRecyclerView, 0, R.id.xinImg)) == R.drawable.guanhu_guan);
        assertNotNull(server.last("trend/gz"));
    }

    @Test
    public void listsMyFollowersToFollowBackOrOpen() {
        AttMyFragment fragment = new AttMyFragment();
        FragmentActivity activity = host(fragment, R.id.attMyItemRecyclerView);
        // In the follow-me list row 1 starts as quxiaoguanzhu, so its tap goes through trend/gz,
        // while row 0 goes the other way through trend/qxgz.
        assertEquals("陈静", name(fragment, R.id.attMyItemRecyclerView, 1));
        assertEquals(R.drawable.quxiaoguanzhu, background(row(fragment, R.id.attMyItemRecyclerView, 1, R.id.xinImg)));
        click(row(fragment, R.id.attMyItemRecyclerView, 1, R.id.xinImg));
        waitFor(() -> background(row(fragment, R.id.attMyItemRecyclerView, 1, R.id.xinImg)) == R.drawable.guanhu_guan);
        assertNotNull(server.last("trend/gz").json.get("datas"));
        click(row(fragment, R.id.attMyItemRecyclerView, 0, R.id.xinImg));
        waitFor(() -> background(row(fragment, R.id.attMyItemRecyclerView, 0, R.id.xinImg)) == R.drawable.quxiaoguanzhu);
        assertNotNull(server.last("trend/qxgz"));

        click(row(fragment, R.id.attMyItemRecyclerView, 1, R.id.headImg));
        assertEquals("13800000004", shadowOf(activity).getNextStartedActivity().getStringExtra("username"));
    }

    @Test
    public void aFailedListShowsTheNoDataView() {
        // The failure answer is set before the fragment is attached, so the very first list
        // request fails.
        server.answer("trend/user_gz_list", BackendStub.FAILURE);
        AttMyFragment fragment = new AttMyFragment();
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getView().findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
        // The adapter count is read directly because a failed load leaves no laid-out rows for
        // getChildCount to see.
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.attMyItemRecyclerView)).getAdapter().getItemCount());
    }
}
