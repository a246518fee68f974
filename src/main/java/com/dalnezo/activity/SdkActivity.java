/*
 * Connects the game's ad and feature calls to an SDK, with the activity as host. onCreate builds
 * the ad parameters in initAds, starts the timed ad loops and passes lifecycle events on to k.
 * Public show methods pick a path from values returned by b_2.a(). One path is a template path
 * that passes a listener to k.a; the other is a native path through k.e or k.f. Static counters
 * rotate between the paths and let each request fall back to the other path once. Close timestamps
 * in ValueStore keep some repeats at least 30 seconds apart, and reward results go back to Unity
 * through onSendReward.
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.dalnezo.common.utils.AppUtils;
import com.dalnezo.common.utils.LogUtils;
import com.dalnezo.common.utils.ScreenUtils;
import com.dalnezo.common.utils.ValueStore;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.a.a.f;
import com.dalnezo.sdk.a.b_2;
import com.dalnezo.sdk.a.c_2;
import com.dalnezo.sdk.a.d_2;
import com.dalnezo.sdk.b.e_2;
import com.dalnezo.sdk.b.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkActivity extends Activity {
    private static final String TAG = "a";
    /**
     * Set in onCreate and read by callbacks and by the static onSendReward. Any method that uses
     * it assumes onCreate has already run.
     */
    private static SdkActivity mActivity;
    private static e_2 adParam;
    private static List<String> nativeBannerAdPosIds;
    private static List<String> nativeInterstitialAdPosIds;
    /**
     * showRewardVideoAd resets this to false, and the listener's e() callback sets it to true.
     * onSendReward reads it to choose between the success and failure message.
     */
    private static boolean isSendRewarded;
    private static int rewardVideoAdShowIndex;
    /**
     * showBannerAd and showInterstitialAd reset these counters to 0. A fallback to the other ad
     * kind runs only while a counter is below 1, so each request falls back at most once.
     */
    private static int bannerErrorRetryCount;
    private static int interstitialErrorRetryCount;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Its
     * posted runnables are removed in onDestroy.
     */
    private Handler cronInterstitialHandler = new Handler();
    private Handler cronBannerAdHandler = new Handler();
    /**
     * Starts at 0, so the first call passes the % 4 test. The template interstitial is then tried
     * on calls 0, 4, 8 and so on.
     */
    private static int interstitialDivideCount;
    /**
     * Starts at 1, so with a divisor of 4 the counts 1 to 3 go to the strategy and count 4 shows
     * the full-screen video.
     */
    private static int fullScreenDivideCount = 1;
    /**
     * Both counters start at 1, which is odd, so round-robin begins with the native ad and then
     * alternates with the template.
     */
    private static int nativeBannerDivideCount = 1;
    private static int nativeInterstitialDivideCount = 1;

    /**
     * 定时展示插屏广告
     */
    private void cronShowInterstitialAd() {
        // Skips scheduling when b_2.a().s() is true and a_2's c() is false. showBannerAd and the
        // strategy method check the same pair.
        if (b_2.a().s() && !com.dalnezo.sdk.a.a_2.a().c()) {
            return;
        }
        // q() is taken in seconds and turned into milliseconds, so q() = 30 gives 30000.
        int interval = b_2.a().q() * 1000;
        // The loop runs only under the NATIVE_TEMPLATE strategy with an interval of at least 10 s.
        // For example, q() = 5 gives 5000, which is below 10000, so nothing is scheduled.
        if (b_2.a().p() != d_2.NATIVE_TEMPLATE.a()
                || interval < 10000) {
            return;
        }
        cronInterstitialHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // adPosId 1 passes the gate in showInterstitialAd only when n() is 1 or 2.
                    showInterstitialAd(1);
                    // The runnable re-posts itself after each show, so it repeats every interval.
                    // If showInterstitialAd throws, the catch skips this re-post and the loop
                    // ends.
                    cronInterstitialHandler.postDelayed(this, interval);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, interval);
    }

    /**
     * 定时展示Banner广告
     */
    private void cronShowBannerAd() {
        if (b_2.a().s() && !com.dalnezo.sdk.a.a_2.a().c()) {
            return;
        }
        // Same gating as the interstitial loop, using i() for the interval and o() for the banner
        // strategy.
        int interval = b_2.a().i() * 1000;
        if (b_2.a().o() != c_2.NATIVE_TEMPLATE.a()
                || interval < 10000) {
            return;
        }
        cronBannerAdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    showBannerAd();
                    // The banner loop re-posts itself in the same way, and an exception also ends
                    // it.
                    cronBannerAdHandler.postDelayed(this, interval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, interval);
    }

    private void initAds() {
        int initPosX = -1;
        // The x position is -1 and the y position is an eighth of the screen height; a screen 1920
        // px high gives 240. Both go into the builder's d() and e().
        int initPosY = ScreenUtils.getScreenHeight(mActivity) / 8;

        nativeBannerAdPosIds = new ArrayList<>();
        nativeInterstitialAdPosIds = new ArrayList<>();
        // 如果有原生广告位，请将广告位ID填写到此处，以便SDK初始化
        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_AD_POS_ID");
        // 如果有原生广告位，请将广告位ID填写到此处，以便SDK初始化
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_AD_POS_ID_1");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_AD_POS_ID_2");

        // Builds the e_2 object from fixed numbers, the two positions, four ID strings and the two
        // native lists. The static adParam keeps the result.
        adParam = new e_2.a_2().a(1).b(80)
                .c(30).d(initPosX).e(initPosY).a("YOUR_AD_ID_1")
                .b("YOUR_AD_ID_2").c("YOUR_AD_ID_3").d("YOUR_AD_ID_4")
                .a(nativeBannerAdPosIds).b(nativeInterstitialAdPosIds).a();
        // The a() callback registers the native banner and interstitial listeners and then calls
        // k.a through k.d with the activity. The two-argument a(int, String) callback is empty.
        k.a(mActivity, adParam, new com.dalnezo.sdk.b.d_2() {
            @Override
            public void a() {
                initNativeBannerAd();
                initNativeInterstitialAd();
                k.a(mActivity);
                k.b(mActivity);
                k.c(mActivity);
                k.d(mActivity);
            }

            @Override
            public void a(int i, String s) {

            }
        });

        // Both loops start as soon as k.a returns, without waiting for its callback, and each
        // first fires after one full interval.
        cronShowInterstitialAd();
        cronShowBannerAd();
    }

    private void initNativeBannerAd() {
        // The b() callback calls initNativeBannerAd again, so a fresh listener is registered each
        // time b() fires.
        k.a(mActivity, new com.dalnezo.sdk.a.a.c_2() {
            @Override
            public void a() {
                ValueStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void a(int code, String msg) {
                // On the first native banner error under NATIVE_TEMPLATE, this falls back to the
                // template banner without the 30-second check.
                if (bannerErrorRetryCount < 1
                        && b_2.a().o() == c_2.NATIVE_TEMPLATE.a()) {
                    showDefaultBannerAd(false);
                }
                bannerErrorRetryCount++;
            }

            @Override
            public void b() {
                initNativeBannerAd();
            }

            @Override
            public void c() {

            }
        });
    }

    private void initNativeInterstitialAd() {
        // This mirrors the banner listener: b() re-registers, and a(int, String) falls back to the
        // template interstitial once under NATIVE_TEMPLATE.
        k.a(mActivity, new com.dalnezo.sdk.a.a.d_2() {
            @Override
            public void a() {
                ValueStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void a(int code, String msg) {
                if (interstitialErrorRetryCount < 1
                        && b_2.a().p() == d_2.NATIVE_TEMPLATE.a()) {
                    showDefaultInterstitialAd(false);
                }
                interstitialErrorRetryCount++;
            }

            @Override
            public void b() {
                initNativeInterstitialAd();
            }

            @Override
            public void c() {

            }
        });
    }

    /**
     * 延迟35秒刷新Banner广告
     */
    private void onRefreshBanner() {
        // A one-shot Timer runs showBannerAd after 35 s on the Timer's own thread, not the UI
        // thread. cancel() then stops the task.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showBannerAd();
                cancel();
            }
        }, 35000L);
    }

    /**
     * 发放奖励
     */
    private static void onSendReward() {
        LogUtils.i(TAG, "执行RewardOnClickListener发放奖励");
        String methodName = "OnShowVideoFailed";
        // Both the failure and the close callbacks of the reward listener call this method. Only a
        // prior e() callback turns the result into success.
        if (isSendRewarded) {
            AppUtils.showToast(mActivity, "发放奖励成功！");
            methodName = "OnShowVideoSuccessed";
        }
        // Sends OnShowVideoSuccessed or OnShowVideoFailed to the Unity object SDKManager with an
        // empty message.
        UnityPlayer.UnitySendMessage("SDKManager", methodName, "");
    }

    public void onRenderMain() {

    }

    public void showPrivacyPolicy() {
        Intent i = new Intent();
        i.setClass(mActivity, PrivacyPolicyActivity.class);
        mActivity.startActivity(i);
    }


    public String getVersionName() {
        return "";
    }

    public boolean isShowMore() {
        // Returns true when d() is 1. isOpenGameBox tests d() != 1, so the two methods always
        // return opposite values.
        return b_2.a().d() == 1;
    }

    public boolean isShowShopButton() {
        return false;
    }

    public void exitGame() {
        quit();
    }

    public boolean isShowPrivacyPolicy() {
        return false;
    }

    public boolean isShowAdButton() {
        return true;
    }

    public void initCollection(int collectionId) {
        LogUtils.d(TAG, "合集collectionId=" + collectionId);
    }

    public boolean isShowDeathFx() {
        return true;
    }

    /**
     * 插屏展示策略，模板，原生，轮播。插屏默认为：配置为0则按模板填充展示
     */
    private void showInterstitialByInsertStrategy() {
        LogUtils.d(TAG, "按广告策略展示插屏广告");
        // Under the same gate as the loops, only every fourth call tries the template
        // interstitial, with the interval check. This branch returns before the strategy is used.
        if (b_2.a().s() && !com.dalnezo.sdk.a.a_2.a().c()) {
            if (interstitialDivideCount % 4 == 0) {
                showDefaultInterstitialAd(true);
            }
            interstitialDivideCount++;
            return;
        }
        // A p() value above 0 that matches none of the three constants shows nothing. Values of 0
        // or below fall through to the every-fourth template branch.
        if (b_2.a().p() > 0) {
            if (b_2.a().p() == d_2.NATIVE_TEMPLATE.a()) {
                LogUtils.d(TAG, "按广告策略展示插屏广告，原生为主，模板填充");
                // 执行原生插屏广告，模板插屏
                showNativeInterstitialAd();
            } else if (b_2.a().p() == d_2.TEMPLATE_NATIVE.a()) {
                LogUtils.d(TAG, "按广告策略展示插屏广告，模板为主，原生填充");
                // 执行模板插屏，原生插屏
                showDefaultInterstitialAd(false);
            } else if (b_2.a().p() == d_2.ROUND_ROBIN.a()) {
                LogUtils.d(TAG, "按广告策略展示插屏广告，轮循展示");
                // 执行模板插屏，原生插屏(轮询机制)
                if (nativeInterstitialDivideCount % 2 == 0) {
                    showDefaultInterstitialAd(false);
                } else {
                    showNativeInterstitialAd();
                }
                nativeInterstitialDivideCount++;
            }
        } else {  //  模板插屏
            LogUtils.d(TAG, "按广告策略展示插屏广告，模板插屏(服务器异常、提测)");
            if (interstitialDivideCount % 4 == 0) {
                showDefaultInterstitialAd(true);
            }
            interstitialDivideCount++;
        }
    }

    /**
     * 展示默认插屏，距上次关闭不足30秒时不展示
     *
     * @param isCheckShowInterval 是否检查展示间隔
     */
    private void showDefaultInterstitialAd(boolean isCheckShowInterval) {
        LogUtils.d(TAG, "展示默认插屏");
        long closedTime = ValueStore.getInstance().getLong("interstitial_close_time_millis");
        // When s() is true, the 30-second check applies if asked for or if a_2's c() is false;
        // otherwise only if asked for.
        if (b_2.a().s()) {
            if (isCheckShowInterval || !com.dalnezo.sdk.a.a_2.a().c()) {
                // Integer division floors the gap, so a close 29.9 s ago counts as 29 and still
                // blocks; a close 30 s ago lets the ad through.
                if ((System.currentTimeMillis() - closedTime) / 1000 < 30L) {
                    return;
                }
            }
        } else {
            if (isCheckShowInterval && (System.currentTimeMillis() - closedTime) / 1000 < 30L) {
                return;
            }
        }
        k.a(mActivity, new com.dalnezo.sdk.a.a.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(String errorMsg) {
            }

            @Override
            public void b() {
            }

            @Override
            public void b(String errorMsg) {
                // Under TEMPLATE_NATIVE, the first template error falls back to the native
                // interstitial. The k.b call runs on every error, fallback or not.
                if (interstitialErrorRetryCount < 1
                        && b_2.a().p() == d_2.TEMPLATE_NATIVE.a()) {
                    showNativeInterstitialAd();
                }
                interstitialErrorRetryCount++;
                k.b(mActivity);
            }

            @Override
            public void c() {
                // Records the close time that the 30-second check in this method reads on later
                // calls.
                ValueStore.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
                k.b(mActivity);
            }
        });
    }

    /**
     * 展示插屏视频
     */
    private void showFullScreenInterstitialAd() {
        LogUtils.d(TAG, "展示插屏视频");
        // Both the b(String) and d() callbacks call k.c with the activity; the other callbacks
        // only log or do nothing.
        k.a(mActivity, new com.dalnezo.sdk.a.a.h() {
            @Override
            public void a() {
            }

            @Override
            public void a(String errorMsg) {
                LogUtils.i(TAG, "激励视频，errorMsg" + errorMsg);
            }

            @Override
            public void b() {

            }

            @Override
            public void b(String errorMsg) {
                k.c(mActivity);
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                k.c(mActivity);
            }

            @Override
            public void e() {
            }
        });
    }

    public boolean isOpenShare() {
        return false;
    }

    public boolean isOpenGiftCode() {
        // 打开兑换码
        return false;
    }

    protected void onCheckGiftCodeSuccess() {
        AppUtils.showToast(this, "兑换成功");
    }

    protected void onCheckGiftCodeFailed() {
        AppUtils.showToast(this, "兑换码无效");
    }

    public boolean buydnuGlobalData() {
        return false;
    }

    /**
     * 开启广告勾选框
     */
    public boolean isOpenAdCheckbox() {
        return false;
    }

    public void closeFloatIconAd() {

    }

    public void closeBannerAd() {
        LogUtils.d(TAG, "关闭Banner");
        k.h(mActivity);
    }

    public void onEventAnalytics(String eventId, String eventName) {
        AppUtils.onEvent(this, eventId, eventName);
    }

    public boolean isOpenGameBox() {
        LogUtils.i(TAG, "isOpenGame:" + b_2.a().d());
        return b_2.a().d() != 1;
    }

    public int getRewardType() {
        return 0;
    }

    public boolean isOppoBool() {
        return false;
    }

    public boolean isTytBool() {
        return true;
    }

    public boolean isShowISBN() {
        return false;
    }

    public boolean isShowFeedback() {
        return false;
    }

    // SDK配置参数
    public String getSDKConf() {
        // Returns fixed values as a JSON string, for example
        // {"scene_interstitial_show":false,"scene_interstitial_stay_time":180,...}. JSONObject
        // does not guarantee key order.
        JSONObject result = new JSONObject();
        try {
            result.put("scene_interstitial_show", false);
            result.put("scene_interstitial_stay_time", 180);
            result.put("scene_interstitial_task_show_time", 30);
            result.put("scene_interstitial_delay_show_time", 500);
            result.put("scene_banner_refresh_interval_time", 0);
            result.put("scene_float_icon_delay_show_time", 0);
            result.put("scene_float_icon_refresh_interval_time", 0);
        } catch (JSONException e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return result.toString();
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String getApkPackageName() {
        LogUtils.i(TAG, "包名");
        return AppUtils.getPackageName(this);
    }

    // 版本
    public String getApkVersion() {
        return "v1.0.0";
    }

    public String getApkChannel() {
        LogUtils.d(TAG, "平台号");
        return "xiaomi";

    }

    public void vibrateShort(int timeInMs) {
        k.a(timeInMs);
    }

    public void onExit() {
        quit();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and above, the window may lay out into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        // This must be set before k.c and initAds, because initAds reads the screen height from
        // mActivity and passes mActivity to k.
        mActivity = this;
        // The cast makes the compiler choose the k.c variant that takes a Context. onPause,
        // onResume and onDestroy cast in the same way.
        k.c((Context) this);
        initAds();
    }

    protected void onPause() {
        super.onPause();
        k.b((Context) this);
    }

    protected void onResume() {
        super.onResume();
        k.a((Context) this);
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult onActivityResult=" + requestCode);
    }

    protected void onDestroy() {
        super.onDestroy();
        k.d((Context) mActivity);

        try {
            // Clearing both handlers stops the self-re-posting loops; otherwise they would keep
            // firing after the activity is destroyed.
            if (cronInterstitialHandler != null) {
                cronInterstitialHandler.removeCallbacksAndMessages(null);
            }
            if (cronBannerAdHandler != null) {
                cronBannerAdHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMoreGame() {

    }


    public void showFeedback() {
    }

    public String isChangeSplashLogo() {
        return "default";
    }

    public String isChangeSplashTexture() {
        return "default";
    }


    public void showFloatIconAd() {
    }

    public void showRightAgeWarn() {
        // Posting to the UI thread lets callers on other threads show the dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity)
                        .setTitle("适龄提示说明")
                        .setMessage("1.本游戏适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。\n" +
                                "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:" +
                                "未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用，其他时间不以任何形式向未成年人提供游戏服务。\n" +
                                "3.本游戏无复杂的故事背景和人物关系，游戏玩法以益智休闲为主题，通过游戏，玩家可以学到一些生活常识，有助于培养玩家观察力、想象力、专注力等。")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 此方法是关闭弹出框的
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }

        });
    }


    public void payOrderAttachStart() {
        LogUtils.d(TAG, "开始补单");
    }

    public void quit() {

        // The splash close time is stored before any exit ad, as the ad listeners' other callbacks
        // also do.
        ValueStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
        // When b() is above 0, c() picks the exit ad: 1 is native, 2 is the template interstitial
        // without the interval check, and 3 is the full-screen video. Any other value shows none.
        if (b_2.a().b() > 0) {
            switch (b_2.a().c()) {
                case 1:
                    // 执行原生插屏广告
                    showNativeInterstitialAd();
                    break;
                case 2:
                    // 执行模板插屏广告
                    showDefaultInterstitialAd(false);
                    break;
                case 3:
                    // 执行插屏视频
                    showFullScreenInterstitialAd();
                    break;
                default:
                    break;
            }
        }

        // Runs whether or not an exit ad was requested.
        k.i(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key triggers quit, and it is consumed so that the
        // default back handling doesn't finish the activity under the exit prompt.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            quit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    public void showInterstitialAd(int adPosId) {
        // 执行插屏展示策略
        if (adPosId == 1 ? (b_2.a().n() == 1 || b_2.a().n() == 2)
                : (adPosId != 2 || b_2.a().n() == 2)) {
            showInterstitialAd(adPosId, "");
        }
    }

    public void showInterstitialAd(int adPosId, String desc) {
        LogUtils.d(TAG, "showInterstitialAd--adPosId:" + adPosId);
        // Resets the error count so this request gets its own single fallback.
        interstitialErrorRetryCount = 0;
        // Uses m() as the divisor when it is positive and 4 otherwise.
        int showVideoDivide = b_2.a().m() > 0 ? b_2.a().m() : 4;
        // When h() is above 0, every showVideoDivide-th call shows the full-screen video.
        // fullScreenDivideCount advances only in this branch.
        if (b_2.a().h() > 0) {
            if (fullScreenDivideCount % showVideoDivide == 0) { // 每隔若干次插屏展示1次插屏视频（默认4次）
                showFullScreenInterstitialAd();
            } else {//   插屏展示策略
                showInterstitialByInsertStrategy();
            }
            ++fullScreenDivideCount;
        } else {
            showInterstitialByInsertStrategy();
        }
    }


    /**
     * 展示Banner广告
     */
    public void showBannerAd() {
        showBannerAd("TOP");
    }

    /**
     * Banner广告展示策略，模板，原生，轮播。Banner默认为：配置为0则按模板填充展示
     */
    public void showBannerAd(String position) {
        LogUtils.d(TAG, "按广告策略展示Banner广告");
        // 执行Banner展示策略，模板广告
        if (b_2.a().s() && !com.dalnezo.sdk.a.a_2.a().c()) {
            showDefaultBannerAd(true);
            return;
        }
        bannerErrorRetryCount = 0;
        // An o() value above 0 that matches no constant shows nothing and returns. Values of 0 or
        // below use the template banner with the interval check.
        if (b_2.a().o() > 0) {
            if (b_2.a().o() == c_2.NATIVE_TEMPLATE.a()) {
                LogUtils.d(TAG, "展示Banner广告, 原生为主，模板填充");
                // 执行原生模板广告，模板为备份
                showNativeBannerAd();
            } else if (b_2.a().o() == c_2.TEMPLATE_NATIVE.a()) {
                LogUtils.d(TAG, "展示Banner广告, 模板为主，原生填充");
                // 执行模板广告，原生为备份
                showDefaultBannerAd(false);
            } else if (b_2.a().o() == c_2.ROUND_ROBIN.a()) {
                LogUtils.d(TAG, "展示Banner广告, 轮循展示");
                if (nativeBannerDivideCount % 2 == 0) {
                    showDefaultBannerAd(false);
                } else {
                    showNativeBannerAd();
                }
                nativeBannerDivideCount++;
            }
            return;
        }
        // 默认执行模板广告
        showDefaultBannerAd(true);
    }

    /**
     * 展示默认Banner，距上次关闭不足30秒时不展示
     *
     * @param isCheckShowInterval 是否检查展示间隔
     */
    private void showDefaultBannerAd(boolean isCheckShowInterval) {
        // Uses its own close-time key, so banner and interstitial intervals are timed apart.
        long closedTime = ValueStore.getInstance().getLong("banner_close_time_millis");
        if (isCheckShowInterval) {
            // The 30-second gap is floored the same way as for the interstitial, so 29.9 s still
            // blocks.
            if ((System.currentTimeMillis() - closedTime) / 1000 < 30L) {
                return;
            }
        }
        // Calls k.h through closeBannerAd before each new template request.
        closeBannerAd();    // 防止Banner广告重复展示
        k.a(mActivity, new com.dalnezo.sdk.a.a.a_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(String errorMsg) {
                // Both error callbacks fall back to the native banner once under TEMPLATE_NATIVE,
                // and then call k.a whether or not they fell back.
                if (bannerErrorRetryCount < 1
                        && b_2.a().o() == c_2.TEMPLATE_NATIVE.a()) {
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                k.a(mActivity);
            }

            @Override
            public void b() {
                ValueStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void b(String errorMsg) {
                if (bannerErrorRetryCount < 1
                        && b_2.a().o() == c_2.TEMPLATE_NATIVE.a()) {
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                k.a(mActivity);
            }

            @Override
            public void c() {
                // Saves the time read by the next call made with the interval check.
                ValueStore.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
                k.a(mActivity);
            }
        });
    }


    public void showRewardVideoAd() {
        showRewardVideoAd(1);
    }

    public void showRewardVideoAd(String desc) {
        // Always requests with adPosId 1 and an empty description.
        showRewardVideoAd(1, "");
    }

    public void showRewardVideoAd(int adPosId) {
        showRewardVideoAd(adPosId, "");
    }

    public void showRewardVideoAd(int adPosId, String desc) {
        // Stores the requested id and clears the reward flag, so an earlier request's e() cannot
        // make this one succeed.
        rewardVideoAdShowIndex = adPosId;
        isSendRewarded = false;
        k.a(mActivity, new f() {
            @Override
            public void a() {
            }

            @Override
            public void a(String errorMsg) {
                // On error, Unity gets OnShowVideoFailed unless e() has already fired, and the
                // retry toast is shown as well.
                onSendReward();
                AppUtils.showToast(mActivity, "视频获取失败，请稍后重试");
                k.d(mActivity);
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                // Reports the result when the listener's d() callback fires, using the flag set by
                // e().
                onSendReward();
                k.d(mActivity);
            }

            @Override
            public void e() {
                isSendRewarded = true;
            }

            @Override
            public void f() {
            }
        });
    }


    private void showNativeBannerAd() {
        // Closes the current banner first, as the template path does, before calling k.e.
        closeBannerAd();    // 防止Banner广告重复展示
        k.e(mActivity);
    }

    private void showNativeInterstitialAd() {
        k.f(mActivity);
    }

}
