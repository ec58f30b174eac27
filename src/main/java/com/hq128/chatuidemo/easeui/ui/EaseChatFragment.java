package com.hq128.chatuidemo.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

/**
 * The chat with one user (argument "userId").
 */
public class EaseChatFragment extends Fragment {

    protected String toChatUsername;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
        ((TextView) view.findViewById(R.id.chat_title)).setText(toChatUsername);
        return view;
    }

    /** Leaves the chat. */
    public void onBackPressed() {
        getActivity().finish();
    }
}
