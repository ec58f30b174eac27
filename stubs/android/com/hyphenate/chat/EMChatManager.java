// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMChatManager), not the real library:
// conversations kept in memory, keyed by the other user's id. A sent message is stored, read, in the
// conversation of its receiver (there is no other party to deliver it to); receive() stands in for the server.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The conversations are already in memory: nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversation with the given user, or null if no message was exchanged with them. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Every conversation, keyed by the other user's id (a copy). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Adds the listener once: adding it again changes nothing. */
    public void addMessageListener(EMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Sends a message: it is stored in the conversation with its receiver. */
    public synchronized void sendMessage(EMMessage message) {
        conversation(message.getTo()).add(message, false);
    }

    /** The message with the given id, in any conversation, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * Stands in for the server pushing a message to this client: stores it, unread, in the conversation
     * of its sender and calls every message listener's onMessageReceived on the caller's thread.
     */
    public void receive(EMMessage message) {
        synchronized (this) {
            conversation(message.getFrom()).add(message, true);
        }
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
