/*
 * Handles the alarm broadcasts that AlarmService schedules and posts a notification with one of
 * three randomly chosen messages. Tapping it opens UnityPlayerActivity. Only intents whose action
 * equals the app's package name produce a notification.
 */
package com.fennoto.HiddenObjectNewYork;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    private CharSequence notificationMessage;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // randInt(0, 2) is inclusive at both ends, giving 0, 1 or 2, so one of the three cases
        // always sets notificationMessage before it is used.
        int randomNumber = randInt(0, 2);
        Log.e("onReceive", "randomNumber je: " + randomNumber);
        switch (randomNumber){
            case 0:
                notificationMessage = context.getString(R.string.notification_message_1);
                break;
            case 1:
                notificationMessage = context.getString(R.string.notification_message_2);
                break;
            case 2:
                notificationMessage = context.getString(R.string.notification_message_3);
                break;
        }
        // AlarmService sets this action on every alarm intent, so its alarms pass and any other
        // intent is ignored.
        if (intent.getAction().equalsIgnoreCase(context.getPackageName()))
        {

            Intent resultIntent = new Intent(context, UnityPlayerActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // clears the app's existing task so the game opens fresh.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // notifications and updates it.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat
                    .Builder(context)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.app_icon))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(notificationMessage)
                    .setVibrate(new long[]{0, 1000, 0})
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notificationMessage));

            builder.setContentIntent(resultPendingIntent);
            // The fixed id 1250 makes each new notification replace the previous one instead of
            // stacking.
            mNM.notify(1250, builder.build());
        }
    }

    /**
     * Returns a value in [min, max] inclusive; for min 0 and max 2, nextInt(3) yields 0 to 2.
     */
    public int randInt(int min, int max) {
        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
}
