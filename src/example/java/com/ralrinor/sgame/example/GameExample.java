/*
 * Drives the library as the game's scripts would, in one Robolectric run: it builds the game
 * activity, fetches ad settings and promotion codes, schedules and fires the daily alarms, loads
 * and shows interstitial and rewarded ads, opens the cross-promotion grid twice, and shows toasts,
 * the purchase dialog and the help list. Each step prints what it got through say. Work posted to
 * the main thread runs only when the looper is idled, so most calls are followed by an idle or by
 * waitFor. Every step is handed the single activity kept in a field.
 */
package com.ralrinor.sgame.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinor.help.HelpAdapter;
import com.ralrinor.sgame.AdmobFullHelper;
import com.ralrinor.sgame.MyAppsDialog;
import com.ralrinor.sgame.PluginCallback;
import com.ralrinor.sgame.R;
import com.ralrinor.sgame.RewardAdHelper;
import com.ralrinor.sgame.SToast;
import com.ralrinor.sgame.rev.AlarmReceiver;
import com.soldarel.AdMobInterstitialHelper;
import com.soldarel.tasks.AdmobAsyncTask;
import com.soldarel.tasks.AppConfigTask;
import com.soldarel.tasks.IpTask;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part: starts the game's activity (the stand-in of stubs/) and makes the calls
 * the game's scripts make, printing what comes back. Run it with the README's example command;
 * it asserts nothing and is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * The one game activity every call below is given; play sets it before anything else.
     */
    private Activity activity;

    private static void say(String what) {
        System.out.println(">> " + what);
    }

    /** Lets the main thread run until the condition holds, ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 100 rounds of 100 ms, so a condition that never holds only
        // delays the run, and the lines after it print whatever state there is. The condition is
        // checked after each idle, so work already queued on the main looper runs before the first
        // check.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(100);
        }
    }

    @Test
    public void play() throws Exception {
        // setup() takes the activity through create, start and resume, so later calls get a live
        // activity that can host dialogs and fragments.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Both config loads store their results in this preference file, so the wait below watches
        // it for one key from each.
        final SharedPreferences prefs = activity.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);

        say("AdmobAsyncTask.loadAdmobConfig and AppConfigTask.loadAppConfig");
        AdmobAsyncTask.loadAdmobConfig(activity);
        AppConfigTask.loadAppConfig(activity);
        // Waits until both keys are stored, or about ten seconds, before printing the whole file.
        waitFor(() -> prefs.contains(AdmobAsyncTask.KEY_INT_SMART) && prefs.contains(AppConfigTask.KEY_PROMOTE_CODES));
        Thread.sleep(1000); // the country check ends on its own
        say("ad settings and codes: " + prefs.getAll());
        say("IpTask.isVN: " + IpTask.isVN(activity));

        say("AlarmReceiver.scheduleNotification and scheduleBossEventNotification");
        AlarmReceiver.scheduleNotification(activity);
        AlarmReceiver.scheduleBossEventNotification(activity);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Each alarm's PendingIntent carries its hour in the TIME_OF_DAY extra; -1 is printed for
        // an alarm without it.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            say("alarm for hour " + shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmReceiver.TIME_OF_DAY, -1)
                    + " at " + new Date(alarm.triggerAtTime));
        }
        // Fires the first scheduled alarm by hand; the idle then lets its receiver run and post,
        // so the loop below finds the notification.
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            say("notification posted: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // A fired alarm is set again for the next day, so the count is expected to stay the same
        // as before the firing.
        say("alarms now: " + shadowOf(alarms).getScheduledAlarms().size());

        say("AdmobFullHelper.showAdmobFull");
        // Loads an interstitial for this ad unit and shows it once loaded; the idle delivers the
        // load and show callbacks.
        AdmobFullHelper.showAdmobFull(activity, "ca-app-pub-3940256099942544/1033173712");
        shadowOf(Looper.getMainLooper()).idle();

        say("new AdMobInterstitialHelper(activity, true).load()");
        // The listener is set before load so no onDone is missed; the tests count two onDone calls
        // on a run with default settings.
        new AdMobInterstitialHelper(activity, true).setListener(new AdMobInterstitialHelper.MyListener() {
            public void onDone() {
                say("AdMobInterstitialHelper onDone");
            }
        }).load();
        shadowOf(Looper.getMainLooper()).idle();

        // The game's side of the callbacks; the rewarded ad and the Yes button of the purchase
        // dialog both report through it.
        PluginCallback game = new PluginCallback() {
            public void onRewarded() { say("game heard onRewarded"); }
            public void onRewardedVideoAdClosed() { say("game heard onRewardedVideoAdClosed"); }
            public void onRewardedVideoAdFailedToLoad() { say("game heard onRewardedVideoAdFailedToLoad"); }
            public void onBuyClicked() { say("game heard onBuyClicked"); }
        };
        say("RewardAdHelper.showAdmobReward");
        // The callback goes on the shared instance before showing, since the reward and close
        // events are delivered to whatever callback that instance holds.
        RewardAdHelper.init(activity).setPluginCallback(game);
        RewardAdHelper.showAdmobReward(activity, RewardAdHelper.REWARD_AD_ID);
        shadowOf(Looper.getMainLooper()).idle();
        // After a rewarded video closes, the helper loads another, so this is expected to print 1.
        say("rewarded video loaded again: " + RewardAdHelper.getInstance().isAdLoaded());

        // The cross-promotion list is cached in this file; its length grows from zero once the
        // refresh started by an opening has written it.
        File cache = new File(activity.getCacheDir(), "sgame_cross_apps.txt.replace");
        for (int opening = 1; opening <= 2; opening++) {
            say("MyAppsDialog.showMyAppsDialog, opening " + opening);
            MyAppsDialog.showMyAppsDialog(activity);
            // A one-element array lets the lambda hand back the fragment it found, since a
            // captured local must be effectively final.
            final MyAppsDialog[] dialog = new MyAppsDialog[1];
            // Waits for the fragment, its view and a filled grid, because the dialog is added by a
            // fragment transaction that only runs when the looper idles.
            waitFor(() -> (dialog[0] = (MyAppsDialog) activity.getFragmentManager().findFragmentByTag("MyAppsDialog")) != null
                    && dialog[0].getView() != null
                    && ((GridView) dialog[0].getView().findViewById(R.id.s_grid_view)).getCount() > 0);
            GridView grid = dialog[0].getView().findViewById(R.id.s_grid_view);
            for (int i = 0; i < grid.getCount(); i++) {
                // getView with no recycled row builds a fresh row per position, so names are read
                // without the grid being laid out.
                TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.name);
                say("  app " + (i + 1) + ": " + name.getText());
            }
            // Only the second opening taps, so the first prints its list undisturbed; the tap
            // starts a store page intent whose data string is printed.
            if (opening == 2) {
                grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
                say("tap on app 1 starts: " + shadowOf(activity).getNextStartedActivity().getDataString());
            }
            dialog[0].dismiss();
            // Each opening starts a refresh of the cache; waiting here keeps the next opening from
            // starting before the file is written.
            waitFor(() -> cache.length() > 0);
            Thread.sleep(500); // the refresh of the cache ends on its own
        }

        say("SToast.showToast and showNotEnoughGold");
        SToast.showToast(activity, SToast.getRateAppTitle(activity), Toast.LENGTH_SHORT);
        say("toast: " + ShadowToast.getTextOfLatestToast());
        // The amount goes after the message in parentheses, so 120 prints the not-enough-coins
        // text followed by (120).
        SToast.showNotEnoughGold(activity, 120);
        say("toast: " + ShadowToast.getTextOfLatestToast());
        // In the tests only 0 reads as off, so 1 prints the on state.
        say("getSoundState(1): " + SToast.getSoundState(activity, 1));

        say("SToast.showConfirmationDialog, then Yes");
        SToast.showConfirmationDialog(activity, game);
        // The dialog is shown at once, so the latest dialog is this one; after the click, the idle
        // lets onBuyClicked reach game.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        say("dialog: " + shadowOf(confirm).getTitle() + " / " + shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        say("new HelpAdapter(activity) in a ListView");
        ListView help = new ListView(activity);
        // A ListView with no parent still hands out rows through its adapter, which is all the
        // loop reads.
        help.setAdapter(new HelpAdapter(activity));
        for (int i = 0; i < help.getCount(); i++) {
            TextView row = help.getAdapter().getView(i, null, help).findViewById(R.id.txt_item_explain);
            say("  help " + (i + 1) + ": " + row.getText());
        }
    }
}
