// Stand-in for the ad SDK (not rebuilt). No ad network is reached: the SDK's config server and its
// ad inventory are one settings file, stubs/sdk.json (another with -Dsdk.settings=FILE). Nobody
// watches the ads, so a full-screen ad closes as soon as it has shown, and a banner stays until h()
// hides it. Callbacks come at once, on the calling thread. Each call logs one line under AdSdk.
package com.dalnezo.sdk.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.dalnezo.sdk.a.a.a_2;
import com.dalnezo.sdk.a.a.b_2;
import com.dalnezo.sdk.a.a.c_2;
import com.dalnezo.sdk.a.a.f;
import com.dalnezo.sdk.a.a.h;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class k {
    private static final String TAG = "AdSdk";
    private static Context context;
    private static e_2 param;
    private static boolean ready;
    private static JSONArray noFill = new JSONArray();
    private static c_2 nativeBanner;
    private static com.dalnezo.sdk.a.a.d_2 nativeInterstitial;
    private static Object banner;

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Why an ad of this kind can't show, or null when it can. A native kind passes its id list.
     */
    private static String refused(String kind, List<String> ids) {
        if (!ready) {
            return "SDK not initialised";
        }
        for (int i = 0; i < noFill.length(); i++) {
            if (kind.equals(noFill.optString(i))) {
                return "no fill";
            }
        }
        return ids != null && ids.isEmpty() ? "no ad position id" : null;
    }

    public static void c(Context ctx) {
        context = ctx.getApplicationContext();
        log("create");
    }

    public static void a(Context ctx) {
        log("resume");
    }

    public static void b(Context ctx) {
        log("pause");
    }

    public static void d(Context ctx) {
        log("destroy");
    }

    public static void a(Activity activity, e_2 adParam, d_2 listener) {
        param = adParam;
        banner = null;
        nativeBanner = null;
        nativeInterstitial = null;
        String file = System.getProperty("sdk.settings", "stubs/sdk.json");
        JSONObject settings;
        try {
            settings = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
        } catch (Exception e) {
            ready = false;
            com.dalnezo.sdk.a.b_2.a().a(null);
            com.dalnezo.sdk.a.a_2.a().a(null);
            log("init failed: " + e);
            listener.a(1, "no valid settings in " + file);
            return;
        }
        com.dalnezo.sdk.a.b_2.a().a(settings.optJSONObject("b_2"));
        com.dalnezo.sdk.a.a_2.a().a(settings.optJSONObject("a_2"));
        JSONArray kinds = settings.optJSONArray("no_fill");
        noFill = kinds == null ? new JSONArray() : kinds;
        ready = true;
        log("init: " + file);
        listener.a();
    }

    public static void a(Activity activity, c_2 listener) {
        nativeBanner = listener;
        log("native banner listener set");
    }

    public static void a(Activity activity, com.dalnezo.sdk.a.a.d_2 listener) {
        nativeInterstitial = listener;
        log("native interstitial listener set");
    }

    public static void a(Activity activity) {
        log("load banner");
    }

    public static void b(Activity activity) {
        log("load interstitial");
    }

    public static void c(Activity activity) {
        log("load full_screen_video");
    }

    public static void d(Activity activity) {
        log("load reward_video");
    }

    public static void a(Activity activity, a_2 listener) {
        String error = refused("banner", null);
        if (error != null) {
            log("banner failed: " + error);
            listener.a(error);
            return;
        }
        banner = listener;
        log("banner shown");
        listener.b();
    }

    public static void a(Activity activity, b_2 listener) {
        String error = refused("interstitial", null);
        if (error != null) {
            log("interstitial failed: " + error);
            listener.b(error);
            return;
        }
        log("interstitial shown");
        listener.b();
        listener.c();
    }

    public static void a(Activity activity, h listener) {
        String error = refused("full_screen_video", null);
        if (error != null) {
            log("full_screen_video failed: " + error);
            listener.b(error);
            return;
        }
        log("full_screen_video shown");
        listener.b();
        listener.e();
        listener.d();
    }

    public static void a(Activity activity, f listener) {
        String error = refused("reward_video", null);
        if (error != null) {
            log("reward_video failed: " + error);
            listener.a(error);
            return;
        }
        log("reward_video shown");
        listener.b();
        listener.e();
        listener.d();
    }

    public static void e(Activity activity) {
        c_2 listener = nativeBanner;
        if (listener == null) {
            log("native_banner failed: no listener");
            return;
        }
        String error = refused("native_banner", param.nativeBannerIds);
        if (error != null) {
            log("native_banner failed: " + error);
            listener.a(1, error);
            return;
        }
        banner = listener;
        log("native_banner shown");
        listener.a();
    }

    public static void f(Activity activity) {
        com.dalnezo.sdk.a.a.d_2 listener = nativeInterstitial;
        if (listener == null) {
            log("native_interstitial failed: no listener");
            return;
        }
        String error = refused("native_interstitial", param.nativeInterstitialIds);
        if (error != null) {
            log("native_interstitial failed: " + error);
            listener.a(1, error);
            return;
        }
        log("native_interstitial shown");
        listener.a();
        listener.b();
    }

    public static void h(Activity activity) {
        Object shown = banner;
        banner = null;
        if (shown instanceof a_2) {
            log("banner closed");
            ((a_2) shown).c();
        } else if (shown instanceof c_2) {
            log("native_banner closed");
            ((c_2) shown).b();
        } else {
            log("hide banner: none shown");
        }
    }

    /**
     * The exit prompt: the activity finishes only when the player confirms.
     */
    public static void i(final Activity activity) {
        log("exit prompt");
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    log("exit");
                    activity.finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void a(int ms) {
        log("vibrate " + ms + " ms");
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }
}
