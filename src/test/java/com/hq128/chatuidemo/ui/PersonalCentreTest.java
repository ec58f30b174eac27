/*
 * Checks the personal centre against the backend stub while logged in as one phone number. It
 * waits for the profile to load, reads the score rows, and then clicks each function grid cell in
 * turn to check which activity that cell starts.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import stub.server.BackendStub;

/** The personal centre (汇全之家). */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private BackendStub server;

    @Before
    public void setUp() {
        // Each test takes the shared stub and logs in with the number that the phone field is
        // later expected to show.
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void showsProfileAndScoresAndOpensItsEntries() {
        InerHqzjActivity activity = Robolectric.setupActivity(InerHqzjActivity.class);
        View root = activity.getWindow().getDecorView();
        // The profile arrives asynchronously, so the test polls until the name is non-empty before
        // it reads any other field.
        waitFor(() -> text(root, R.id.hqzjName).length() > 0);
        assertEquals("13800000001", text(root, R.id.hqzjPhone));
        RecyclerView scores = activity.findViewById(R.id.hqzjJFListView);
        assertEquals("购车积分", text(row(scores, 0), R.id.jfTitleText));
        assertEquals("12800.00", text(row(scores, 0), R.id.jfNumText));
        assertEquals("200.00", text(row(scores, 3), R.id.jfNumText));
        // The grid clicks below run only after the stub has seen the daili/daili_list request.
        waitFor(() -> server.last("daili/daili_list") != null);

        RecyclerView grid = activity.findViewById(R.id.hqzjFunctionGrideView);
        // The targets are in grid order, so cell i must start targets[i].
        Class<?>[] targets = {LoginInfoActivity.class, InfoManageActivity.class, GroupManageActivity.class, AreaDLActivity.class,
                FinaMangActivity.class, JFMXActivity.class, EWMGLActivity.class, InfoCenterActivity.class};
        for (int i = 0; i < targets.length; i++) {
            click(row(grid, i));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            // Cell 2 is not checked for the hxId extra; every other cell must pass "1".
            if (i != 2) {
                assertEquals("1", next.getStringExtra("hxId"));
            }
        }
    }
}
