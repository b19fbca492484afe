// Stand-in for the Easemob chat SDK: the chat service kept in this process: login, conversations and messages in memory; callbacks answer on the main thread. No other user ever writes: a message from the other side arrives only through receiveMessage (the stand-in's own call), which tells the registered listeners.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EMChatManager {

    /** 登录失败：账号为空 */
    public static final int ERROR_INVALID_USER = 1;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Hashtable<String, EMConversation> mConversations = new Hashtable<String, EMConversation>();
    private final List<EMEventListener> mListeners = new ArrayList<EMEventListener>();
    private String mCurrentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    String getCurrentUser() {
        return mCurrentUser;
    }

    /** 任何非空账号都能登录；从一个账号换到另一个账号时换一套会话 */
    public void login(final String username, String password, final EMCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(ERROR_INVALID_USER, "invalid user");
                    return;
                }
                if (mCurrentUser != null && !username.equals(mCurrentUser)) {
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
        // Every send succeeds here: onError and onProgress are never called, unlike Easemob, which
        // reports a failed send through onError.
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

    /** 收消息的监听；这里只有新消息事件 */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        mListeners.remove(listener);
    }

    /** 替身自己的调用：对方发来一条消息，存进会话并告诉各监听 */
    public void receiveMessage(EMMessage message) {
        saveMessage(message);
        // Listeners run at once on the caller's thread, while Easemob delivers onEvent from its
        // own background thread.
        EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
        for (EMEventListener listener : new ArrayList<EMEventListener>(mListeners)) {
            listener.onEvent(event);
        }
    }
}
