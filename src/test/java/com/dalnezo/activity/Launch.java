/*
 * Launch never checks a result, so it fails only on an unknown method name, a wrong argument list
 * or a call that throws, and everything else is printed to standard output for reading.
 */
package com.dalnezo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's part: launches SdkActivity as Android would, then calls its public methods named
 * in -Dcalls (comma-separated, name:argument:...) in order, printing the log and each result.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // Sends every Log line, including those under AdSdk and Unity, to stdout as the calls run.
        ShadowLog.stream = System.out;
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
        // With no -Dcalls, "" splits into one empty entry, which is skipped, so the run only
        // launches the activity.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":");
            Object[] args = new Object[parts.length - 1];
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                try {
                    // Any argument that parses as an int becomes an int parameter and anything
                    // else a String, so "showRewardVideoAd:2:x" looks up showRewardVideoAd(int,
                    // String); a method taking a long or a numeric String can't be reached this
                    // way.
                    args[i] = Integer.parseInt(parts[i + 1]);
                    types[i] = int.class;
                } catch (NumberFormatException e) {
                    args[i] = parts[i + 1];
                    types[i] = String.class;
                }
            }
            // Comparing the counts before and after the call means only a toast raised by this
            // call is printed, not an older one left over.
            int toasts = ShadowToast.shownToastCount();
            Object result = SdkActivity.class.getMethod(parts[0], types).invoke(activity, args);
            // Runs the tasks the call posted to the main looper, so their toasts and log lines
            // appear before the result line.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println(call + " returned " + result);
        }
    }
}
