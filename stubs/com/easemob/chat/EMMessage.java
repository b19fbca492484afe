// Stand-in for the Easemob chat SDK: a chat message (kept in memory) with its body, ends, direction and string/boolean attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public final Direct direct;
    private final MessageBody mBody;
    private final Map<String, Object> mAttributes = new HashMap<String, Object>();
    private String mMsgId = UUID.randomUUID().toString();
    private String mFrom;
    private String mTo;
    private ChatType mChatType = ChatType.Chat;
    private boolean mUnread;

    EMMessage(Direct direct, MessageBody body) {
        this.direct = direct;
        mBody = body;
    }

    /** 当前登录用户发给 username 的文字消息 */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Direct.SEND, new TextMessageBody(content));
        message.mFrom = EMChatManager.getInstance().getCurrentUser();
        message.mTo = username;
        return message;
    }

    /** 替身自己的调用：username 发给当前登录用户的文字消息（未读） */
    public static EMMessage createTxtReceiveMessage(String content, String username) {
        EMMessage message = new EMMessage(Direct.RECEIVE, new TextMessageBody(content));
        message.mFrom = username;
        message.mTo = EMChatManager.getInstance().getCurrentUser();
        message.mUnread = true;
        return message;
    }

    public MessageBody getBody() {
        return mBody;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setReceipt(String to) {
        mTo = to;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        mUnread = unread;
    }

    public void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        mAttributes.put(name, value);
    }

    /** 没有这个属性时抛出异常 */
    public String getStringAttribute(String name) {
        Object value = mAttributes.get(name);
        // A missing or non-string attribute throws the unchecked IllegalArgumentException here,
        // where Easemob's method throws its checked EaseMobException.
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("no string attribute " + name);
        }
        return (String) value;
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** 会话的对方：群聊、聊天室和发出的消息看接收方，收到的单聊消息看发送方 */
    String conversationName() {
        return direct == Direct.SEND || mChatType != ChatType.Chat ? mTo : mFrom;
    }
}
