package com.dalnezo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class k {
    private static final String TAG = "Analytics";

    public static void a(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 统计事件，未接入统计服务，仅记录日志
     */
    public static void a(Context context, String eventId, String eventName) {
        LogUtils.i(TAG, "event " + eventId + " " + eventName);
    }

    public static String d(Context context) {
        return context.getPackageName();
    }
}
