package com.dalnezo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's part: launches SdkActivity as Android would, then calls its public methods named
 * in -Dcalls (comma-separated, name or name:argument) in order, printing the log and each result.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":", 2);
            int toasts = ShadowToast.shownToastCount();
            Object result;
            if (parts.length == 1) {
                result = SdkActivity.class.getMethod(parts[0]).invoke(activity);
            } else {
                Object arg;
                Method method;
                try {
                    arg = Integer.parseInt(parts[1]);
                    method = SdkActivity.class.getMethod(parts[0], int.class);
                } catch (NumberFormatException e) {
                    arg = parts[1];
                    method = SdkActivity.class.getMethod(parts[0], String.class);
                }
                result = method.invoke(activity, arg);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println(call + " returned " + result);
        }
    }
}
