/*
 * Schedules and cancels eight reminder broadcasts to MyReceiver26, each at 19:00 on a day offset
 * of 0 to 14 days from a reference midnight. add and cancelAll build matching intents, with the
 * same target, action and request code. Because extras are ignored when PendingIntents are
 * matched, the alarm service treats them as the same PendingIntent, and cancel removes the earlier
 * alarm.
 */
package com.garrevio.world.pool;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class MyReceiver {
    /**
     * Day offsets for alarm ids 0 to 7. Both loops index up to 7 inclusive, so the array needs at
     * least eight entries.
     */
    static int[] days = {0, 1, 2, 3, 5, 7, 9, 14};

    static long todayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // At or after 19:00 the reference day moves to tomorrow, so offset 0 is never in the past.
        // At 20:30 the first alarm is 19:00 the next day; at 10:00 it is 19:00 today.
        if (calendar.get(Calendar.HOUR_OF_DAY) - 19 >= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static void add(Context context) {
        long now0 = todayZero();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        int num = 7;
        for (int i = 0; i <= num; i++) {
            // days[4] = 5 gives now0 + (5 * 24 + 19) hours, which is 19:00 five days after the
            // reference midnight. The long literals keep the millisecond product out of int range.
            long time = now0 + ((days[i] * 24L + 19) * 60 * 60L * 1000L);
            Intent intent = (new Intent(context, MyReceiver26.class))
                    .setAction(MainActivity.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Lets the broadcast reach the receiver even after the app has been force-stopped.
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("id", i);
            // Request code i keeps the eight PendingIntents distinct; FLAG_UPDATE_CURRENT replaces
            // the extras of an existing one with the same code.
            PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Log.i("Notification", "Notification 版本测试");
            // Exact, idle-exempt alarms where the API allows, falling back to setExact and then
            // plain set on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.i("Notification", "Notification 版本 1");
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.i("Notification", "Notification 版本 2");
                am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
            } else {
                Log.i("Notification", "Notification 版本 3");
                am.set(AlarmManager.RTC_WAKEUP, time, sender);
            }
            Log.i("Notification", "send notify id=" + i + "  Notification Time : " + new Date(time));
        }

    }

    public static void cancelAll(Context context) {
        int num = 7;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Also clears reminder notifications already on screen.
        nm.cancelAll();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i <= num; i++) {
            // makePendingIntent rebuilds the same target, action and request code as add, which is
            // what lets cancel match the scheduled alarm.
            am.cancel(makePendingIntent(context, i, PendingIntent.FLAG_UPDATE_CURRENT));
            Log.i("Notification", "cancel notify id=" + i);
        }
    }

    public static PendingIntent makePendingIntent(Context context, int id, int flag) {
        return PendingIntent.getBroadcast(context, id, new Intent(context, MyReceiver26.class)
                .setAction(MainActivity.class.getName()).putExtra("id", id), flag);
    }
}
