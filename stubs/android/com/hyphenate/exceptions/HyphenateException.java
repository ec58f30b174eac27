// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: the error of an IM call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
