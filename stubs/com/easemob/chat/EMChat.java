// Stand-in for the Easemob chat SDK: tells whether a user is logged in to the chat service.
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
