package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendStub;

/** The marketing academy (营销学院) screens. */
@RunWith(RobolectricTestRunner.class)
public class AcademyTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @Test
    public void oldAcademyListAsksButShowsNothing() {
        YXXYActivity activity = Robolectric.setupActivity(YXXYActivity.class);
        waitFor(() -> server.last("article/yxxy_article_list") != null);
        assertEquals("tk13800000001", server.last("article/yxxy_article_list").token);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.tjRecyclerView)).getAdapter().getItemCount());
        EditText search = activity.findViewById(R.id.yxxySearchEditText);
        search.setText("客户");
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
        assertTrue(server.requests().isEmpty());
        click(activity.findViewById(R.id.cancelText));
        assertTrue(activity.isFinishing());
    }
}
