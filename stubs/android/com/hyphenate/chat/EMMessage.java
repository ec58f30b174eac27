// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMMessage), not the real library:
// a message with its id, sender, receiver, body and its string attributes (e.g. "userName", "userPic").
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    private final Map<String, String> attributes = new HashMap<>();
    private final String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private EMMessageBody body;

    /** A text message from the current user to the given one, to hand to EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
