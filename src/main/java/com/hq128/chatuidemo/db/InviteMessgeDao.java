/*
 * Both methods reach the current user's invitation table through the shared DemoDBManager.
 */
package com.hq128.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;

/**
 * The stored friend and group invitations.
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    public int getUnreadMessagesCount() {
        return DemoDBManager.getInstance().getUnreadNotifyCount();
    }

    public void updateMessage(int id, ContentValues values) {
        DemoDBManager.getInstance().updateMessage(id, values);
    }
}
