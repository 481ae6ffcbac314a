/*
 * Tests AlarmReceiver's daily alarms and its receivers with Robolectric's alarm and notification
 * managers, with SystemClock set to chosen days and hours. fire moves the clock, sends the
 * PendingIntent of the alarm for one hour and idles, so the receiver runs as if that alarm went
 * off, then reads the notification under the next id. Regular alarms are at 8, 11, 17 and 20;
 * after a boot there are nine hours in all.
 */
package com.ralrinor.sgame.rev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.ralrinor.sgame.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The daily alarms, what a fired alarm posts, and the reboot receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralrinor.sgame.rev")
public class AlarmReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The given day of the week (a week of January 2030) and hour, on this machine's clock. */
    private static long at(int dayOfWeek, int hour) {
        // clear drops the fields of the current time, so minutes, seconds and milliseconds end up
        // zero.
        Calendar c = Calendar.getInstance();
        c.clear();
        // Monday maps to day 7 of the month and each later day to one more; the + 7 keeps Sunday
        // (value 1) non-negative: (1 - 2 + 7) % 7 = 6, day 13.
        c.set(2030, Calendar.JANUARY, 7 + (dayOfWeek - Calendar.MONDAY + 7) % 7, hour, 0, 0);
        return c.getTimeInMillis();
    }

    private List<Integer> alarmHours() {
        List<Integer> hours = new ArrayList<>();
        // Hours come from each alarm's intent extra, -1 if it is missing, in the order the manager
        // lists the alarms.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            hours.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmReceiver.TIME_OF_DAY, -1));
        }
        return hours;
    }

    private ScheduledAlarm alarmFor(int hour) {
        // indexOf gives -1 for an hour with no alarm, and get then throws.
        return shadowOf(alarms).getScheduledAlarms().get(alarmHours().indexOf(hour));
    }

    /**
     * Sets the clock to that day and hour and lets the alarm for that hour fire. Returns what it
     * posted under the next id, 101 for the first.
     */
    private Notification fire(int dayOfWeek, int hour) throws Exception {
        // Ids start at 101 and each post takes the next one, so the next id is 101 plus the count
        // already posted; if the alarm posts nothing, getNotification returns null.
        int posted = shadowOf(notifications).size();
        SystemClock.setCurrentTimeMillis(at(dayOfWeek, hour));
        alarmFor(hour).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getNotification(101 + posted);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void firedAlarmPostsItsNotificationAndIsSetAgain() throws Exception {
        // The clock is set before scheduling, so each of the four alarms falls later the same
        // Monday.
        SystemClock.setCurrentTimeMillis(at(Calendar.MONDAY, 7));
        AlarmReceiver.scheduleNotification(context);
        assertEquals(Arrays.asList(8, 11, 17, 20), alarmHours());

        Notification n = fire(Calendar.MONDAY, 8);
        assertEquals("Sgame", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(Arrays.asList(context.getString(R.string.notification_msg_1), context.getString(R.string.notification_msg_2),
                context.getString(R.string.notification_msg_3), context.getString(R.string.notification_msg_5)).contains(text(n)));
        assertEquals(R.mipmap.ic_nt_launcher, n.getSmallIcon().getResId());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // After firing, the 8 o'clock alarm is set again one day later and the count stays at
        // four.
        assertEquals(at(Calendar.TUESDAY, 8), alarmFor(8).triggerAtTime);
        assertEquals(4, alarmHours().size());
    }

    @Test
    public void notificationRules() throws Exception {
        // Both sets are scheduled; each fire below moves the clock, so the day and hour alone
        // decide what is posted.
        AlarmReceiver.scheduleNotification(context);
        AlarmReceiver.scheduleBossEventNotification(context);
        String boss = context.getString(R.string.notification_evt_boss);
        // The same hour posts on some days and nothing on others: 9 posts the boss text on Monday
        // but not Tuesday, and 21 on Wednesday but not Thursday or Saturday.
        assertEquals(boss, text(fire(Calendar.MONDAY, 9)));
        assertNull(fire(Calendar.MONDAY, 10));
        assertNull(fire(Calendar.TUESDAY, 9));
        assertEquals(boss, text(fire(Calendar.WEDNESDAY, 21)));
        assertNull(fire(Calendar.THURSDAY, 21));
        assertEquals(context.getString(R.string.notification_msg_4), text(fire(Calendar.FRIDAY, 17)));
        assertEquals(boss, text(fire(Calendar.SATURDAY, 15)));
        assertNull(fire(Calendar.SATURDAY, 21));
        // Four of the eight fires posted.
        assertEquals(4, shadowOf(notifications).size());
    }

    @Test
    public void cancelAlarmRemovesThatHourOnly() {
        AlarmReceiver.scheduleNotification(context);
        // Cancelling hour 11 leaves the other three regular alarms in their order.
        AlarmReceiver.cancelAlarm(context, AlarmReceiver.HOUR_OF_DAY_11);
        assertEquals(Arrays.asList(8, 17, 20), alarmHours());
    }

    @Test
    public void bootSetsAllNineAlarmsAgain() {
        // The broadcast reaches the boot receiver, which runs during the idle and schedules the
        // alarms again.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted, since only the set of hours is checked, not the order they were scheduled in.
        assertEquals(Arrays.asList(8, 9, 10, 11, 15, 17, 19, 20, 21), alarmHours().stream().sorted().toList());
    }
}
