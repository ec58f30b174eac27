/*
 * Holds one item made of an int and a label string, both set by the constructor and each
 * replaceable later through its setter.
 */
package com.hq128.chatuidemo.entity;

public class HQZJFonctionGrideEntity {
    /**
     * Stored as a plain int; this class never interprets it, it only hands it back through the
     * getter.
     */
    private int itemImgSrc;
    private String itemStr;

    public HQZJFonctionGrideEntity( int itemImgSrc, String itemStr) {
        this.itemImgSrc = itemImgSrc;
        this.itemStr = itemStr;
    }

    public int getItemImgSrc() {
        return itemImgSrc;
    }

    public void setItemImgSrc(int itemImgSrc) {
        this.itemImgSrc = itemImgSrc;
    }

    public String getItemStr() {
        return itemStr;
    }

    public void setItemStr(String itemStr) {
        this.itemStr = itemStr;
    }
}
