package com.hq128.chatuidemo.easeui;

import com.hq128.chatuidemo.easeui.domain.EaseUser;

/**
 * Holds what the chat UI asks the app for: the profile (nickname, avatar) of a user.
 */
public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
