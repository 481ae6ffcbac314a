/*
 * Posts daily game reminders at fixed hours: the two schedule methods register one alarm per hour
 * through setupAlarm, and onReceive posts either a rotating reminder or a boss alert depending on
 * weekday and hour. On Lollipop and later each firing re-arms the same hour for the next day,
 * since those alarms fire only once. Each alarm's PendingIntent uses its hour as the request code,
 * so hours must stay distinct across both event types. showNotification keeps a counter in shared
 * preferences so every posted notification gets a new id.
 */
package com.ralrinor.sgame.rev;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralrinor.sgame.R;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmReceiver.class.getSimpleName();

    /**
     * Extra key carrying the alarm hour; the same hour also serves as the PendingIntent request
     * code.
     */
    public static final String TIME_OF_DAY = "time_of_day";
    public static int HOUR_OF_DAY_8 = 8;
    public static int HOUR_OF_DAY_11 = 11;
    public static int HOUR_OF_DAY_17 = 17;
    public static int HOUR_OF_DAY_20 = 20;
    public static int HOUR_OF_DAY_9 = 9;
    public static int HOUR_OF_DAY_21 = 21;
    public static int HOUR_OF_DAY_10 = 10;
    public static int HOUR_OF_DAY_15 = 15;
    public static int HOUR_OF_DAY_19 = 19;

    public static int EVENT_NOTIFICATION = 1;
    public static int EVENT_BOSS = 513;
    private static final String EVENT_TYPE = "event_type_notify";
    private static final int NOTIFICATION_ID = 1111;

    private static final String CHANNEL_ID = "channel_default";
    private static final String MAIN_ACTIVITY_CLS = "com.unity3d.player.UnityPlayerActivity";


    private static boolean isFriday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.FRIDAY;
    }

    /**
     * Checks use the current time in the device's default time zone, so a day boundary follows the
     * user's local clock.
     */
    private static boolean isDayOf(int theDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == theDay;
    }


    private static boolean isTueThur() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.TUESDAY || dayOfWeek == Calendar.THURSDAY;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null) return;

        // A missing hour extra falls back to 0, so that alarm is treated as a midnight reminder
        // and re-armed for 00:00.
        int currentHour = intent.getIntExtra(TIME_OF_DAY, 0);
        int eventType = intent.getIntExtra(EVENT_TYPE, EVENT_NOTIFICATION);

        // Boss alarms on Tuesday or Thursday match neither branch and post nothing, but still
        // reach the rescheduling below.
        if (eventType == EVENT_BOSS && !isTueThur()) {
            // boss event is not on Tuesday and Thursday
            setupEventBossNotification(context, currentHour, eventType);
        } else if (eventType == EVENT_NOTIFICATION) {
            setupEventNotification(context, currentHour, eventType);
        }

        // reschedule
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Only one-shot alarms need re-arming; below Lollipop setupAlarm uses setRepeating, so
            // calling it again would only replace the existing repeat.
            setupAlarm(context, currentHour, eventType);
        }

    }

    private void setupEventBossNotification(Context context, int currentHour, int eventType) {
        // Boss alerts appear on Monday, Wednesday and Friday at 9 or 21, and on Saturday and
        // Sunday at 10, 15 or 19; for example, a 15:00 alarm on Monday posts nothing.
        boolean isOutdoor = (isDayOf(Calendar.MONDAY) || isDayOf(Calendar.WEDNESDAY) || isDayOf(Calendar.FRIDAY))
                && (currentHour == HOUR_OF_DAY_9 || currentHour == HOUR_OF_DAY_21);
        boolean isIndoor = (isDayOf(Calendar.SATURDAY) || isDayOf(Calendar.SUNDAY))
                && (currentHour == HOUR_OF_DAY_10 || currentHour == HOUR_OF_DAY_15 || currentHour == HOUR_OF_DAY_19);

        if (isOutdoor || isIndoor) {
            String title = context.getString(R.string.notification_evt_boss);
            showNotification(context, context.getString(R.string.notification), title);
        }
    }

    private void setupEventNotification(Context context, int currentHour, int eventType) {
            String text = context.getString(R.string.notification_msg_1);

            // Friday's 17:00 reminder always shows message 4; every other reminder picks one of
            // the four remaining messages at random.
            if (isFriday() && currentHour == HOUR_OF_DAY_17){
                text = context.getString(R.string.notification_msg_4);
            } else {
                Random rand = new Random(System.currentTimeMillis());
                String[] messages = {
                        context.getString(R.string.notification_msg_1),
                        context.getString(R.string.notification_msg_2),
                        context.getString(R.string.notification_msg_3),
                        context.getString(R.string.notification_msg_5)
                };
                // nextInt(4) yields 0 to 3, matching the four array entries; the bound must change
                // with the array size.
                int idx = rand.nextInt(4);
                try {
                    text = messages[idx];
                } catch (Exception e) {
                    e.printStackTrace();
                    text = messages[2];
                }
            }

            showNotification(context, context.getString(R.string.notification), text);

    }

    private void showNotification(Context context, String title, String text) {
        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id leaves its settings as they are, so doing
            // this on every post is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        try {
            SharedPreferences sharePref = context.getSharedPreferences("unity_android", Context.MODE_PRIVATE);
            // The id starts at 101 and rises after each post, so new notifications stack instead
            // of replacing earlier ones.
            int nId = sharePref.getInt("notify_id", 101);

            // The launch activity is resolved by name; if the class is absent, the catch below
            // skips the notification entirely.
            Class mainActivityClass = Class.forName(MAIN_ACTIVITY_CLS);
            Intent mainIntent = new Intent(context, mainActivityClass);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_nt_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(text)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(contentIntent);

            notificationManager.notify(nId, builder.build());

            // The counter advances only after notify succeeds, and apply writes it asynchronously.
            sharePref.edit().putInt("notify_id", nId + 1).apply();
        } catch (ClassNotFoundException clsE) {
            clsE.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupAlarm(Context context, int timeOfDay, int eventType) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(TIME_OF_DAY, timeOfDay);
        intent.putExtra(EVENT_TYPE, eventType);
        // Flags of 0 return any existing PendingIntent for this hour unchanged, because extras are
        // ignored when matching; two event types sharing an hour would keep the first one's
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timeOfDay, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Sets today at the given hour, minute and second zero; the date is left unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, timeOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One day is always added, so the first alarm fires tomorrow even if today's hour is
            // still ahead; scheduling at 07:00 for hour 8 fires at 08:00 tomorrow. This call fires
            // once even in Doze, which is why onReceive re-arms it.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            // Here the first firing is today if the hour is still ahead, otherwise tomorrow, and
            // setRepeating then repeats every day.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }

    }

    public static void cancelAlarm(Context context, int timeOfDay){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(TIME_OF_DAY, timeOfDay);
        // Rebuilds the request code and component used in setupAlarm; extras play no part in
        // matching, so leaving out the event type still finds the alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timeOfDay, intent, 0);
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleNotification(Context context) {
        // Four daily reminder hours; the Friday 17:00 slot carries the special message.
        setupAlarm(context, HOUR_OF_DAY_8, EVENT_NOTIFICATION);
        setupAlarm(context, HOUR_OF_DAY_11, EVENT_NOTIFICATION);
        setupAlarm(context, HOUR_OF_DAY_17, EVENT_NOTIFICATION);
        setupAlarm(context, HOUR_OF_DAY_20, EVENT_NOTIFICATION);
    }

    public static void scheduleBossEventNotification(Context context){
        // Five boss hours are armed every day; onReceive and setupEventBossNotification decide on
        // which weekdays each hour actually posts.
        setupAlarm(context, HOUR_OF_DAY_9, EVENT_BOSS);
        setupAlarm(context, HOUR_OF_DAY_21, EVENT_BOSS);
        setupAlarm(context, HOUR_OF_DAY_10, EVENT_BOSS);
        setupAlarm(context, HOUR_OF_DAY_15, EVENT_BOSS);
        setupAlarm(context, HOUR_OF_DAY_19, EVENT_BOSS);
    }

}
