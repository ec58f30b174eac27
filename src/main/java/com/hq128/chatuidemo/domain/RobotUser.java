/*
 * Chat user type for robots whose username is lowercased before reaching EaseUser.
 */
package com.hq128.chatuidemo.domain;

import com.hq128.chatuidemo.easeui.domain.EaseUser;

//robot user entity
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
