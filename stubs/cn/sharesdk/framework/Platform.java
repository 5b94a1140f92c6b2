/*
 * Stand-in for ShareSDK's Platform: no authorisation is ever stored, and sign-in or sharing ends,
 * on the main looper, in the listener's onError since the platform's client is not installed.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WEBPAGE = 9;

    private final Db db = new Db();
    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public Db getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(SHARE_WEBPAGE);
    }

    private void fail(final int action) {
        if (listener == null) {
            return;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onError(Platform.this, action,
                new IllegalStateException(getName() + " client is not installed")));
    }

    public static class Db {
        private final HashMap<String, String> values = new HashMap<>();

        public String getUserId() {
            return values.get("userID");
        }

        public String getUserName() {
            return values.get("nickname");
        }

        public String getUserIcon() {
            return values.get("icon");
        }

        public String get(String key) {
            return values.get(key);
        }
    }

    public static class ShareParams {
        protected final HashMap<String, String> params = new HashMap<>();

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

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }
    }
}
