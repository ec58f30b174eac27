package com.hq128.chatuidemo.entity;

import com.google.gson.JsonElement;
import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to login/register: data is only tested for null, so any JSON value is kept as it came.
 */
public class RegisterTJEntity extends BaseEntity {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
