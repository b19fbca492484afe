// Stand-in for ShareSDK: a share / third-party login platform. The WeChat, QQ and Weibo clients are installed, each signed in to one account of this device (ACCOUNTS): showUser answers onComplete as when the user allows it, and getDb then exports that account until removeAccount; other platforms' user info and all sharing answer onError. Answers come later on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * Unlike ShareSDK, nothing here contacts a client or server: only WeChat, QQ and Weibo count as
 * installed, showUser hands back a fixed account without asking the user, and sharing always ends
 * in onError on the main thread.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    static final int ACTION_USER_INFO = 1;
    static final int ACTION_SHARE = 2;

    public static class ShareParams {
        final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setVenueName(String venueName) {
            params.put("venueName", venueName);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    /** The account each installed client is signed in to on this device, as its authorisation exports it. */
    static final HashMap<String, String> ACCOUNTS = new HashMap<String, String>();

    static {
        ACCOUNTS.put(Wechat.NAME, "{\"openid\":\"oWx5Dm2kQ7rT9vLc3\",\"unionid\":\"uWx8Hs4nB6pY1zFe7\",\"userID\":\"oWx5Dm2kQ7rT9vLc3\",\"token\":\"wx-token-5Dm2kQ7r\"}");
        ACCOUNTS.put(QQ.NAME, "{\"userID\":\"4F9A2C7E1B3D5F6A8C0E2B4D6F8A1C3E\",\"token\":\"qq-token-4F9A2C7E\"}");
        ACCOUNTS.put(SinaWeibo.NAME, "{\"userID\":\"5821937460\",\"token\":\"weibo-token-58219374\"}");
    }

    private final String mName;
    private PlatformActionListener mListener;
    private PlatformDb mDb = new PlatformDb(null);

    Platform(String name) {
        mName = name;
    }

    /** 微信、QQ、微博客户端已安装 */
    public boolean isClientValid() {
        return ACCOUNTS.containsKey(mName);
    }

    /** showUser 得到用户同意之后、removeAccount 之前为已授权 */
    public boolean isValid() {
        return mDb.data != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb = new PlatformDb(null);
    }

    /**
     * The argument is ignored here, whereas in ShareSDK true turns off signing in through the
     * client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        final String data = ACCOUNTS.get(mName);
        final PlatformActionListener listener = mListener;
        if (data == null || listener == null) {
            answerUnavailable(ACTION_USER_INFO);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mDb = new PlatformDb(data);
                // ShareSDK fills res with the user's profile, but this stub always passes an empty
                // map.
                listener.onComplete(Platform.this, ACTION_USER_INFO, new HashMap<String, Object>());
            }
        });
    }

    public void share(ShareParams params) {
        answerUnavailable(ACTION_SHARE);
    }

    private void answerUnavailable(final int action) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, new IllegalStateException(mName + " is not available"));
            }
        });
    }
}
