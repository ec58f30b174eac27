/*
 * Hosts TJFragment and SCFragment each in a bare FragmentActivity and checks that each sends its
 * list request with the logged-in token, shows an empty list, and that a pull up leaves no visible
 * loading footer. The host helper waits until the request is recorded and the loading dialog has
 * closed, so the checks see the applied answer.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hqhy.freshlayout.footer.ButtonLoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendStub;

/** The unfinished lists: recommended articles (TJFragment) and favourites (SCFragment). */
@RunWith(RobolectricTestRunner.class)
public class TJSCFragmentTest {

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

    /** Shows the fragment in an activity of its own and waits for the answer to its request. */
    private void host(Fragment fragment, String path) {
        // A plain FragmentActivity has no layout, so the fragment goes into android.R.id.content;
        // commitNow attaches it at once, so its view exists before the wait.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> server.last(path) != null && !ShadowDialog.getLatestDialog().isShowing());
        // The request must carry the token of the user logged in by setUp.
        assertEquals("tk13800000001", server.last(path).token);
    }

    /** Loads nothing more, and a pull up's loading line goes away at once. */
    private static void showsNothingAndEndsALoadMore(Fragment fragment, int list, int layout) {
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(list)).getAdapter().getItemCount());
        ViewGroup refresh = fragment.getView().findViewById(layout);
        // A negative distance pulls up, asking for the next page.
        pull(refresh, -300);
        // Any ButtonLoadingView child still VISIBLE after the pull would mean the load-more never
        // ended.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            assertFalse(child instanceof ButtonLoadingView && child.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void theArticleListAsksForItsFirstPageAndShowsNothing() {
        TJFragment fragment = new TJFragment();
        host(fragment, "article/article_list");
        showsNothingAndEndsALoadMore(fragment, R.id.tjRecyclerView, R.id.tjTwink);
    }

    @Test
    public void theFavouritesAreAskedForButNeverFilled() {
        SCFragment fragment = new SCFragment();
        host(fragment, "trend/user_gz_list");
        showsNothingAndEndsALoadMore(fragment, R.id.scRecyclerView, R.id.scTwink);
    }
}
