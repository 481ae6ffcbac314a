/*
 * Checks the interstitial and rewarded ad helpers under Robolectric by reading what the ads
 * library logs under the AdsStandIn tag, one line for each load result and each show. Loads, shows
 * and callbacks happen only while the test idles the main looper, so each call is followed by idle
 * before the log or the callback list is read. The callback field records every event into heard.
 * The preference file named AdmobAsyncTask decides whether the second interstitial helper loads at
 * all.
 */
package com.ralrinor.sgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.soldarel.AdMobInterstitialHelper;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The two interstitial helpers and the rewarded video, against the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String AD_ID = "ca-app-pub-3940256099942544/1033173712";
    private Activity activity;
    /**
     * Events the callback heard, in order; JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final PluginCallback callback = new PluginCallback() {
        public void onRewarded() { heard.add("rewarded"); }
        public void onRewardedVideoAdClosed() { heard.add("closed"); }
        public void onRewardedVideoAdFailedToLoad() { heard.add("failed"); }
        public void onBuyClicked() { heard.add("buy"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the ads stand-in logged: each load's answer and each show. */
    private static List<String> adLog() {
        List<String> log = new ArrayList<>();
        // Every log line under that tag, in the order logged; tests compare whole lists or sizes,
        // so any extra line changes them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsStandIn")) log.add(item.msg);
        return log;
    }

    @Test
    public void showAdmobFullLoadsShowsOnceAndReloads() {
        // One call loads, shows once loaded, and loads the next ad after the show, giving three
        // log lines.
        AdmobFullHelper.showAdmobFull(activity, AD_ID);
        idle();
        assertEquals(Arrays.asList("interstitial " + AD_ID + " loaded", "showing interstitial " + AD_ID,
                "interstitial " + AD_ID + " loaded"), adLog());
    }

    @Test
    public void admobFullHelperRules() {
        // init returns the shared instance, the same one getInstance hands back.
        AdmobFullHelper helper = AdmobFullHelper.init(activity).setAdUnitId(AD_ID);
        assertEquals(helper, AdmobFullHelper.getInstance());
        helper.load();
        idle();
        assertEquals(1, helper.isAdLoaded());
        helper.show();
        idle();
        assertEquals(1, helper.isAdLoaded()); // closed, then reloaded
        // Three lines so far: the load, the show and the reload.
        assertEquals(3, adLog().size());

        // A helper built with new is separate from the shared one; with ads disabled, load does
        // nothing even with showAfterLoaded set, so the log stays at three lines.
        AdmobFullHelper disabled = new AdmobFullHelper(activity).setAdUnitId(AD_ID).setEnableAd(false);
        disabled.setShowAfterLoaded(true).load();
        idle();
        assertEquals(0, disabled.isAdLoaded());
        assertEquals(3, adLog().size());

        // An unknown ad unit fails to load, which logs one line; show after a failed load logs
        // nothing, so the log ends at four lines.
        AdmobFullHelper failing = new AdmobFullHelper(activity).setAdUnitId("not-an-ad-unit");
        failing.setShowAfterLoaded(true).load();
        idle();
        failing.show();
        idle();
        assertEquals(0, failing.isAdLoaded());
        assertEquals("interstitial not-an-ad-unit failed to load", adLog().get(3));
        assertEquals(4, adLog().size());
    }

    @Test
    public void showAdmobRewardTellsTheGameAndReloads() {
        RewardAdHelper.showAdmobReward(activity, RewardAdHelper.REWARD_AD_ID);
        // Setting the callback after the call still works, because the load, the show and the
        // events only happen during the idle below.
        RewardAdHelper.getInstance().setPluginCallback(callback);
        idle();
        assertEquals(Arrays.asList("rewarded", "closed"), heard);
        assertEquals(1, RewardAdHelper.getInstance().isAdLoaded());
    }

    @Test
    public void helpersMoveToARecreatedActivity() throws Exception {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        RewardAdHelper rewarded = RewardAdHelper.init(game.get());
        AdmobFullHelper full = AdmobFullHelper.init(game.get());
        // recreate destroys the activity and builds a new one; init on the new activity must
        // return the same helper and rebind it, which boundActivity checks.
        Activity rotated = game.recreate().get();
        assertSame(rewarded, RewardAdHelper.init(rotated));
        assertSame(full, AdmobFullHelper.init(rotated));
        assertSame(rotated, boundActivity(rewarded));
        assertSame(rotated, boundActivity(full));
    }

    /**
     * Reads the private mContext field by reflection, so renaming that field in either helper
     * breaks this test.
     */
    private static Object boundActivity(Object helper) throws Exception {
        Field field = helper.getClass().getDeclaredField("mContext");
        field.setAccessible(true);
        return field.get(helper);
    }

    @Test
    public void rewardedVideoShowsOnlyWhenLoadedAndReportsFailures() {
        RewardAdHelper helper = new RewardAdHelper(activity).setPluginCallback(callback);
        // A failed load reports failed to the callback; show then does nothing because no ad is
        // loaded.
        helper.load("bad-id");
        idle();
        helper.show();
        idle();
        assertEquals(Arrays.asList("failed"), heard);
        assertEquals(0, helper.isAdLoaded());

        // A good load shows and reports rewarded then closed; afterwards the helper has loaded the
        // next video.
        helper.load(RewardAdHelper.REWARD_AD_ID);
        idle();
        assertEquals(1, helper.isAdLoaded());
        helper.show();
        idle();
        assertEquals(Arrays.asList("failed", "rewarded", "closed"), heard);
        assertEquals(1, helper.isAdLoaded());
    }

    /**
     * Commits the given settings before loading so the helper sees them, then returns how many
     * times onDone was called.
     */
    private int loadSecondHelper(SharedPreferences.Editor settings) {
        settings.commit();
        final int[] done = {0};
        new AdMobInterstitialHelper(activity, true).setListener(new AdMobInterstitialHelper.MyListener() {
            public void onDone() { done[0]++; }
        }).load();
        idle();
        return done[0];
    }

    @Test
    public void secondHelperLoadsShowsAndReloads() {
        // With no settings, onDone comes twice and three lines are logged: load, show and reload;
        // the shown unit is one of three ids ending in 1, 2 or 3.
        assertEquals(2, loadSecondHelper(prefs().edit()));
        List<String> log = adLog();
        assertEquals(3, log.size());
        assertTrue(log.get(1).matches("showing interstitial ca-app-pub-0000000000000000/000000000[123]"));
    }

    @Test
    public void secondHelperFollowsTheSettings() {
        // Removed ads, the IS_VN flag and an enable value of 3 each stop the helper before
        // anything loads; each later call clears the file, so only its own key is set.
        assertEquals(0, loadSecondHelper(prefs().edit().putBoolean("IS_REMOVED_ADS", true)));
        assertEquals(0, loadSecondHelper(prefs().edit().clear().putBoolean("IS_VN", true)));
        assertEquals(0, loadSecondHelper(prefs().edit().clear().putInt("Keys.KEY_ADMOB_ENABLE", 3)));
        assertEquals(0, adLog().size());
        // An enable value of 2 lets it load, show and reload just as with no settings.
        assertEquals(2, loadSecondHelper(prefs().edit().clear().putInt("Keys.KEY_ADMOB_ENABLE", 2)));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);
    }
}
