// Stand-in for ShareSDK: a share / third-party login platform; it is never installed nor authorised, so sharing and user info answer onError later on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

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

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    /** 客户端未安装 */
    public boolean isClientValid() {
        return false;
    }

    /** 未授权 */
    public boolean isValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        answerUnavailable(ACTION_USER_INFO);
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
