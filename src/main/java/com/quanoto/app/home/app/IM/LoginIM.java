/*
 * Standalone IM login screen that takes the account and password from the "key" and "velue"
 * extras. Each onStart logs in on a new thread. On success it opens ChatActivity with a fixed peer
 * and finishes itself; on error it shows a toast on the main thread.
 */
package com.quanoto.app.home.app.IM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.LogUtils;

/**
 * 类描述：im独立登录
 */
public class LoginIM extends Activity{
    private String name;// 用户名
    private String pass;// 密码
    private boolean isok = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_login_im);
        // 获取用户名和密码
        name = getIntent().getExtras().getString("key");
        // The extra keys are read exactly as spelled by the caller that starts this screen.
        pass = getIntent().getExtras().getString("velue");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("djxloginIm");
        // 调用im登录的线程
        new Thread(new Runnable() {
            public void run() {
                loginIm(name, pass);
            }
        }).start();
    }
    /**
     * 调用im登录的方法
     */
    private void loginIm(String userName,String possword) {
        EMChatManager.getInstance().login(userName, possword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success this opens the chat with the fixed account "quanoto2" and closes the
                // login screen.
                Intent intent = new Intent(LoginIM.this.getApplicationContext(), ChatActivity.class);
                intent.putExtra("userId", "quanoto2");
                LoginIM.this.startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, String s) {
              // The toast is posted through runOnUiThread; the screen stays open so the next
              // onStart can retry.
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      Toast.makeText(LoginIM.this.getApplicationContext(),"登录失败",Toast.LENGTH_SHORT).show();
                  }
              });

            }
        });
    }

}
