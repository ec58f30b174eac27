/*
 * Shows every contact DemoHelper holds in a single-choice list sorted by display name, and returns
 * the chosen contact's IM name as the result. onCreate copies the contact map's values into a
 * list, sorts it and hands that same list to ContactAdapter, so list positions and adapter items
 * match. A row tap goes through onListItemClick, which reads the item back from contactAdapter. An
 * empty map shows the emptyText view instead of rows.
 */
package com.hq128.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks one contact: the contacts by nickname, each with its avatar. A tap returns the contact's IM
 * name as extra "username"; subclasses override onListItemClick to do otherwise.
 */
public class PickContactNoCheckboxActivity extends BaseActivity {

    /**
     * Protected, and backed by the sorted list, so an override of onListItemClick can read the
     * tapped contact with getItem(position).
     */
    protected ArrayAdapter<EaseUser> contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The map's values are copied into a new list because Collections.sort needs a mutable
        // List; the adapter then works on this copy.
        List<EaseUser> contacts = new ArrayList<>(DemoHelper.getInstance().getContactList().values());
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // Plain String.compareTo orders by UTF-16 code units and is case-sensitive: "Bob"
                // comes before "alice" because 'B' (66) is less than 'a' (97).
                return name(a).compareTo(name(b));
            }
        });
        contactAdapter = new ContactAdapter(this, contacts);
        ListView listView = findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.emptyText));
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    protected void onListItemClick(int position) {
        // The result carries the IM username, not the display name, even when the row showed a
        // nickname.
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }

    private static String name(EaseUser user) {
        // A null or empty nickname falls back to the username: nick null and username "u1" give
        // "u1".
        return TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick();
    }

    private static class ContactAdapter extends ArrayAdapter<EaseUser> {

        ContactAdapter(Context context, List<EaseUser> contacts) {
            // Resource 0 is passed because getView below inflates row_user itself and never uses
            // the adapter's own layout.
            super(context, 0, contacts);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused, so both the name and the avatar are set on every call;
            // Glide's into cancels any earlier load still aimed at the same ImageView, so an old
            // avatar does not land on a reused row.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.row_user, parent, false);
            EaseUser user = getItem(position);
            ((TextView) view.findViewById(R.id.nameText)).setText(name(user));
            // The default avatar shows while loading and when the load fails; dontAnimate skips
            // the fade, so reused rows switch images at once.
            Glide.with(getContext())
                    .load(user.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.em_default_avatar)
                            .error(R.drawable.em_default_avatar).dontAnimate())
                    .into((ImageView) view.findViewById(R.id.avatarImg));
            return view;
        }
    }
}
