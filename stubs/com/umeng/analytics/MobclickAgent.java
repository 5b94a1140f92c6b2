/* Stand-in for Umeng analytics (an outside analytics service): it only counts what the app reports, sending nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }

    public static void onKillProcess(Context context) {
        resumed = 0;
    }
}
