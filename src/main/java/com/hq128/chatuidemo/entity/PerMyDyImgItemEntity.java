package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to trend/index_trend_list: the image paths of a user's latest posts.
 */
public class PerMyDyImgItemEntity extends BaseEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
