/*
 * Schedules three alarms that broadcast to AlarmReceiver with the package name as their action: a
 * one-shot alarm two hours from now and two daily repeating alarms near 16:00 and 18:00 local
 * time. Each uses its own PendingIntent request code (0, 1, 2), so the three stay separate.
 * Because an alarm with an equal PendingIntent replaces the earlier one, calling startAlarm again
 * reschedules them rather than adding more.
 */
package com.fennoto.HiddenObjectNewYork;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

class AlarmService {

    private Context context;

    public AlarmService(Context context)
    {
        this.context = context;
    }

    public void startAlarm(int numberOfStarts)
    {


        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);

        Intent intent_2h = new Intent(context, AlarmReceiver.class);
        intent_2h.setAction(context.getPackageName());
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0, intent_2h, 0);
        AlarmManager am_2h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP measures time since boot, including sleep, so this fires once
        // about two hours after the call, whatever the wall-clock time.
        am_2h.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 2, mAlarmSender);

        Intent intent_16h = new Intent(context, AlarmReceiver.class);
        intent_16h.setAction(context.getPackageName());
        // Request code 1 makes this PendingIntent differ from the two-hour one; with code 0 this
        // alarm would overwrite it.
        mAlarmSender = PendingIntent.getBroadcast(context, 1, intent_16h, 0);
        AlarmManager am_16h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar_16h = Calendar.getInstance();
        calendar_16h.setTimeInMillis(System.currentTimeMillis());
        calendar_16h.set(Calendar.HOUR_OF_DAY, 16);
        calendar_16h.set(Calendar.MINUTE, 0);
        calendar_16h.set(Calendar.SECOND, 0);
        // If it is already 16:00 or later, the first trigger moves to tomorrow: at 17:30 the first
        // alarm is tomorrow at 16:00, while at 15:10 it is today at 16:00.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 16) {
            calendar_16h.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP is a wall-clock time. The repeats are inexact, so the device may shift them
        // to batch alarms.
        am_16h.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar_16h.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mAlarmSender);

        Intent intent_18h = new Intent(context, AlarmReceiver.class);
        intent_18h.setAction(context.getPackageName());
        mAlarmSender = PendingIntent.getBroadcast(context, 2, intent_18h, 0);
        AlarmManager am_18h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar_18h = Calendar.getInstance();
        calendar_18h.setTimeInMillis(System.currentTimeMillis());
        calendar_18h.set(Calendar.HOUR_OF_DAY, 18);
        calendar_18h.set(Calendar.MINUTE, 0);
        calendar_18h.set(Calendar.SECOND, 0);
        // Same rule for 18:00: at 18:05 the first alarm is tomorrow at 18:00, and at 17:59 it is
        // today.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
            calendar_18h.add(Calendar.DAY_OF_MONTH, 1);
        }
        am_18h.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar_18h.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mAlarmSender);
    }
}
