/*
 * Hosts a chat screen. On creation it reads the peer account from the "userId" extra and adds a
 * chat fragment that gets the same intent extras. If the IM client is not logged in, it first
 * shows a progress dialog and logs in with the stored user's id and password. A failed login
 * closes the screen with a toast. A static field holds the live instance until destruction, and a
 * new intent for a different "userId" replaces this screen with a fresh one.
 */
package com.quanoto.app.home.app.IM;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.AppManager;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.view.CustomProgressDialog;

/**
 * 聊天界面类
 * @ClassName: ChatActivity
 */
public class ChatActivity extends EaseBaseActivity {
    /**
     * 聊天界面对象
     */
    private com.quanoto.app.home.chat.common.ChatFragment chatFragment;

    /**
     * 当前界面对象
     */
    public static ChatActivity activityInstance;

    /**
     * 用户账号
     */
    String toChatUsername;

    /**
     * 登录im进度条
     */
    Dialog dialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        AppManager.getAppManager().addActivity(this);

        // Created before the login branch so that both login callbacks can dismiss it.
        dialog = new CustomProgressDialog(this, "正在初始化聊天.");
        //聊天界面对象的赋值
        activityInstance = this;
        //聊天账号的获取
        toChatUsername = getIntent().getExtras().getString("userId");

        //如果当前没有登录到im
        if (!EMChat.getInstance().isLoggedIn()) {
            Toast.makeText(this,"正在登陆im，请稍后...",Toast.LENGTH_SHORT).show();
            dialog.show();
            // 获取当前用户信息
            UserInfo userInfo =AppContext.getInstance().getUserInfo();
            // The login is asynchronous: the fragment below is added straight away, without
            // waiting for this callback.
            EMChatManager.getInstance().login(userInfo.getUserId(),userInfo.getPassWord(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    dialog.dismiss();
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, final String s) {
                    // The finish, toast and dismiss are posted to the main thread through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();// 就关闭了这个Activity
                            Toast.makeText(ChatActivity.this,"登陆im失败，重新打开聊天界面再次登陆...",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
        //聊天界面的处理
        chatFragment = new com.quanoto.app.home.chat.common.ChatFragment();
        //传递参数
        chatFragment.setArguments(getIntent().getExtras());
        //显示聊天界面
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed activity reachable.
        activityInstance = null;
    }

    /**
     * 获取聊天账号
     */
    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * 同一聊天账号时沿用当前界面，否则关闭并重新打开
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // toChatUsername comes from onCreate; a missing "userId" in the new intent gives null, so
        // equals is false and the screen restarts.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            // Finishing first and then starting the same intent gives a fresh onCreate with the
            // new account.
            finish();
            startActivity(intent);
        }

    }

}
