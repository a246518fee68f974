/*
 * Static helpers over a Context for toasts, event logging and the package name; onEvent writes
 * "event <id> <name>" at info level under the tag Analytics, which the tests read back.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {
    private static final String TAG = "Analytics";

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 统计事件，未接入统计服务，仅记录日志
     */
    public static void onEvent(Context context, String eventId, String eventName) {
        LogUtils.i(TAG, "event " + eventId + " " + eventName);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
