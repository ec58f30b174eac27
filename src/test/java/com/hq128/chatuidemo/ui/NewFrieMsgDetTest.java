/*
 * Opens NewFrieMsgDetActivity with InviteMessage objects built from a Parcel and checks how friend
 * requests, group invitations and already-answered messages are shown and answered. The invitation
 * helper writes fields in the order InviteMessage.CREATOR reads them, so it yields the same object
 * the new-friends list would pass on. Accepting or refusing goes through the IM client. The tests
 * wait for the button text to change, then check which other button is hidden.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.domain.InviteMessage;
import com.hq128.chatuidemo.domain.InviteMessage.InviteMessageStatus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NewFrieMsgDetTest {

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

    /** An invitation as the new-friends list would hand it on. */
    private static InviteMessage invitation(String from, String reason, InviteMessageStatus status, String groupId, String groupName) {
        // The writes must match InviteMessage's parcel layout field for field; if a field is added
        // to or reordered in InviteMessage, this sequence has to change too.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeString(from);
        parcel.writeLong(1557800000000L);
        parcel.writeString(reason);
        // The status travels as its ordinal, so the enum order in InviteMessageStatus decides
        // which status is read back.
        parcel.writeInt(status.ordinal());
        parcel.writeString(groupId);
        parcel.writeString(groupName);
        // The group inviter is set to the sender only for group messages; friend requests, which
        // have a null group id, get null here.
        parcel.writeString(groupId == null ? null : from);
        // Rewinding to position 0 lets createFromParcel start reading at the first field written.
        parcel.setDataPosition(0);
        return InviteMessage.CREATOR.createFromParcel(parcel);
    }

    private static NewFrieMsgDetActivity open(InviteMessage message) {
        // The screen is opened with this action and the "inviteMessage" extra.
        Intent intent = new Intent("MSGTOMSGDETAIL").putExtra("inviteMessage", message);
        return Robolectric.buildActivity(NewFrieMsgDetActivity.class, intent).setup().get();
    }

    @Test
    public void acceptsAFriendRequest() {
        NewFrieMsgDetActivity activity = open(invitation("13800000002", null, InviteMessageStatus.BEINVITEED, null, null));
        // The name comes from a User/user_info lookup for the sender, so the test waits until it
        // is filled in.
        waitFor(() -> !text(activity, R.id.nameText).isEmpty());
        assertEquals("张伟", text(activity, R.id.nameText));
        assertEquals("好友验证消息", text(activity, R.id.sourcesText));
        assertEquals("请求加你为好友", text(activity, R.id.msgText));
        assertEquals("tk13800000001", server.last("User/user_info").token);

        click(activity.findViewById(R.id.TGYZText));
        waitFor(() -> text(activity, R.id.TGYZText).equals("已同意"));
        // After accepting, the accept button is disabled and the refuse button is INVISIBLE, which
        // hides it but keeps its space in the layout.
        assertFalse(activity.findViewById(R.id.TGYZText).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refuseText).getVisibility());
    }

    @Test
    public void refusesAGroupInvitation() {
        NewFrieMsgDetActivity activity = open(invitation("13800000003", "", InviteMessageStatus.GROUPINVITATION, "100001", "车友交流群"));
        assertEquals("车友交流群", text(activity, R.id.nameText));
        assertEquals("群验证消息", text(activity, R.id.sourcesText));
        assertEquals("邀请你加入群：车友交流群", text(activity, R.id.msgText));
        // Group invitations hide the address row.
        assertEquals(View.GONE, activity.findViewById(R.id.addressLinear).getVisibility());

        click(activity.findViewById(R.id.refuseText));
        waitFor(() -> text(activity, R.id.refuseText).equals("已拒绝"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.TGYZText).getVisibility());
        // After refusing, the group must not be among the client's groups, so the refusal did not
        // join it.
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            assertFalse(group.getGroupId().equals("100001"));
        }
    }

    @Test
    public void aFailedAnswerIsToldAndAnsweredOnesOnlyShowTheirState() {
        // the IM service refuses to accept a request with no sender
        NewFrieMsgDetActivity activity = open(invitation("", "一起自驾", InviteMessageStatus.BEINVITEED, null, null));
        // A non-empty reason is shown as the message text in place of the default request wording.
        assertEquals("一起自驾", text(activity, R.id.msgText));
        click(activity.findViewById(R.id.TGYZText));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast joins a fixed prefix with the IM client's error text, and the refuse button
        // stays visible after the failed accept.
        assertEquals("同意失败：invalid user name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refuseText).getVisibility());

        // Answered statuses only show their outcome; the answer buttons are hidden.
        activity = open(invitation("13800000002", null, InviteMessageStatus.BEAGREED, null, null));
        assertEquals("已同意你的好友请求", text(activity, R.id.msgText));
        assertEquals(View.GONE, activity.findViewById(R.id.TGYZText).getVisibility());
        activity = open(invitation("13800000002", null, InviteMessageStatus.MULTI_DEVICE_GROUP_KICK, "100001", "车友交流群"));
        // A group kick made on another device names the sender in the message text.
        assertEquals("已在其他设备将 13800000002 移出群", text(activity, R.id.msgText));
        assertEquals(View.GONE, activity.findViewById(R.id.refuseText).getVisibility());
    }
}
