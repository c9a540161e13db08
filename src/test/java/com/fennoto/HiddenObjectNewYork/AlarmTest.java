/*
 * Robolectric tests of the reminder alarms that UnityPlayerActivity.onCreate schedules through
 * AlarmService, and of the notification that AlarmReceiver posts when one fires. startTwice
 * creates the activity twice and sorts the scheduled alarms by request code. The tests can then
 * index the alarms 0 to 2 and check that a second start replaces the alarms rather than adding
 * more.
 */
package com.fennoto.HiddenObjectNewYork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Three alarms are expected after two starts, so the second start's alarms must replace the
     * first's. AlarmManager does this when the PendingIntent is equal.
     */
    private static List<ScheduledAlarm> startTwice() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        Context context = Robolectric.setupActivity(UnityPlayerActivity.class);
        List<ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Ascending by request code, so index i holds the alarm with request code i, as the loop
        // below checks.
        alarms.sort((a, b) -> shadowOf(a.operation).getRequestCode() - shadowOf(b.operation).getRequestCode());
        return alarms;
    }

    @Test
    public void startSchedulesTheThreeRemindersOnce() {
        List<ScheduledAlarm> alarms = startTwice();

        assertEquals(3, alarms.size());
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.get(0).type);
        long ahead = alarms.get(0).triggerAtTime - SystemClock.elapsedRealtime();
        // Alarm 0 is a one-shot elapsed-time alarm two hours ahead; the one-second window allows
        // for time passing between scheduling and this read.
        assertTrue(ahead > 2 * AlarmManager.INTERVAL_HOUR - 1000 && ahead <= 2 * AlarmManager.INTERVAL_HOUR);
        for (int i = 0; i < 3; i++) {
            ScheduledAlarm alarm = alarms.get(i);
            assertEquals(i, shadowOf(alarm.operation).getRequestCode());
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals("com.fennoto.HiddenObjectNewYork", intent.getAction());
            assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
            // Alarms 1 and 2 repeat daily at 16:00 and 18:00 wall-clock time, at most one day
            // ahead. At 17:30, for example, alarm 1 fires the next day after 22.5 hours, and alarm
            // 2 fires today after 0.5 hours.
            if (i > 0) {
                Calendar trigger = Calendar.getInstance();
                trigger.setTimeInMillis(alarm.triggerAtTime);
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                assertEquals(i == 1 ? 16 : 18, trigger.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, trigger.get(Calendar.MINUTE));
                long wait = alarm.triggerAtTime - System.currentTimeMillis();
                assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
            }
        }
    }

    @Test
    public void firedAlarmPostsOneReminderThatOpensTheGame() throws Exception {
        List<ScheduledAlarm> alarms = startTwice();
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        alarms.get(0).operation.send();
        alarms.get(1).operation.send();
        // PendingIntent.send hands the broadcast to the main looper; idling delivers it to
        // AlarmReceiver before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Two alarms fired, but only one notification remains, under id 1250, so the reminders
        // share one slot instead of stacking.
        assertEquals(1, shadowOf(notificationManager).size());
        Notification notification = shadowOf(notificationManager).getNotification(1250);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The receiver may pick any of the three messages, so the test accepts each; the big-text
        // style must carry the same text.
        assertTrue(Arrays.asList(context.getString(R.string.notification_message_1),
                context.getString(R.string.notification_message_2),
                context.getString(R.string.notification_message_3)).contains(text));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        PendingIntent tap = notification.contentIntent;
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void broadcastWithAnotherActionPostsNothing() {
        Context context = Robolectric.setupActivity(UnityPlayerActivity.class);

        // setClass targets AlarmReceiver directly, so only the action differs from a real alarm,
        // and that action alone makes the receiver post nothing.
        context.sendBroadcast(new Intent("other").setClass(context, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }
}
