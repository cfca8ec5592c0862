/*
 * Broadcast receiver that turns each alarm from MyReceiver into a notification. The title is the
 * app name, the text depends on the alarm id, and tapping it opens MainActivity. The notification
 * id is the alarm id, so a later alarm with the same id replaces its notification instead of
 * adding another. Four builder paths cover platform versions: a channel-based builder from API 26,
 * and a compat builder with accent colour from API 21. From API 11 the compat builder has no
 * colour, and below that a bundled compat builder also drops the large icon.
 */
package com.garrevio.world.pool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.badlogic.gdx.math.MathUtils;

public class MyReceiver26 extends BroadcastReceiver {
    /**
     * text1 and text2 each need at least two entries, since onReceive indexes both with a random 0
     * or 1.
     */
    static String[] text1 = {
            "Come on, we are looking forward to witness your great performance once again!",
            "Have you shot all the object balls into pockets?"
    };
    static String[] text2 = {
            "Let's see how many levels you can go through!",
            "The more trophies you achieve, the more cues with nice looking you win!"
    };
    /**
     * Shown only for id 7, the alarm at the 14-day offset.
     */
    static String text3 = "It has been two weeks since we met last time! Our billiards really miss your excellent skills!";
    String ColorStr = "#53c95b";
    String channelID = "pooltour_01";
    String channelName = "PoolTour";

    /**
     * Converts a Unicode code point to a string, for example 0x41 to "A"; below API 16 it returns
     * an empty string.
     */
    public static String Up(int hex) {
        String ret = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            char[] chars = Character.toChars(hex);
            ret = String.valueOf(chars);
        }
        return ret;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getResources().getString(R.string.game_name);
            int num = 2;
            // MathUtils.random(int, int) includes both ends, so rand is 0 or 1.
            int rand = MathUtils.random(0, num - 1);
            String text = text1[rand];
            // Id 0, or a missing extra, uses text1; ids 1 to 6 use text2 at the same random index;
            // id 7 uses text3. Any other id falls back to text1.
            int id = intent.getIntExtra("id", 0);
            if (id >= 1 && id <= 6) {
                text = text2[rand];
            } else if (id == 7) {
                text = text3;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                // Creating a channel with an id that already exists leaves the existing channel in
                // place, so this can run on every alarm.
                manager.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(context, channelID);
                // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
                // PendingIntent that launches MainActivity.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.ic_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(contentIntent)
                        .setContentTitle(appName)
                        .setContentText(text)
                        .setColor(Color.parseColor(ColorStr));
                // Posting with the alarm id replaces an earlier notification that has the same id.
                manager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + text);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.ic_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(contentIntent)
                        .setContentTitle(appName)
                        .setContentText(text)
                        .setColor(Color.parseColor(ColorStr));
                manager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + text);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.ic_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(contentIntent)
                        .setContentTitle(appName)
                        .setContentText(text);
                manager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + text);
            } else {
                // Below API 11 a bundled compat builder is used, with neither large icon nor
                // colour.
                com.qs.compat_app_25_4_0.NotificationCompat.Builder builder = new com.qs.compat_app_25_4_0.NotificationCompat.Builder(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setSmallIcon(R.drawable.ic_small)
                        .setContentIntent(contentIntent)
                        .setContentTitle(appName)
                        .setContentText(text);
                manager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + text);
            }
        } catch (Throwable e) {
            // Any failure, such as a missing resource, is printed and the alarm produces no
            // notification.
            e.printStackTrace();
        }
    }
}
