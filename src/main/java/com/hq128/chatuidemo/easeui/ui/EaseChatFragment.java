/*
 * Shows one chat: onCreateView builds the title, list and input from the fragment's arguments,
 * then sends a forwarded text if one was asked for. While the screen is resumed the fragment
 * listens to the IM chat manager, and each refresh rebuilds the whole list from the stored
 * conversation. A sent message, a forwarded message, a resume and an incoming message from this
 * user all end in refresh, so the list always reflects the conversation, not a local copy.
 * MessageAdapter then draws every message as a text row aligned by sender.
 */
package com.hq128.chatuidemo.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.EaseUserUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * The chat with one user (argument "userId"): the conversation's text messages, oldest first (mine on
 * the right), and an input that sends a text through the IM service, with the user's nickname and
 * avatar as its attributes "userName" and "userPic". Opening it marks the conversation
 * read; argument "forward_msg_id" sends that message's text to this user.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /**
     * Set once from the "userId" argument and used as the recipient of sends, the conversation to
     * load and the sender to watch for in onMessageReceived.
     */
    protected String toChatUsername;
    /**
     * Filled only by refresh, which clears it first, so it never holds more than the
     * conversation's current messages.
     */
    private ArrayAdapter<EMMessage> adapter;
    private EditText inputText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        // The fragment must be given arguments, since getArguments() is dereferenced here and
        // again for "forward_msg_id".
        toChatUsername = getArguments().getString("userId");
        EaseTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitle(nick(toChatUsername));
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter must exist before the forward below, because forwardMessage ends in refresh,
        // which clears and fills it.
        adapter = new MessageAdapter(getActivity());
        ((ListView) view.findViewById(R.id.message_list)).setAdapter(adapter);
        inputText = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                // Blank input is ignored, but the text is sent untrimmed: "   " sends nothing,
                // while " hi " is sent with its spaces.
                if (!TextUtils.isEmpty(text.trim())) {
                    // The field is cleared before sending, so the text is not left behind for a
                    // second tap.
                    inputText.setText("");
                    sendTextMessage(text);
                }
            }
        });
        String forwardMsgId = getArguments().getString("forward_msg_id");
        if (forwardMsgId != null) {
            // The key is removed from the arguments, which live as long as the fragment, so a
            // later onCreateView for the same fragment does not forward the message a second time.
            getArguments().remove("forward_msg_id");
            forwardMessage(forwardMsgId);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; the refresh that follows picks up anything that arrived
        // while paused, when no listener was attached.
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the manager holds no reference to a paused fragment and refresh
        // is not called for a screen the user cannot see.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** The contact's nickname, else the name of the user met before, else the IM name. */
    private static String nick(String username) {
        // A null id yields a null title rather than a lookup.
        if (username == null) {
            return null;
        }
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getNick())) {
            return user.getNick();
        }
        NotKnowUser known = EaseUserUtils.getNotKnowUserInfo(username);
        // For example, a contact with an empty nickname whose met-before record has the name "A"
        // is shown as "A"; with neither name set the IM id itself is the title.
        return known != null && !TextUtils.isEmpty(known.getName()) ? known.getName() : username;
    }

    protected void sendTextMessage(String content) {
        // The recipient is the user of this chat, so a forward also goes to that user.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // The sender's nickname and avatar path travel as message attributes, read from
        // preferences on every send so a changed profile takes effect at once.
        message.setAttribute("userName", PreferenceUtils.getString(getActivity(), "NICKNAME"));
        message.setAttribute("userPic", PreferenceUtils.getString(getActivity(), "USERIMGPATH"));
        // refresh runs straight after sending so the new message appears without waiting for a
        // listener callback.
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Sends the text of the message with this id to the user of this chat. */
    protected void forwardMessage(String forwardMsgId) {
        // An unknown id or a non-text message sends nothing and leaves the list as it is.
        EMMessage message = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        if (message != null && message.getBody() instanceof EMTextMessageBody) {
            sendTextMessage(((EMTextMessageBody) message.getBody()).getMessage());
        }
    }

    /** Shows the conversation's messages and marks them read. */
    private void refresh() {
        // When no conversation exists yet the list is simply left empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // Clearing before addAll keeps messages from being listed twice across refreshes.
        adapter.clear();
        if (conversation != null) {
            // Every refresh marks the whole conversation read, so messages arriving while the chat
            // is open never stay unread.
            conversation.markAllMessagesAsRead();
            adapter.addAll(conversation.getAllMessages());
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // A batch may mix senders; only a message from this chat's user triggers a refresh.
        for (EMMessage message : messages) {
            // getActivity() is checked because the callback can arrive after the fragment has left
            // its activity; the refresh is posted to the UI thread because the adapter and list
            // may only be changed there.
            if (message.getFrom().equals(toChatUsername) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
                // One refresh reloads the whole conversation, so the rest of the batch need not be
                // checked.
                return;
            }
        }
    }

    /**
     * The remaining listener events change nothing on this screen, so they are left empty.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /** Leaves the chat. */
    public void onBackPressed() {
        // Finishes the host activity rather than popping the fragment, so the whole chat screen
        // closes.
        getActivity().finish();
    }

    /**
     * Resource id 0 is passed to the base adapter because getView inflates and fills its own rows.
     */
    private static class MessageAdapter extends ArrayAdapter<EMMessage> {

        MessageAdapter(Context context) {
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled rows are reused as they are; the row layout's root must be a LinearLayout
            // for the cast and setGravity to work.
            LinearLayout row = (LinearLayout) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_text_message, parent, false));
            EMMessage message = getItem(position);
            // A message counts as mine when its sender is the logged-in user; a null sender is
            // treated as the other side.
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            TextView content = row.findViewById(R.id.tv_chatcontent);
            // The bubble colour is set on every bind, so a recycled row never keeps the other
            // side's colour.
            content.setBackgroundResource(mine ? R.color.chat_sent_bubble_color : R.color.whitecolor);
            // Messages that are not text are listed with empty content instead of being skipped.
            content.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            return row;
        }
    }
}
