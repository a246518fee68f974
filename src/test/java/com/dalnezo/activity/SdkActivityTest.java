/*
 * Robolectric tests of SdkActivity's ad rules, driven through the ad SDK's settings file and
 * checked by counting the SDK's AdSdk log lines and reading the Unity message log. Each launch
 * writes a temporary JSON file whose "b_2", "a_2" and "no_fill" parts set the remote config and
 * the ad kinds that get no fill. It points -Dsdk.settings at that file, builds a fresh activity
 * and clears the log, so counts start from zero. Close times live in the process-wide ValueStore,
 * which survives from test to test, so @Before and age() move them back in time instead of
 * waiting.
 */
package com.dalnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnezo.common.utils.ValueStore;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {
    /**
     * Kept so that a test can drive the lifecycle further, as the timer test does when it destroys
     * the activity.
     */
    private ActivityController<SdkActivity> controller;
    private SdkActivity activity;

    @Before
    public void closedLongAgo() {
        // The store outlives each test; a close long ago lets the 30 s rules pass at first.
        age("banner_close_time_millis", 60);
        age("interstitial_close_time_millis", 60);
    }

    /** Moves the last close this many seconds further back, as if that time had passed. */
    private static void age(String key, int seconds) {
        ValueStore store = ValueStore.getInstance();
        // A stored time in the future is first capped at now. An unset key reads 0 and becomes −60
        // 000 for 60 s, which is still long ago. A past time just moves back: 29 s and then 2 s
        // add up to 31 s.
        store.putLong(key, Math.min(store.getLong(key), System.currentTimeMillis()) - seconds * 1000L);
    }

    /** Launches SdkActivity with the ad SDK's settings "b_2" keys, "a_2" keys and no_fill kinds. */
    private void launch(String b2, String a2, String noFill) throws Exception {
        File file = File.createTempFile("sdk", ".json");
        file.deleteOnExit();
        // The caller's strings go inside the braces and brackets as they are, so b2 "\"o\": 1"
        // gives {"b_2": {"o": 1}, "a_2": {}, "no_fill": []}; each must be a valid JSON fragment.
        Files.write(file.toPath(), ("{\"b_2\": {" + b2 + "}, \"a_2\": {" + a2 + "}, \"no_fill\": ["
                + noFill + "]}").getBytes("UTF-8"));
        // The SDK reads this global property while the activity sets up, so it must be set before
        // buildActivity, and it stays set for later tests.
        System.setProperty("sdk.settings", file.getPath());
        // setup() runs create, start and resume, so init and the preloads have logged by the time
        // it returns.
        controller = Robolectric.buildActivity(SdkActivity.class).setup();
        activity = controller.get();
        // Clearing after setup drops the launch lines, so sdk() counts only what the test itself
        // triggers.
        ShadowLog.clear();
    }

    /**
     * Only the b_2 config is given, with an empty a_2 and no kind listed as unfilled.
     */
    private void launch(String b2) throws Exception {
        launch(b2, "", "");
    }

    /** How many times the ad SDK logged this line. */
    private static long sdk(String line) {
        // An exact match, so counting "banner shown" leaves out "native_banner shown".
        return ShadowLog.getLogsForTag("AdSdk").stream().filter(item -> item.msg.equals(line)).count();
    }

    private static String unity() {
        // The first Unity line since the last clear; it fails with an index error if no message
        // was sent.
        return ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    private static void waitFor(int seconds) {
        // Advances the main looper's clock and runs the delayed and repeating tasks that fall due,
        // so the timer test can let 30 s pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchInitialisesTheSdkOrFailsWithoutSettings() throws Exception {
        // The SDK's default settings path, relative to the working directory of the test run.
        System.setProperty("sdk.settings", "stubs/sdk.json");
        ShadowLog.clear();
        Robolectric.buildActivity(SdkActivity.class).setup();
        // Each listener registration and each preload must happen exactly once per launch.
        for (String line : new String[]{"native banner listener set", "native interstitial listener set",
                "load banner", "load interstitial", "load full_screen_video", "load reward_video"}) {
            assertEquals(line, 1, sdk(line));
        }

        // A missing file makes SDK init fail; after that, no loads or listeners are expected, and
        // a reward video must report failure to Unity.
        System.setProperty("sdk.settings", "no-such-file.json");
        ShadowLog.clear();
        SdkActivity failed = Robolectric.buildActivity(SdkActivity.class).setup().get();
        assertEquals(0, ShadowLog.getLogsForTag("AdSdk").stream().filter(item -> item.msg.contains("load")
                || item.msg.contains("listener")).count());
        failed.showRewardVideoAd();
        // The trailing space comes from UnitySendMessage logging the object, the method and an
        // empty message joined by spaces.
        assertEquals("SDKManager OnShowVideoFailed ", unity());
    }

    @Test
    public void rewardVideoRewardsOnlyWhenTheVideoRewarded() throws Exception {
        launch("");
        // This is the int-and-String overload; the SDK grants the reward, so success must reach
        // Unity and the reward toast must show.
        activity.showRewardVideoAd(2, "");
        assertEquals("SDKManager OnShowVideoSuccessed ", unity());
        assertEquals("发放奖励成功！", ShadowToast.getTextOfLatestToast());

        // With reward_video listed in no_fill the SDK refuses, so the one-argument overload must
        // report failure and show the retry toast.
        launch("", "", "\"reward_video\"");
        activity.showRewardVideoAd("");
        assertEquals("SDKManager OnShowVideoFailed ", unity());
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFollowsItsStrategyAndFallsBackOnce() throws Exception {
        // o sets the banner order: 1 tries the native banner first, and when native_banner is
        // unfilled it falls back to the template banner just once.
        launch("\"o\": 1");
        activity.showBannerAd();
        assertEquals(1, sdk("native_banner shown"));

        launch("\"o\": 1", "", "\"native_banner\"");
        activity.showBannerAd();
        assertEquals(1, sdk("banner shown"));
        assertEquals(0, sdk("native_banner shown"));

        // With o 2 the order is reversed: template first, then native when the template fails.
        launch("\"o\": 2", "", "\"banner\"");
        activity.showBannerAd();
        assertEquals(1, sdk("native_banner shown"));

        // With o 3 the kinds alternate, so two calls give one of each.
        launch("\"o\": 3");
        activity.showBannerAd();
        activity.showBannerAd();
        assertEquals(1, sdk("native_banner shown"));
        assertEquals(1, sdk("banner shown"));

        // o 4, outside the three orders, shows no banner at all.
        launch("\"o\": 4");
        activity.showBannerAd();
        assertEquals(0, sdk("native_banner shown") + sdk("banner shown"));
    }

    @Test
    public void templateBannerClosesThePreviousAndWaits30SecondsAfterAClose() throws Exception {
        // With s true and a_2's c false, the template banner is expected even though o is 1.
        launch("\"o\": 1, \"s\": true", "\"c\": false", "");
        activity.showBannerAd("TOP");
        // The second show first hides the current banner, which logs "banner closed" and starts
        // the 30 s wait.
        activity.showBannerAd();
        assertEquals(2, sdk("banner shown"));
        assertEquals(1, sdk("banner closed"));
        // 29 s after that close is still inside the 30 s wait, so no banner is shown.
        age("banner_close_time_millis", 29);
        activity.showBannerAd();
        assertEquals(2, sdk("banner shown"));
        // 2 s more makes 31 s, so the third show goes through.
        age("banner_close_time_millis", 2);
        activity.showBannerAd();
        assertEquals(3, sdk("banner shown"));
    }

    @Test
    public void interstitialShowsOnlyAtItsPositions() throws Exception {
        // Row n, column id−1 says whether showInterstitialAd(id) shows with that n; with n 1, ids
        // 1 and 3 show and 2 doesn't, and id 3 shows for each n tried.
        int[][] shownByN = {{0, 0, 1}, {1, 0, 1}, {1, 1, 1}};
        for (int n = 0; n < 3; n++) {
            launch("\"p\": 2, \"n\": " + n);
            for (int id = 1; id <= 3; id++) {
                activity.showInterstitialAd(id);
                assertEquals("n=" + n + " id=" + id, shownByN[n][id - 1], sdk("interstitial shown"));
                // Clearing after each id keeps the count per call, so a 1 means this id's own call
                // showed.
                ShadowLog.clear();
            }
        }
    }

    @Test
    public void everyMthInterstitialIsAFullScreenVideo() throws Exception {
        for (int m : new int[]{3, 0}) {
            launch("\"p\": 2, \"h\": 1, \"m\": " + m);
            // m 0 is expected to behave as 4, so the two video calls are m apart, 3 or 4, over 2 ×
            // divide calls.
            int divide = m > 0 ? m : 4;
            List<Integer> videoCalls = new ArrayList<>();
            for (int i = 0; i < 2 * divide; i++) {
                activity.showInterstitialAd(1, "");
                // The SDK count passing the number of calls recorded so far marks call i as one
                // that showed a full-screen video.
                if (sdk("full_screen_video shown") > videoCalls.size()) {
                    videoCalls.add(i);
                }
            }
            assertEquals(2, videoCalls.size());
            assertEquals(divide, videoCalls.get(1) - videoCalls.get(0));
            // The other calls show template interstitials: with m 3, 6 calls give 2 videos and 4
            // interstitials.
            assertEquals(2 * divide - 2, sdk("interstitial shown"));
        }
    }

    @Test
    public void interstitialFollowsItsStrategyAndFallsBackOnce() throws Exception {
        // p mirrors o for interstitials: 1 is native first, 2 template first and 3 alternating,
        // each falling back once to the other kind when the first is unfilled.
        launch("\"p\": 1, \"n\": 1");
        activity.showInterstitialAd(1);
        assertEquals(1, sdk("native_interstitial shown"));

        launch("\"p\": 1, \"n\": 1", "", "\"native_interstitial\"");
        activity.showInterstitialAd(1);
        assertEquals(1, sdk("interstitial shown"));

        launch("\"p\": 2, \"n\": 1", "", "\"interstitial\"");
        activity.showInterstitialAd(1);
        assertEquals(1, sdk("native_interstitial shown"));

        launch("\"p\": 3, \"n\": 1");
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1);
        assertEquals(1, sdk("native_interstitial shown"));
        assertEquals(1, sdk("interstitial shown"));
    }

    @Test
    public void unsetStrategyShowsEveryFourthInterstitialAfter30Seconds() throws Exception {
        // Without p, only one call in four shows, and only when the last interstitial closed more
        // than 30 s ago: the first four calls show one.
        launch("\"n\": 1");
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(1, sdk("interstitial shown"));
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(1, sdk("interstitial shown"));
        // The next four showed nothing because that close was just now; after 31 s the next four
        // show one more.
        age("interstitial_close_time_millis", 31);
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(2, sdk("interstitial shown"));
    }

    @Test
    public void timersShowAdsEveryIntervalUntilDestroyed() throws Exception {
        // q is the interstitial interval and i the banner interval in seconds, so 30 s gives 30/15
        // = 2 native interstitials and 30/10 = 3 native banners.
        launch("\"n\": 1, \"p\": 1, \"q\": 15, \"o\": 1, \"i\": 10");
        waitFor(30);
        assertEquals(2, sdk("native_interstitial shown"));
        assertEquals(3, sdk("native_banner shown"));
        // Destroying must cancel the repeating tasks, so a further 60 s adds nothing.
        controller.pause().stop().destroy();
        waitFor(60);
        assertEquals(2, sdk("native_interstitial shown"));

        // Intervals of 9 s are expected to start neither timer.
        launch("\"n\": 1, \"p\": 1, \"q\": 9, \"o\": 1, \"i\": 9");
        waitFor(60);
        assertEquals(0, sdk("native_interstitial shown") + sdk("native_banner shown"));
    }

    @Test
    public void quitShowsTheExitAdThenFinishes() throws Exception {
        // Indexed by c from 1 to 3: the exit ad each value of c must show.
        String[] exitAds = {null, "native_interstitial shown", "interstitial shown", "full_screen_video shown"};
        for (int c = 1; c <= 3; c++) {
            launch("\"b\": 1, \"c\": " + c);
            activity.exitGame();
            assertEquals(1, sdk(exitAds[c]));
            // The exit ad alone must not finish the activity; only the prompt's positive button
            // does.
            assertFalse(activity.isFinishing());
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the click handling queued on the main looper before finishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
        // b 0 skips the exit ad but still shows the prompt.
        launch("\"b\": 0, \"c\": 2");
        activity.onExit();
        assertEquals(0, sdk("interstitial shown"));
        assertEquals(1, sdk("exit prompt"));
    }

    @Test
    public void onlyTheFirstBackKeyDownQuitsAndTheActivityWaitsForThePrompt() throws Exception {
        launch("");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        // A repeat of the same down event, with a repeat count of 1, must not open a second
        // prompt.
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 0, 1));
        // The up event must not open one either; one prompt and no finish mean the activity waits
        // for the player's answer.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, sdk("exit prompt"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyPolicyAndAgeNoticeShow() throws Exception {
        launch("");
        activity.showPrivacyPolicy();
        // showPrivacyPolicy only starts an intent, and Robolectric doesn't create its target, so
        // the test builds PrivacyPolicyActivity itself from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals("隐私政策", policy.getTitle());
        ViewGroup content = policy.findViewById(android.R.id.content);
        // Depends on the policy's view nesting: a ScrollView as the content's first child, holding
        // the TextView.
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("广告"));

        activity.showRightAgeWarn();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("年满12周岁"));
        // The positive button must dismiss the age notice once the looper has run the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unityQueriesAndServices() throws Exception {
        // With d 1, isShowMore is true and isOpenGameBox false; d 0 flips both.
        launch("\"d\": 1");
        assertTrue(activity.isShowMore());
        assertFalse(activity.isOpenGameBox());
        JSONObject conf = new JSONObject(activity.getSDKConf());
        // getSDKConf returns a JSON string; under this config the scene stay time is 180 and the
        // scene interstitial is off.
        assertEquals(180, conf.getInt("scene_interstitial_stay_time"));
        assertFalse(conf.getBoolean("scene_interstitial_show"));
        assertEquals("com.dalnezo.activity", activity.getApkPackageName());

        activity.vibrateShort(40);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The requested milliseconds must reach the system Vibrator unchanged.
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        activity.onEventAnalytics("level_win", "过关");
        // An analytics event only reaches the log, under the tag Analytics.
        assertEquals("event level_win 过关", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        activity.onCheckGiftCodeSuccess();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        activity.onCheckGiftCodeFailed();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());

        launch("\"d\": 0");
        assertFalse(activity.isShowMore());
        assertTrue(activity.isOpenGameBox());
    }
}
