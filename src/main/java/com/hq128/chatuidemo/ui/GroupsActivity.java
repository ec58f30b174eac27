/*
 * Lists the names of the groups the IM client holds for the user and refills the list on every
 * onResume. The static instance points at the open screen between onCreate and onDestroy, so
 * outside code can reach it and call onResume() to reload.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

/**
 * The IM groups the user belongs to. MainActivity calls onResume() on the open instance when the
 * groups change, which reloads the list.
 */
public class GroupsActivity extends BaseActivity {

    /** The open screen, or null. */
    public static GroupsActivity instance;

    /**
     * Holds group names only. It is created in onCreate, so it is already set by the time onResume
     * runs.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        instance = this;
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.groupListView);
        listView.setEmptyView(findViewById(R.id.emptyText));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that a reload replaces the names instead of adding duplicates.
        adapter.clear();
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            adapter.add(group.getGroupName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points at this screen. This way a newer screen,
        // set in its own onCreate, is not dropped when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
