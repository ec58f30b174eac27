package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to a password change.
 */
public class ForgetPasswordEntity extends BaseEntity {
}
