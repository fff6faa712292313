/*
 * Lazily creates one shared helper holding a builder for channel "FakeNotification", set with the
 * launcher icon, max priority and default sound, vibration and lights. It registers that channel
 * on Android O and later. doNotification attaches a tap intent that opens MainActivity and posts
 * under id 1 only when the content text is non-empty.
 */
package com.seltarel.camerascan.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.seltarel.camerascan.App;
import com.seltarel.camerascan.MainActivity;
import com.seltarel.camerascan.R;

public class NotificationHelper {

    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    private static NotificationHelper helper;

    /**
     * Not synchronized; the first caller builds the instance, which needs App.getInstans() to
     * return a usable context.
     */
    public static NotificationHelper getInstance() {
        if (helper == null) {
            helper = new NotificationHelper();
        }
        return helper;
    }

    private NotificationHelper() {
        manager = (NotificationManager) App.getInstans().getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(App.getInstans(), "FakeNotification");
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(App.getInstans().getResources(), R.mipmap.ic_launcher))
                .setContentTitle("新消息")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis());
        // Channels exist only from API 26; on those versions a notification with no registered
        // channel is not shown, while older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("FakeNotification", "FakeNotificationName", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        builder.setDefaults(Notification.DEFAULT_ALL);
    }

    public void doNotification() {
        StringBuilder content = new StringBuilder();
        builder.setContentIntent(createIntent());
        if (!TextUtils.isEmpty(content.toString())) {
            builder.setContentText(content.toString());
            // With the fixed id 1, each post replaces the previous notification.
            manager.notify(1, builder.build());
        }
    }

    private PendingIntent createIntent() {
        Intent intent = new Intent(App.getInstans(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // extras on each call.
        return PendingIntent.getActivity(App.getInstans(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
