/*
 * Opens NearByFreDetailActivity as from a chat, with the action ChatToNearBy and a username extra,
 * for a logged-in user. setUp fixes the user_info answer to one profile, and profile() waits until
 * the name, two moments and the chat button label are all shown, so every test starts from a
 * loaded screen. The tests then check the shown fields, the chat and moments links, the friend
 * request with the preferences it stores, and the dialogs that replace the request for oneself or
 * for an existing friend.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.widget.EaseAlertDialog;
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

@RunWith(RobolectricTestRunner.class)
public class NearByFreDetailTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
        // The same user_info answer serves every username passed in, so profile of the logged-in
        // user's own name still shows this profile and waits on the same name.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"id\":\"13800000002\",\"name\":\"李娜\","
                + "\"idcard\":\"120101199203052345\",\"user_code\":\"10002\",\"addresss\":\"天津市和平区\","
                + "\"sname\":\"喜欢自驾游\",\"sphone\":\"uploads/avatar2.png\",\"thumb\":\"uploads/top1.jpg\"}}");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** The profile of the given user, opened from a chat, once the server's answers are shown. */
    private static NearByFreDetailActivity profile(String username) {
        NearByFreDetailActivity activity = Robolectric.buildActivity(NearByFreDetailActivity.class,
                new Intent("ChatToNearBy").putExtra("username", username)).setup().get();
        RecyclerView moments = activity.findViewById(R.id.dyRecyclerView);
        TextView button = activity.findViewById(R.id.huiHuaText);
        // All three conditions are awaited because each is filled asynchronously; checking earlier
        // could see a half-loaded screen.
        waitFor(() -> text(activity, R.id.nameText).equals("李娜") && moments.getAdapter().getItemCount() == 2
                && button.getText().toString().equals("临时会话"));
        return activity;
    }

    @Test
    public void showsTheProfileWithItsMoments() {
        NearByFreDetailActivity activity = profile("13800000002");
        // The user_code value is shown with an "ID:" prefix.
        assertEquals("ID:10002", text(activity, R.id.distanceText));
        assertEquals("天津市和平区", text(activity, R.id.areaText));
        assertEquals("喜欢自驾游", text(activity, R.id.gxqmText));
        assertEquals("会话", text(activity, R.id.sourcesText));
        // The sex icon is identified by the drawable resource its background was created from.
        assertEquals(R.drawable.icon_nv, shadowOf(activity.findViewById(R.id.sexImg).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addFriendLinear).getVisibility());
        assertEquals("tk13800000001", server.last("trend/index_trend_list").token);
        // Only that the follow-state request carried a data field is checked, not its value.
        assertNotNull(server.last("trend/isgz").json.get("data"));
    }

    @Test
    public void chatsWithThem() {
        NearByFreDetailActivity activity = profile("13800000002");
        click(activity.findViewById(R.id.tempconveLinear));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("userId"));
    }

    @Test
    public void opensTheirMoments() {
        NearByFreDetailActivity activity = profile("13800000002");
        click(activity.findViewById(R.id.imgWholeLinear));
        Intent moments = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDyActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals("NearToMyDy", moments.getAction());
        assertEquals("13800000002", moments.getStringExtra("hxname"));
        assertEquals("李娜", moments.getStringExtra("nickName"));
        // The cover image is the thumb path joined to the app host.
        assertEquals("http://app.example/uploads/top1.jpg", moments.getStringExtra("topImg"));
    }

    @Test
    public void asksThemToBeAFriend() {
        NearByFreDetailActivity activity = profile("13800000002");
        click(activity.findViewById(R.id.addFriendLinear));
        // The request's answer comes back asynchronously, so the test waits for any toast before
        // reading it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发送请求成功，等待对方验证", ShadowToast.getTextOfLatestToast());
        // The asked user's name and nickname are stored under ADDUSERNAME and ADDUSERNICKNAME.
        assertEquals("13800000002", PreferenceUtils.getString(activity, "ADDUSERNAME"));
        assertEquals("李娜", PreferenceUtils.getString(activity, "ADDUSERNICKNAME"));
    }

    @Test
    public void myselfAndAFriendAreNotAskedAgain() {
        // Viewing the logged-in user's own profile brings an EaseAlertDialog instead of a request,
        // and no toast is shown.
        NearByFreDetailActivity activity = profile("13800000001");
        click(activity.findViewById(R.id.addFriendLinear));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EaseAlertDialog);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Putting the user into DemoHelper's in-memory contacts is enough for the next profile to
        // treat them as a friend.
        DemoHelper.getInstance().getContactList().put("13800000002", new EaseUser("13800000002"));
        activity = profile("13800000002");
        click(activity.findViewById(R.id.addFriendLinear));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("此用户已经是你的好友", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        // No toast here means no friend request was answered for someone already a friend.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
