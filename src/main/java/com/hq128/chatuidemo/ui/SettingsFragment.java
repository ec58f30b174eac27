package com.hq128.chatuidemo.ui;

import android.support.v4.app.Fragment;

/**
 * Settings tab of the chat demo. MainActivity only creates it and never shows it, so it has no view.
 */
public class SettingsFragment extends Fragment {
}
