/*
 * Tests group search, the group detail screen and the exit confirmation under Robolectric, signing
 * in as 13800000001 before each test and settling after it. A search fills the id field and clicks
 * search, and the tests then read both the recorded hx/getQun request and the views the answer
 * reveals. The join test passes the Intent fired by the search result into
 * GroupSimpleDetailActivity, so the detail screen is built from exactly what the search screen
 * sent.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * The server comes from Screens. last(path) gives the latest request made to that path, or
     * null if none was made, and answer(path, body) sets what that path replies to later requests.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /**
     * Each call builds a new search screen, so one test can run several searches and inspect each
     * one on its own. The caller reads the result only after the answer has arrived.
     */
    private static PublicGroupsSeachActivity search(String id) {
        PublicGroupsSeachActivity activity = Robolectric.setupActivity(PublicGroupsSeachActivity.class);
        ((EditText) activity.findViewById(R.id.et_search_id)).setText(id);
        click(activity.findViewById(R.id.btn_search));
        return activity;
    }

    @Test
    public void findsAGroupByIdAndJoinsIt() {
        PublicGroupsSeachActivity activity = search("100002");
        View result = activity.findViewById(R.id.rl_searched_group);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("天津车友会", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The request carries the signed-in account's token, which is tk followed by the phone
        // number.
        assertEquals("tk13800000001", server.last("hx/getQun").token);

        click(result);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupSimpleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("enterToDetails", intent.getAction());
        assertEquals("100002", intent.getStringExtra("groupId"));

        // Building the screen from the captured Intent keeps the groupId extra, so the detail
        // screen loads group 100002.
        GroupSimpleDetailActivity detail = Robolectric.buildActivity(GroupSimpleDetailActivity.class, intent).setup().get();
        assertEquals("天津车友会", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.tv_admin)).getText().toString());
        assertEquals("天津本地车友交流，周末一起出游", ((TextView) detail.findViewById(R.id.tv_introduction)).getText().toString());
        Button join = detail.findViewById(R.id.btn_add_to_group);
        click(join);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已加入群聊", ShadowToast.getTextOfLatestToast());
        // After a successful join the button stays disabled, and the SDK's group list has the
        // joined group first.
        assertFalse(join.isEnabled());
        assertEquals("100002", EMClient.getInstance().groupManager().getAllGroups().get(0).getGroupId());
    }

    @Test
    public void anEmptyIdIsNotSearchedAndAnUnknownOneIsNotFound() {
        search("");
        // An empty id sends no request at all, so last() gives null.
        assertNull(server.last("hx/getQun"));

        // With status 10003 the search shows problemView and keeps the result row GONE.
        server.answer("hx/getQun", "{\"status\":10003}");
        PublicGroupsSeachActivity activity = search("999");
        View problem = activity.findViewById(R.id.problemView);
        waitFor(() -> problem.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_searched_group).getVisibility());
    }

    @Test
    public void leavingAGroupIsConfirmed() {
        Intent intent = new Intent().putExtra("deleteToast", "确定退出天津车友会吗？");
        ExitGroupDialog dialog = Robolectric.buildActivity(ExitGroupDialog.class, intent).setup().get();
        assertEquals("确定退出天津车友会吗？", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("退出群聊", ((Button) dialog.findViewById(R.id.btn_exit)).getText().toString());
        click(dialog.findViewById(R.id.btn_exit));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        // Without a deleteToast extra, the dialog shows its default text.
        dialog = Robolectric.setupActivity(ExitGroupDialog.class);
        assertEquals("退出后，将不再接收此群的消息", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
    }
}
