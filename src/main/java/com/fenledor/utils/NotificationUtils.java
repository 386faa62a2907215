/*
 * Posts progress notifications through one NotificationManager. The caller builds a ChannelBuilder
 * with the channel settings and passes it to the constructor. init must then run before
 * notifyProgress, because it stores the channelId that every notice uses, and from Android 8 on it
 * also registers the channel group and channel. notifyProgress posts or replaces a notice by id,
 * and cancelAll removes them.
 */
package com.fenledor.utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 本地通知：Android 8 以上先建 channel group 和 channel
 */
public class NotificationUtils {

    private final Context context;
    private final ChannelBuilder channelBuilder;
    private final NotificationManager manager;
    /**
     * Null until init runs.
     */
    private String channelId;

    public NotificationUtils(Context context, ChannelBuilder channelBuilder) {
        this.context = context;
        this.channelBuilder = channelBuilder;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The group comes from the arguments, the channel itself from the ChannelBuilder; notices go to
     * channelId.
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        // Stored before the version check, so notices carry the id on every API level.
        this.channelId = channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
            NotificationChannel channel = new NotificationChannel(channelBuilder.channelId, channelBuilder.channelName, channelBuilder.importance);
            channel.setGroup(channelBuilder.groupId);
            channel.setBypassDnd(channelBuilder.byPassDnd);
            channel.setLightColor(channelBuilder.lightColor);
            channel.setShowBadge(channelBuilder.showBadge);
            channel.enableLights(channelBuilder.enableLight);
            channel.enableVibration(channelBuilder.enableVibrate);
            // A channel otherwise keeps the system default sound; a null sound and null attributes
            // make it silent.
            if (!channelBuilder.enableSound) {
                channel.setSound(null, null);
            }
            channel.setLockscreenVisibility(channelBuilder.visibility);
            // Android keeps an existing channel's importance, sound and other behaviour as first
            // created or as the user changed them, so later calls with different builder settings
            // change little beyond the name.
            manager.createNotificationChannel(channel);
        }
    }

    public void notifyProgress(int notifyId, PendingIntent pendingIntent, int smallIcon, int largeIcon, String ticker, String subText,
                               String title, String content, int max, int progress) {
        // setOnlyAlertOnce keeps later updates from sounding again, and the false flag draws a
        // determinate bar: max 100 with progress 40 shows 40 %. largeIcon must decode as a bitmap
        // resource; otherwise decodeResource gives null and no large icon is set.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setTicker(ticker)
                .setSubText(subText)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setProgress(max, progress, false);
        // Posting again with the same notifyId replaces the previous notice, which is how the bar
        // advances.
        manager.notify(notifyId, builder.build());
    }

    public void cancelAll() {
        // Removes every notice this app posted, not only those from notifyProgress.
        manager.cancelAll();
    }

    /**
     * Holds the channel settings that init reads. Ids and importance come from the constructor,
     * and each setter returns this for chaining. Settings that are never set stay false or 0, so
     * sound, light, vibration and badge are off by default.
     */
    public static class ChannelBuilder {
        private String groupId;
        private String channelId;
        private String channelName;
        private int importance;
        private boolean byPassDnd;
        private int lightColor;
        private boolean showBadge;
        private boolean enableLight;
        private boolean enableSound;
        private boolean enableVibrate;
        private int visibility;

        public ChannelBuilder(String groupId, String channelId, String channelName, int importance) {
            this.groupId = groupId;
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
        }

        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }
}
