/*
 * Stand-in for ShareSDK's Platform, playing a phone whose WeChat and QQ clients are installed: showUser
 * signs in one stand-in WeChat user (an openid the shop binds to no one) and keeps that user in the
 * platform's Db for the rest of the run; share always succeeds. Both answer in the listener's onComplete
 * on the main looper.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WEBPAGE = 9;

    private static final HashMap<String, Db> DBS = new HashMap<>();

    private final Db db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        db = DBS.computeIfAbsent(getName(), name -> new Db());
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

    /**
     * Ignored in this stub; in ShareSDK, passing true makes the platform skip the installed client
     * and authorize through a web page instead.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        db.values.put("userID", "wx_standin_user");
        db.values.put("nickname", "微信用户");
        db.values.put("icon", "");
        db.values.put("sex", "1");
        db.values.put("province", "北京");
        db.values.put("city", "北京");
        HashMap<String, Object> user = new HashMap<>(db.values);
        user.put("openid", user.remove("userID"));
        user.put("headimgurl", user.remove("icon"));
        complete(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        complete(SHARE_WEBPAGE, new HashMap<>());
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        if (listener == null) {
            return;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(Platform.this, action, res));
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
