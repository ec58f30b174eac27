/*
 * Pairs a title string with a number kept as a string. The constructor sets both, and the setters
 * can replace either later.
 */
package com.hq128.chatuidemo.entity;

/**生钻明细
 */
public class SZMXEntity {
    private String stmxTitle;
    private String numStr;

    /**
     * No checks are made, so numStr may hold any text or null.
     */
    public SZMXEntity(String stmxTitle, String numStr) {
        this.stmxTitle = stmxTitle;
        this.numStr = numStr;
    }

    public String getStmxTitle() {
        return stmxTitle;
    }

    public void setStmxTitle(String stmxTitle) {
        this.stmxTitle = stmxTitle;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }
}
