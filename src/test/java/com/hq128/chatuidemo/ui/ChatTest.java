/*
 * Robolectric tests of the chat flows: opening a chat from the conversation list, sending and
 * receiving texts, new-message notices, closing a chat when the friend removes the user, the
 * contacts tab, and forwarding. Each test starts from setUp's logged-in user 13800000001 and two
 * contacts with nicks. Messages arrive through received(), which hands them to the chat manager as
 * if they had been delivered. Chat screens are opened only through chat(), which keeps their
 * controllers so that closeChats can pause, stop and destroy each one after Screens.settled. rows,
 * clickRow and withText read and drive lists and dialogs by asking adapters and view trees
 * directly.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Logs out before logging in, so each test starts from the same session for 13800000001. It
     * then puts both contacts in the contact list under their usernames. Their nicks are what the
     * list rows, titles and dialogs below are expected to show.
     */
    @Before
    public void setUp() {
        Screens.server();
        Screens.loggedOut();
        Screens.loggedIn("13800000001");
        EaseUser lina = new EaseUser("13800000002");
        lina.setNick("李娜");
        EaseUser wang = new EaseUser("13800000003");
        wang.setNick("王强");
        DemoHelper.getInstance().getContactList().put(lina.getUsername(), lina);
        DemoHelper.getInstance().getContactList().put(wang.getUsername(), wang);
    }

    /**
     * Builds a text message from the given sender and passes it to the chat manager's receive,
     * then returns it so a test can use its id. The userName attribute is always 李娜, whatever the
     * sender. The sender's name therefore travels in the message even when the sender is no
     * contact, which aNewMessageIsNoticedWithItsSendersName relies on.
     */
    private static EMMessage received(String from, String text) {
        EMMessage message = new EMMessage();
        message.setFrom(from);
        message.setAttribute("userName", "李娜");
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receive(message);
        return message;
    }

    /** The texts a list shows, row by row. */
    private static String rows(ListView list, int id) {
        // Asks the adapter for a fresh view of each row, with no convert view, so rows can be read
        // even if the list never laid them out. A row without a TextView of that id fails the
        // test. Rows "a" and "b" give "a|b", and an empty adapter gives "".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
        }
        return texts.toString();
    }

    /**
     * The freshly made row view is passed in, and the position also serves as the row id.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The chats a test opened: closed after it, so that they hear no later test's messages. */
    private final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume. The newest controller's
     * activity is returned. Every ChatActivity a test opens should go through here, or closeChats
     * cannot close it.
     */
    private ChatActivity chat(Intent intent) {
        chats.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        return chats.get(chats.size() - 1).get();
    }

    /**
     * Screens.settled runs first. Then each controller goes through pause, stop and destroy in
     * lifecycle order. A test that opened no chat only settles.
     */
    @After
    public void closeChats() {
        Screens.settled();
        for (ActivityController<ChatActivity> chat : chats) {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void aConversationRowOpensTheChatWhereASentTextShows() {
        // The message arrives before MainActivity starts, so the conversation list must already
        // hold it when it is first shown.
        received("13800000002", "周末有空吗？");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.btn_conversation));
        ListView conversations = main.findViewById(R.id.conversationListView);
        assertEquals("李娜", rows(conversations, R.id.nameText));
        clickRow(conversations, 0);
        // Robolectric only records the started intent. The test opens it itself through chat(), so
        // it has to carry the contact's id under userId.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000002", intent.getStringExtra("userId"));

        // Opening the chat is expected to mark the received text read, which the unread count of 0
        // checks.
        ChatActivity chat = chat(intent);
        TextView title = chat.findViewById(R.id.title_bar).findViewById(R.id.title);
        assertEquals("李娜", title.getText().toString());
        ListView messages = chat.findViewById(R.id.message_list);
        assertEquals("周末有空吗？", rows(messages, R.id.tv_chatcontent));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800000002");
        assertEquals(0, conversation.getUnreadMsgCount());

        EditText input = chat.findViewById(R.id.et_sendmessage);
        // A text made only of blanks must not be sent, so the conversation keeps its single
        // received message.
        input.setText("  ");
        click(chat.findViewById(R.id.btn_send));
        assertEquals(1, conversation.getAllMessages().size());
        // what login keeps of the user
        PreferenceUtils.setString(chat, "NICKNAME", "张伟");
        PreferenceUtils.setString(chat, "USERIMGPATH", "http://api.example/zw.jpg");
        input.setText("有空，去钓鱼吧");
        click(chat.findViewById(R.id.btn_send));
        assertEquals("周末有空吗？|有空，去钓鱼吧", rows(messages, R.id.tv_chatcontent));
        assertEquals("", input.getText().toString());
        // Index 1 is the text just sent, after the received one at index 0.
        EMMessage sent = conversation.getAllMessages().get(1);
        assertEquals("13800000001", sent.getFrom());
        assertEquals("13800000002", sent.getTo());
        // the receiver learns the sender's name and picture from the message
        assertEquals("张伟", sent.getStringAttribute("userName", null));
        assertEquals("http://api.example/zw.jpg", sent.getStringAttribute("userPic", null));

        // a message that comes while the chat is open shows at once
        received("13800000002", "好的");
        assertEquals("周末有空吗？|有空，去钓鱼吧|好的", rows(messages, R.id.tv_chatcontent));
        // with no extras the chat opens empty
        assertEquals(0, ((ListView) chat(new Intent()).findViewById(R.id.message_list)).getCount());
    }

    @Test
    public void aNewMessageIsNoticedWithItsSendersName() {
        // MainActivity is set up before the message arrives. The sender 13800000009 was put in no
        // contact list by setUp, so the expected title 李娜 matches the userName attribute that
        // received() sets.
        Robolectric.setupActivity(MainActivity.class);
        received("13800000009", "你好");
        List<Notification> notices = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notices.size());
        assertEquals("李娜", notices.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theChatWithAFriendWhoRemovedTheUserCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ChatActivity chat = chat(new Intent().putExtra("userId", "13800000002"));
        // Removing a different contact, 13800000003, must leave this chat open. The main looper is
        // idled after each call so that work queued on it has run before the check.
        main.new MyContactListener().onContactDeleted("13800000003");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isFinishing());
        main.new MyContactListener().onContactDeleted("13800000002");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        // The toast text is the removed id followed directly by the have_you_removed string.
        assertEquals("13800000002" + main.getString(R.string.have_you_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactsTabOpensTheContactsProfile() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.btn_address_list));
        ListView contacts = main.findViewById(R.id.contactListView);
        assertEquals("李娜|王强", rows(contacts, R.id.nameText));
        // Row 1 is 王强, so the profile intent carries 13800000003 under username and the action
        // ChatToNearBy.
        clickRow(contacts, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ChatToNearBy", intent.getAction());
        assertEquals("13800000003", intent.getStringExtra("username"));
    }

    /**
     * Searches depth first: the view itself is checked before its children, and children in index
     * order. The first TextView whose whole text equals the string wins, and null means none
     * matched. The tests use it to find dialog texts and buttons by their labels.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMessageIsForwardedToThePickedContact() {
        EMMessage message = received("13800000002", "车展门票两张");
        // The forward screen is given the message id under forward_msg_id, so the message must
        // already have been received.
        Intent intent = new Intent().putExtra("forward_msg_id", message.getMsgId());
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup().get();
        ListView contacts = forward.findViewById(R.id.list);
        assertEquals("李娜|王强", rows(contacts, R.id.nameText));
        // Picking row 1 (王强) asks for confirmation in a dialog first.
        clickRow(contacts, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(withText(content, "确定转发给 王强 吗？") != null);
        // Confirming starts a chat with 13800000003 and finishes the forward screen.
        click(withText(content, "确定"));

        Intent next = shadowOf(forward).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000003", next.getStringExtra("userId"));
        assertTrue(forward.isFinishing());
        ChatActivity chat = chat(next);
        assertEquals("车展门票两张", rows((ListView) chat.findViewById(R.id.message_list), R.id.tv_chatcontent));
        // The forwarded copy is the first message of the new conversation, addressed to
        // 13800000003.
        assertEquals("13800000003", EMClient.getInstance().chatManager().getConversation("13800000003").getAllMessages().get(0).getTo());

        // chats holds only this test's chat, because JUnit makes a new test instance for each
        // test. Recreating that chat must show the same text and must not forward again, so the
        // conversation still holds exactly one message.
        chat = chats.get(0).recreate().get();
        assertEquals("车展门票两张", rows((ListView) chat.findViewById(R.id.message_list), R.id.tv_chatcontent));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("13800000003").getAllMessages().size());
    }
}
