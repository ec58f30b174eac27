/*
 * Forwards contact reads and writes to the shared DemoDBManager, so saving replaces every stored
 * contact of the current user and reading marks each one as a friend.
 */
package com.hq128.chatuidemo.db;

import android.content.Context;

import com.hq128.chatuidemo.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

/**
 * The stored contacts.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    public void saveContactList(List<EaseUser> contactList) {
        DemoDBManager.getInstance().saveContactList(contactList);
    }

    public Map<String, EaseUser> getContactList() {
        return DemoDBManager.getInstance().getContactList();
    }
}
