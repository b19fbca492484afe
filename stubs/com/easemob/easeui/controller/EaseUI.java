// Stand-in for the EaseUI kit: the kit's entry point, handing out its notifier.
package com.easemob.easeui.controller;

import com.easemob.chat.EMMessage;

public class EaseUI {

    /** 新消息提醒；这里不弹通知 */
    public static class EaseNotifier {
        public void onNewMsg(EMMessage message) {
        }
    }

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier mNotifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseNotifier getNotifier() {
        return mNotifier;
    }
}
