/*
 * Lists the IM client's conversations, one row per conversation key, with unread ones first by
 * count and the rest by id. refresh() turns each conversation into a Row through row(). row()
 * takes the name and avatar from the contact map, then from the users stored by SQLUtils, then
 * from attributes on the other user's last message, and falls back to the id. refresh() runs when
 * the view is created, on every onResume and when the tab is shown again. The adapter draws each
 * Row in row_user with a capped unread badge, and a tap opens ChatActivity with the row's id as
 * "userId".
 */
package com.hq128.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * MainActivity's tab 1 (消息): the IM conversations, each with the other user's name and avatar and
 * its unread count. A tap opens the chat with that user.
 */
public class ConversationListFragment extends Fragment {

    /**
     * Null until onCreateView, and refresh() relies on that to do nothing before the view exists.
     */
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = view.findViewById(R.id.conversationListView);
        listView.setEmptyView(view.findViewById(R.id.emptyText));
        adapter = new ConversationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", adapter.getItem(position).id);
                startActivity(intent);
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume keeps the counts current after returning from another screen, such
        // as ChatActivity.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the conversations; those with unread messages come first. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<Row> rows = new ArrayList<>();
        // The map is keyed by conversation id, and row() uses that same key as the other user's id
        // for the lookups and for the chat extra.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            rows.add(row(entry.getKey(), entry.getValue()));
        }
        Collections.sort(rows, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                // Example: unread counts of 3 and 0 give 0 - 3 = -3, so the row with 3 comes
                // first. Two rows with 0 fall back to id order, so their order stays the same
                // between refreshes.
                return a.unread != b.unread ? b.unread - a.unread : a.id.compareTo(b.id);
            }
        });
        adapter.clear();
        adapter.addAll(rows);
    }

    /** The name and avatar come from the contacts, else the users met before, else their last message. */
    private static Row row(String id, EMConversation conversation) {
        Row row = new Row();
        row.id = id;
        row.unread = conversation.getUnreadMsgCount();
        EaseUser contact = DemoHelper.getInstance().getContactList().get(id);
        // A contact without a nickname does not end the search. The lookup goes on to the stored
        // users, so the avatar is also taken from there.
        if (contact != null && !TextUtils.isEmpty(contact.getNick())) {
            row.name = contact.getNick();
            row.avatar = contact.getAvatar();
            return row;
        }
        // Returns the stored user for this id; the null check covers ids with no stored user.
        NotKnowUser known = SQLUtils.listEntityByKey(id);
        if (known != null && !TextUtils.isEmpty(known.getName())) {
            row.name = known.getName();
            row.avatar = known.getAvatar();
        } else {
            EMMessage last = null; // their last message: the user's own carry the user's name
            // The loop keeps overwriting last, so it ends with the final message from this user in
            // the order getAllMessages returns. Messages from any other sender are skipped.
            for (EMMessage message : conversation.getAllMessages()) {
                if (id.equals(message.getFrom())) {
                    last = message;
                }
            }
            // When an attribute is missing, getStringAttribute returns the given default. A
            // conversation with no message from the other user therefore shows its id and the
            // default avatar.
            row.name = last == null ? id : last.getStringAttribute("userName", id);
            row.avatar = last == null ? null : last.getStringAttribute("userPic", null);
        }
        // Only the last-message branch can leave an empty name, for example a "userName" attribute
        // set to "". In that case the row shows the id.
        if (TextUtils.isEmpty(row.name)) {
            row.name = id;
        }
        return row;
    }

    /**
     * Flat holder for what one list row shows. Only row() builds it, and the adapter reads it.
     */
    static class Row {
        String id;
        String name;
        String avatar;
        int unread;
    }

    private class ConversationAdapter extends ArrayAdapter<Row> {

        ConversationAdapter(Context context) {
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.row_user, parent, false);
            Row row = getItem(position);
            ((TextView) view.findViewById(R.id.nameText)).setText(row.name);
            TextView unreadText = view.findViewById(R.id.unreadText);
            // Example: 120 unread shows "99+", 5 shows "5", and 0 hides the badge. Both the text
            // and the visibility are set on every bind, because recycled views keep the previous
            // row's state.
            unreadText.setText(row.unread > 99 ? "99+" : String.valueOf(row.unread));
            unreadText.setVisibility(row.unread > 0 ? View.VISIBLE : View.GONE);
            Glide.with(ConversationListFragment.this)
                    .load(row.avatar)
                    .apply(new RequestOptions().placeholder(R.drawable.em_default_avatar)
                            .error(R.drawable.em_default_avatar).dontAnimate())
                    .into((ImageView) view.findViewById(R.id.avatarImg));
            return view;
        }
    }
}
