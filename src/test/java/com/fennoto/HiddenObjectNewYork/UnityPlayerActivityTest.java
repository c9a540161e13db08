/*
 * Checks that starting UnityPlayerActivity puts a UnityPlayer first in the content view and
 * schedules the reminder alarms.
 */
package com.fennoto.HiddenObjectNewYork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startShowsTheGameAndSchedulesTheReminders() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
        // Three: the two-hour elapsed-time alarm and the two daily ones that AlarmTest checks in
        // detail.
        assertEquals(3, shadowOf(alarmManager).getScheduledAlarms().size());
    }
}
