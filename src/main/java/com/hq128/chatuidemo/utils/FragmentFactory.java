/*
 * Maps a tab number to a new fragment instance; every call builds a fresh fragment, since nothing
 * is cached here.
 */
package com.hq128.chatuidemo.utils;

import android.support.v4.app.Fragment;

import com.hq128.chatuidemo.ui.ContactListFragment;
import com.hq128.chatuidemo.ui.ConversationListFragment;
import com.hq128.chatuidemo.ui.FWFragment;
import com.hq128.chatuidemo.ui.IndexFragment;
import com.hq128.chatuidemo.ui.PersonFragment;

/**
 * The fragments of MainActivity's five tabs: 1 messages, 2 contacts, 3 home, 4 service, 5 me.
 */
public class FragmentFactory {

    public static Fragment createFragment(int tab) {
        switch (tab) {
            case 1:
                return new ConversationListFragment();
            case 2:
                return new ContactListFragment();
            case 3:
                return new IndexFragment();
            case 4:
                return new FWFragment();
            // Any number other than 1 to 4, including 0 and negatives, falls through to the me
            // tab.
            default:
                return new PersonFragment();
        }
    }
}
