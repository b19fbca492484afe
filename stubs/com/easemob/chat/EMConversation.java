// Stand-in for the Easemob chat SDK: a conversation with one peer, its messages in memory and an extra field.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> mMessages = new ArrayList<EMMessage>();
    private String mExtField = "";

    EMConversation() {
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(mMessages);
    }

    public int getAllMsgCount() {
        return mMessages.size();
    }

    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public void addMessage(EMMessage message) {
        mMessages.add(message);
    }

    public void removeMessage(String msgId) {
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getMsgId().equals(msgId)) {
                mMessages.remove(i);
                return;
            }
        }
    }

    public String getExtField() {
        return mExtField;
    }

    public void setExtField(String extField) {
        mExtField = extField;
    }
}
