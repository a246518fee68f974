package com.dalnezo.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class h {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.i(tag, msg);
    }
}
