package com.hq128.chatuidemo.entity;

/**推荐页面数据
 */
public class TJEntity {
}
