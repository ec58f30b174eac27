/*
 * Keeps, in one shared instance, the state of the signed-in chat user: the stored user name and
 * token, a lazily loaded contact map, the contact-sync flag and a list of open activities. init
 * must run first, because it stores the application context that every preference, database and
 * notification call goes through. It also registers the connection listener and lets the chat UI
 * look up profiles in the contact map. initLogin and a successful logout both drop the cached
 * contacts and reset the sync flag, and logout also closes the per-user database.
 */
package com.hq128.chatuidemo;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.hq128.chatuidemo.db.DemoDBManager;
import com.hq128.chatuidemo.db.UserDao;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.EaseUI;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The logged-in IM user: who it is, their contacts, the activities in front, and log-out.
 */
public class DemoHelper {

    /**
     * Built when the class loads; getInstance always returns this one object, so every caller
     * shares the fields below.
     */
    private static final DemoHelper INSTANCE = new DemoHelper();

    /** The contacts by IM name; getContactList() loads them. */
    public Map<String, EaseUser> contactList;

    /**
     * Null until init sets it; the listener, preferences, contact loading and notifier all read
     * it.
     */
    private Context appContext;
    private final DemoModel model = new DemoModel();
    private final Notifier notifier = new Notifier();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    /**
     * The most recently pushed activity sits at index 0; pushActivity and popActivity are the only
     * methods here that change it.
     */
    private final List<Activity> activityList = new ArrayList<>();

    /** Sends INDEXACTFINISHACTION when the user logged in on another device: MainActivity logs out. */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Only this error code sends the broadcast; every other disconnect is ignored. It goes
            // out as a global broadcast through the context, not the local one used for contact
            // changes.
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                appContext.sendBroadcast(new Intent(Constant.INDEXACTFINISHACTION));
            }
        }
    };

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context;
        EMClient.getInstance().addConnectionListener(connectionListener);
        // The chat UI resolves a user name through the contact map, so only contacts get a profile
        // from here; an unknown name yields null.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getContactList().get(username);
            }
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Starts a new login with the server's token: the last user's contacts are let go. */
    public void initLogin(String token) {
        PreferenceUtils.setString(appContext, "TOKEN", token);
        // Nulling the map makes the next getContactList reload it from the database instead of
        // returning the previous user's map.
        contactList = null;
        model.setContactSynced(false);
    }

    public String getCurrentUsernName() {
        return PreferenceUtils.getString(appContext, "CURRENT_USERNAME");
    }

    public void setCurrentUserName(String username) {
        PreferenceUtils.setString(appContext, "CURRENT_USERNAME", username);
    }

    public Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            // The map is cached after the first call, including the empty Hashtable used when
            // nobody is logged in, and that empty map stays until initLogin or a successful logout
            // clears the field.
            contactList = isLoggedIn() ? new UserDao(appContext).getContactList() : new java.util.Hashtable<String, EaseUser>();
        }
        return contactList;
    }

    public DemoModel getModel() {
        return model;
    }

    /** Tells the screens that the contact list changed. */
    public void notifyContactsSyncListener(boolean success) {
        // This is a local broadcast, so only receivers registered with this app's
        // LocalBroadcastManager for this action get it.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("action_contact_changed"));
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public void pushActivity(Activity activity) {
        // An activity already in the list is skipped, so pushing it again does not move it to the
        // front.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Logs out of the IM service and forgets the user's contacts; callback may be null. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Cached state is cleared only after the server confirms the logout; on error the
                // contacts, sync flag and open database stay as they were.
                contactList = null;
                model.setContactSynced(false);
                // Closing drops the open helper, so the next database access opens a file named
                // for whoever is the current user then.
                DemoDBManager.getInstance().closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** Whether the contacts have been fetched from the server since login. */
    public static class DemoModel {
        private boolean contactSynced;

        public boolean isContactSynced() {
            return contactSynced;
        }

        public void setContactSynced(boolean synced) {
            contactSynced = synced;
        }
    }

    /** Tells the user of a new message. */
    public class Notifier {
        public void onNewMsg(EMMessage message) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists changes nothing, so repeating this on
                // every message keeps a single channel.
                manager.createNotificationChannel(new NotificationChannel("chat", appContext.getString(R.string.new_message), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // A fixed notification id means each new message replaces the last notification
            // instead of stacking. The title prefers the message's userName attribute and falls
            // back to the sender's IM name.
            manager.notify(341, new NotificationCompat.Builder(appContext, "chat")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(message.getStringAttribute("userName", message.getFrom()))
                    .setContentText(appContext.getString(R.string.new_message))
                    .setAutoCancel(true)
                    .build());
        }
    }

    /** The logged-in user's own nickname and avatar. */
    public class UserProfileManager {
        public void updateCurrentUserNickName(String nickname) {
            PreferenceUtils.setString(appContext, "CURRENT_NICKNAME", nickname);
        }

        public void setCurrentUserAvatar(String avatar) {
            PreferenceUtils.setString(appContext, "CURRENT_AVATAR", avatar);
        }

        /** Makes the stored nickname the one the push service shows. */
        public void asyncGetCurrentUserInfo() {
            String nickname = PreferenceUtils.getString(appContext, "CURRENT_NICKNAME");
            // A nickname that was never set reads as null and is stored as an empty string.
            DemoApplication.currentUserNick = nickname == null ? "" : nickname;
        }
    }
}
