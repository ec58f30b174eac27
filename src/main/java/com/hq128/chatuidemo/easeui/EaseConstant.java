package com.hq128.chatuidemo.easeui;

/**
 * The keys the chat screens share; Constant adds the app's own.
 */
public class EaseConstant {
}
