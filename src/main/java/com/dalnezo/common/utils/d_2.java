package com.dalnezo.common.utils;

import android.content.Context;

public class d_2 {
    /**
     * 屏幕高度(像素)
     */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
