/*
 * Shows a list of EMGroup entries behind three fixed rows: a search bar at position 0, a
 * create-group row at 1 and a public-group row at 2, with group i drawn at position i + 3.
 * getCount adds 3 to the ArrayAdapter count and getItemViewType maps positions to four types,
 * declared in getViewTypeCount so the list recycles each kind only into its own kind. Typing in
 * the search bar runs the ArrayAdapter filter, which changes the counted and fetched groups while
 * the three fixed rows stay.
 */
package com.hq128.chatuidemo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.utils.EaseUserUtils;
import com.hq128.chatuidemo.easeui.widget.EaseImageView;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class GroupAdapter extends ArrayAdapter<EMGroup> {

    private LayoutInflater inflater;

    private String newGroup;
    private String addPublicGroup;
    private Context contextCur;

    public GroupAdapter(Context context, int res, List<EMGroup> groups) {
        super(context, res, groups);
        contextCur=context;
        inflater = LayoutInflater.from(context);
        newGroup = context.getResources().getString(R.string.The_new_group_chat);
        addPublicGroup = context.getResources().getString(R.string.add_public_group_chat);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The text watcher is added only to a newly inflated search row; adding it on every
            // recycled bind would stack watchers that each run the filter.
            final boolean freshSearchRow = convertView == null;
            if (freshSearchRow) {
                convertView = inflater.inflate(R.layout.em_search_bar_with_padding, parent, false);
            }
            final EditText query = convertView.findViewById(R.id.query);
            final ImageButton clearSearch = convertView.findViewById(R.id.search_clear);
            if (freshSearchRow) query.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    GroupAdapter.this.getFilter().filter(s);
                    if (s.length() > 0) {
                        clearSearch.setVisibility(View.VISIBLE);
                    } else {
                        clearSearch.setVisibility(View.INVISIBLE);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
            // Clearing the text fires onTextChanged with an empty sequence, which resets the
            // filter and hides the clear button.
            clearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    query.getText().clear();
                }
            });
        } else if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_add_group, parent, false);
            }
            ImageView avatar = convertView.findViewById(R.id.avatar);
            avatar.setImageResource(R.drawable.em_create_group);
            TextView textView = convertView.findViewById(R.id.name);
            textView.setText(newGroup);
        } else if (getItemViewType(position) == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_add_group, parent, false);
            }
            ImageView avatar = convertView.findViewById(R.id.avatar);
            avatar.setImageResource(R.drawable.em_add_public_group);
            TextView textView = convertView.findViewById(R.id.name);
            textView.setText(addPublicGroup);
            //环信增加公开群提示
            TextView headerView = convertView.findViewById(R.id.header);
            headerView.setVisibility(View.VISIBLE);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_group, parent, false);
            }
            ImageView avatar = convertView.findViewById(R.id.avatar);
            // getItem reads the filtered list, so subtracting 3 skips the fixed rows, e.g.
            // position 3 shows the first matching group.
            EMGroup group = getItem(position - 3);

            String groupId=group.getGroupId();
            String name = group.getGroupName();

            EaseUserUtils.setGroupAvatar(contextCur, groupId, avatar);
            TextView textView = convertView.findViewById(R.id.name);
            textView.setText(name);
            if (avatar instanceof EaseImageView) {
                EaseImageView imageView = (EaseImageView) avatar;
                imageView.setShapeType(1);
                imageView.setRadius(0);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The fixed rows are counted even when the filter leaves no groups, so the search bar
        // stays on screen.
        return super.getCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

}
