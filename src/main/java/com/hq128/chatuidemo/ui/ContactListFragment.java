/*
 * Shows the contacts held in DemoHelper's contact map as a list sorted by display name, where the
 * display name is the nickname or, when that is empty, the username. onCreateView builds the list
 * and its adapter and then calls refresh(), which copies the map's values, sorts them and refills
 * the adapter. onHiddenChanged calls refresh() again each time the tab becomes visible. Each row
 * uses the row_user layout with its unread badge hidden, and a tap passes the contact's username
 * to NearByFreDetailActivity.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * MainActivity's tab 2 (企业): the contacts, each with nickname and avatar. A tap opens the
 * contact's profile.
 */
public class ContactListFragment extends Fragment {

    /**
     * Created in onCreateView and null before that, which is why refresh() returns early when it
     * is called before the view exists.
     */
    private ContactAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ListView listView = view.findViewById(R.id.contactListView);
        listView.setEmptyView(view.findViewById(R.id.emptyText));
        adapter = new ContactAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), NearByFreDetailActivity.class);
                intent.setAction("ChatToNearBy");
                intent.putExtra("username", adapter.getItem(position).getUsername());
                startActivity(intent);
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the contacts, ordered by nickname. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // Copies the values into a new list, so sorting never reorders DemoHelper's own map.
        List<EaseUser> contacts = new ArrayList<>(DemoHelper.getInstance().getContactList().values());
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // Plain String order is case-sensitive: "Zoe" sorts before "amy" because uppercase
                // letters come first.
                return name(a).compareTo(name(b));
            }
        });
        adapter.clear();
        adapter.addAll(contacts);
    }

    /**
     * Example: a nick of "" and a username of "u100" give "u100". TextUtils.isEmpty treats a null
     * nick the same way.
     */
    private static String name(EaseUser user) {
        return TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick();
    }

    private class ContactAdapter extends ArrayAdapter<EaseUser> {

        ContactAdapter(Context context) {
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.row_user, parent, false);
            EaseUser user = getItem(position);
            ((TextView) view.findViewById(R.id.nameText)).setText(name(user));
            // row_user is also used by the conversation list, so its unread badge is hidden here
            // for every contact.
            view.findViewById(R.id.unreadText).setVisibility(View.GONE);
            // Glide ties the load to this fragment's lifecycle. The default avatar shows while the
            // image loads and when the load fails, and dontAnimate stops recycled rows from fading
            // in.
            Glide.with(ContactListFragment.this)
                    .load(user.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.em_default_avatar)
                            .error(R.drawable.em_default_avatar).dontAnimate())
                    .into((ImageView) view.findViewById(R.id.avatarImg));
            return view;
        }
    }
}
