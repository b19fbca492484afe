// Stand-in for the Easemob chat SDK: the chat service kept in this process: login, conversations and messages in memory; callbacks answer on the main thread. No other user ever writes, so no message arrives.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.Hashtable;

public class EMChatManager {

    /** 登录失败：账号为空 */
    public static final int ERROR_INVALID_USER = 1;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Hashtable<String, EMConversation> mConversations = new Hashtable<String, EMConversation>();
    private String mCurrentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    String getCurrentUser() {
        return mCurrentUser;
    }

    /** 任何非空账号都能登录；换了账号就换一套会话 */
    public void login(final String username, String password, final EMCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(ERROR_INVALID_USER, "invalid user");
                    return;
                }
                if (!username.equals(mCurrentUser)) {
                    mConversations.clear();
                }
                mCurrentUser = username;
                callback.onSuccess();
            }
        });
    }

    /** 会话都在内存里，没有要载入的 */
    public void loadAllConversations() {
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return mConversations;
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = mConversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            mConversations.put(username, conversation);
        }
        return conversation;
    }

    public boolean deleteConversation(String username) {
        return mConversations.remove(username) != null;
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.conversationName()).addMessage(message);
    }

    /** 消息对象就在会话里，改动已经生效 */
    public void updateMessageBody(EMMessage message) {
    }

    /** 消息存进会话就算发送成功 */
    public void sendMessage(EMMessage message, final EMCallBack callback) {
        saveMessage(message);
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** 没有别的用户会发来消息，所以不会有事件 */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
    }
}
