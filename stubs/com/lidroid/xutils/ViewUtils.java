/*
 * Stand-in for xUtils 2.x ViewUtils: the app calls only inject(Activity) and carries no
 * injection annotations, so there is nothing to inject.
 */
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
    /**
     * Empty, whereas xUtils injects the activity's annotated views.
     */
    public static void inject(Activity activity) {
    }
}
