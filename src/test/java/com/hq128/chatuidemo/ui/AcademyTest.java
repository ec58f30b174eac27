package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.ShareTest.lastSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendStub;

/** The marketing academy (营销学院) screens. */
@RunWith(RobolectricTestRunner.class)
public class AcademyTest {

    /**
     * Set again for each test by Screens.server(), which also empties its request record.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        // loggedIn stores the token as "tk" followed by the name, which is the value the first
        // test expects the request to carry.
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void oldAcademyListAsksButShowsNothing() {
        YXXYActivity activity = Robolectric.setupActivity(YXXYActivity.class);
        waitFor(() -> server.last("article/yxxy_article_list") != null);
        assertEquals("tk13800000001", server.last("article/yxxy_article_list").token);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.tjRecyclerView)).getAdapter().getItemCount());
        EditText search = activity.findViewById(R.id.yxxySearchEditText);
        search.setText("客户");
        // Typing shows the clear button; clicking it empties the field and hides the button again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearImg).getVisibility());
        click(activity.findViewById(R.id.clearImg));
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.clearImg).getVisibility());
    }

    @Test
    public void academySearchFindsNothingAndCancels() {
        YXXYSearchActivity activity = Robolectric.setupActivity(YXXYSearchActivity.class);
        ((EditText) activity.findViewById(R.id.yxxySearchEditText)).setText("客户");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.yxxySearchListView)).getAdapter().getItemCount());
        // An empty record shows that typing alone never queries the server.
        assertTrue(server.requests().isEmpty());
        click(activity.findViewById(R.id.cancelText));
        assertTrue(activity.isFinishing());
    }

    private YXXYNewsInfoActivity articles() {
        Intent intent = new Intent("ToNewsInfo").putExtra("title", "营销学院");
        YXXYNewsInfoActivity activity = Robolectric.buildActivity(YXXYNewsInfoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.newsRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void articlesOpenInTheWebPageAndTheLiveClassOpens() {
        YXXYNewsInfoActivity activity = articles();
        assertEquals("营销学院", text(activity.findViewById(R.id.title_bar), R.id.title));
        RecyclerView list = activity.findViewById(R.id.newsRecyclerView);
        // row() lays the list out at 1080x1920 first, so the view holder for position 1 exists.
        assertEquals("汽车金融产品入门", text(row(list, 1), R.id.newsItemTitleText));
        click(row(list, 1).findViewById(R.id.newsItemWholeLinear));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("newsToWeb", web.getAction());
        assertEquals("营销学院", web.getStringExtra("title"));
        assertEquals("http://app.example/article/2002.html", web.getStringExtra("wbUrl"));
        // The title bar's right-hand layout is the button that starts ZBKTWebActivity.
        click(((EaseTitleBar) activity.findViewById(R.id.title_bar)).getRightLayout());
        assertEquals(ZBKTWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleSearchSendsTheKeywordsAndClearingShowsAll() {
        YXXYNewsInfoActivity activity = articles();
        // Clearing the record means last() can only match the request sent by the search that
        // follows.
        server.reset();
        EditText search = activity.findViewById(R.id.newsSearchEditText);
        search.setText("回访");
        // The search is sent from the keyboard's search action, not from a text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> server.last("article/yxxy_article_list") != null);
        // The keyword must appear in what lastSent reports for the screen's request parameters.
        assertTrue(lastSent("NewsInfoActivity", ",initGetTJDataMap=").contains("keywords=回访"));
        server.reset();
        click(activity.findViewById(R.id.clearImg));
        waitFor(() -> server.last("article/yxxy_article_list") != null);
        // After clearing, the request is sent again with no keywords entry at all, so the full
        // list comes back.
        assertFalse(lastSent("NewsInfoActivity", ",initGetTJDataMap=").contains("keywords"));
        assertEquals("", search.getText().toString());
    }
}
