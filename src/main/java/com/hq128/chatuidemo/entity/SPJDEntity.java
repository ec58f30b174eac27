package com.hq128.chatuidemo.entity;

/**垫付延时商品信息
 */
public class SPJDEntity {
}
