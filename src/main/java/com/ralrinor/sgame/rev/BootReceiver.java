/*
 * Re-registers every reminder and boss-event alarm when this receiver fires, because alarms do not
 * persist once the device reboots.
 */
package com.ralrinor.sgame.rev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null) return;

        AlarmReceiver.scheduleNotification(context);
        AlarmReceiver.scheduleBossEventNotification(context);
    }
}
