package com.hq128.chatuidemo.ui;

import com.hq128.chatuidemo.easeui.ui.EaseChatFragment;

/**
 * The app's chat screen, as EaseChatFragment draws it.
 */
public class ChatFragment extends EaseChatFragment {
}
