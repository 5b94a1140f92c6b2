/*
 * Stand-in for ShareSDK (a share/sign-in service these machines can't have): only the members the
 * app calls. The platforms it hands out play installed clients (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void stopSDK(Context ctx) {
    }

    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ(context);
        }
        if (QZone.NAME.equals(name)) {
            return new QZone(context);
        }
        return new Wechat(context);
    }
}
