// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMMessage), not the real library:
// a message with its sender and its string attributes (e.g. "userName", "userPic").
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final Map<String, String> attributes = new HashMap<>();
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
