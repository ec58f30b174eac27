/*
 * Carries a single message string, and toString renders it as "msg:" followed by the value.
 */
package com.lzy.imagepicker.morelanguage;

public class ClassEvent {
    public ClassEvent() {
    }

    public String msg;

    @Override
    public String toString() {
        return "msg:" + this.msg;
    }

}
