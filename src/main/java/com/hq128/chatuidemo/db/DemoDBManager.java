/*
 * Opens one SQLite file per user, named from the stored current user name. Every read and write
 * goes through synchronized methods on the single instance, one at a time. The contact table is
 * rewritten whole on each save, and the invitation table is counted and updated by row id. Both
 * tables are made when the file is first created.
 */
package com.hq128.chatuidemo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hq128.chatuidemo.DemoApplication;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's own database: the contacts and the friend and group invitations.
 * closeDB() lets the next user who logs in open a database of their own.
 */
public class DemoDBManager {

    static final String USER_TABLE = "uers";
    static final String MESSAGE_TABLE = "new_friends_msgs";

    private static final DemoDBManager INSTANCE = new DemoDBManager();
    /**
     * Null until the first db() call and again after closeDB; it decides which user's file is
     * open.
     */
    private SQLiteOpenHelper helper;

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            // The name is taken only when the helper is built, so a new user's file is opened only
            // after closeDB has dropped the old helper.
            String name = DemoHelper.getInstance().getCurrentUsernName() + "_demo.db";
            helper = new SQLiteOpenHelper(DemoApplication.getContext(), name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + USER_TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, is_flag TEXT)");
                    db.execSQL("CREATE TABLE " + MESSAGE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, "
                            + "groupname TEXT, groupinviter TEXT, reason TEXT, time INTEGER, status INTEGER, isunread INTEGER DEFAULT 1)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Replaces the stored contacts with these. */
    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = db();
        // All rows are deleted first, so contacts missing from the new list disappear. replace
        // then keeps the last of any duplicate user names, since username is the primary key.
        db.delete(USER_TABLE, null, null);
        for (EaseUser user : contactList) {
            ContentValues values = new ContentValues();
            values.put("username", user.getUsername());
            values.put("nick", user.getNick());
            values.put("avatar", user.getAvatar());
            values.put("is_flag", user.getIs());
            db.replace(USER_TABLE, null, values);
        }
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<>();
        try (Cursor cursor = db().query(USER_TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                user.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
                user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
                user.setIs(cursor.getString(cursor.getColumnIndexOrThrow("is_flag")));
                // Every stored row is marked a friend, as this table holds the contact list.
                user.setFriend(true);
                users.put(user.getUsername(), user);
            }
        }
        return users;
    }

    public synchronized int getUnreadNotifyCount() {
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + MESSAGE_TABLE + " WHERE isunread = 1", null)) {
            // COUNT returns one row; the 0 covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public synchronized void updateMessage(int id, ContentValues values) {
        // Only the columns present in values change; an id that matches no row updates nothing.
        db().update(MESSAGE_TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void closeDB() {
        if (helper != null) {
            // Closing and nulling the helper makes the next db() build a new one for whoever is
            // current then.
            helper.close();
            helper = null;
        }
    }
}
