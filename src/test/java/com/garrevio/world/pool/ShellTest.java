/*
 * Checks the Android shell's side effects: ad configs handed over at start, analytics session and
 * A/B plan logs, eight daily reminder alarms scheduled on pause and the notifications their
 * receiver posts, and banner sizing against width bands and screen size. Analytics lines are read
 * back from Robolectric's log by tag.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.doodlemobile.helper.DoodleAds;
import com.garrevio.world.pool.host.GameHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The Android shell around the game: ads, analytics, A/B plan, reminders and notifications.
 */
public class ShellTest extends GameCase {

    /**
     * Collects the message text of every log line with that tag, in order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startHandsOnAdsConfigsAnalyticsSessionAndAKeptPlan() {
        // No surface is needed; the activity's start alone sets up the ads and analytics.
        host = new GameHost();
        assertEquals(1, DoodleAds.bannerConfigs.length);
        assertEquals(6, DoodleAds.interstitialConfigs.length);
        assertEquals("rewardedVideo", DoodleAds.videoConfigs[2].placement);
        assertTrue(logs("FlurryAgent").contains("session start"));
        // The plan is random on a first run, so the expected log line is built from whatever was
        // saved.
        boolean plan = prefs("AbTestData").getBoolean("plan", false);
        String report = "AbTest {plan=" + (plan ? "B" : "A") + "}";
        assertTrue(logs("FlurryAgent").contains(report));
        host.controller.pause().stop();
        assertTrue(logs("FlurryAgent").contains("session end"));

        // Cleared so that the next check sees only the second launch's log lines.
        ShadowLog.clear();
        new GameHost();
        // The default is the opposite of the saved plan, so a pass proves the plan was stored and
        // reused.
        assertEquals(plan, prefs("AbTestData").getBoolean("plan", !plan));
        assertTrue(logs("FlurryAgent").contains(report));
    }

    @Test
    public void pauseSchedulesEightRemindersThatPostTheirNotifications() {
        host = new GameHost();
        // Pausing the activity is enough to schedule the reminders.
        host.controller.pause();
        Context context = RuntimeEnvironment.getApplication();
        List<ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(8, alarms.size());
        Calendar base = Calendar.getInstance();
        // From 19:00 on, today's reminder time has passed, so the base moves to the next midnight.
        if (base.get(Calendar.HOUR_OF_DAY) >= 19) {
            base.add(Calendar.DAY_OF_MONTH, 1);
        }
        base.set(Calendar.HOUR_OF_DAY, 0);
        base.set(Calendar.MINUTE, 0);
        base.set(Calendar.SECOND, 0);
        base.set(Calendar.MILLISECOND, 0);
        int[] days = {0, 1, 2, 3, 5, 7, 9, 14};
        for (ScheduledAlarm alarm : alarms) {
            int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1);
            // Each alarm fires at 19:00 on the day its id selects. Example: id 4 gives days[4] =
            // 5, so base + (5*24 + 19) h.
            assertEquals(base.getTimeInMillis() + (days[id] * 24L + 19) * 3600000L, alarm.getTriggerAtMs());
            // Delivers each saved intent by hand, as the alarm would.
            new MyReceiver26().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        }

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification first = shadowOf(manager).getNotification(0);
        assertEquals("Pool", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pooltour_01", first.getChannelId());
        assertTrue(Arrays.asList(MyReceiver26.text1).contains(first.extras.getString(Notification.EXTRA_TEXT)));
        // Notification 6 takes its text from text2 and notification 7 from text3; notification 0
        // uses text1.
        assertTrue(Arrays.asList(MyReceiver26.text2).contains(shadowOf(manager).getNotification(6).extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(MyReceiver26.text3, shadowOf(manager).getNotification(7).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bannerSizeFollowsTheBandsWithinTheScreensCap() {
        // On a 1280x800 dp screen, heights follow the width bands: 728 gives 90, 320 and below
        // give 50.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
        DoodleAdsAdapter adapter = new DoodleAdsAdapter(new GameHost().activity);
        int[] widths = {728, 700, 640, 600, 500, 320, 200};
        int[] heights = {90, 87, 81, 77, 68, 50, 50};
        for (int i = 0; i < widths.length; i++) {
            assertEquals(heights[i], adapter.getSize(widths[i]).height);
        }
        // Smaller screens cap the height: 60 at 800x400 dp and 50 at 640x300 dp, even for a 728
        // width.
        RuntimeEnvironment.setQualifiers("w800dp-h400dp-mdpi");
        assertEquals(60, adapter.getSize(728).height);
        RuntimeEnvironment.setQualifiers("w640dp-h300dp-mdpi");
        assertEquals(50, adapter.getSize(728).height);
    }
}
