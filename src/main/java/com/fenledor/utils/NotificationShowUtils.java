/*
 * Shows a download-progress notification through NotificationUtils. init() lazily creates one
 * shared instance. initNotify must run next: it stores the context, builds the PendingIntent and
 * title, and creates notificationUtils, which progress and cancel both use. Each progress call
 * rewrites the text with the percentage and posts under the same notificationId.
 */
package com.fenledor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.fenledor.R;

public class NotificationShowUtils {

    private static NotificationShowUtils notificationShowUtils;
    private Context context;
    private String contentTitle ;
    private String contentText ;
    private int notificationId = 0;//每个展示的stack级别的通知Id号不能相同

    private String channelGroupId ="channelGroupId1";//同一类Group下可以有多个小channel
    private String channelId ="channelId1";//每个channel区分设置声音 提醒状态 最高级别
    private String channelName ="channelName1";
    private String channelGroupName ="channelGroupName1";
    private String ticker;
    private PendingIntent pendingIntent;
    private String subText;
    private NotificationUtils notificationUtils;
    private NotificationUtils.ChannelBuilder channelBuilder;

    public static NotificationShowUtils init() {
        if (notificationShowUtils == null) {
            notificationShowUtils = new NotificationShowUtils();
        }
        return notificationShowUtils;
    }



    //取消显示通知栏
    public void cancel() {
        notificationUtils.cancelAll();
    }

    /**
     * The channel uses default importance, bypasses Do Not Disturb and is public on the lock
     * screen, with badge, light, sound and vibration all off.
     */
    public void initNotify(Context context){
        this.context = context;
        pendingIntent = PendingIntent.getActivity(this.context, 0,
                new Intent(), 0);
        contentTitle = this.context.getString(R.string.app_name);
        contentText = "正在下载";


        //本地通知消息channel管理
        channelBuilder = new NotificationUtils.
                ChannelBuilder(channelGroupId,channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT)
                .setChannelName(channelName)
                .setByPassDnd(true)
                .setLightColor(Color.GREEN)
                .setShowBadge(false)
                .setEnableLight(false)
                .setEnableSound(false)
                .setEnableVibrate(false)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        notificationUtils = new NotificationUtils(this.context,channelBuilder);
        notificationUtils.init(channelId,channelName,channelGroupId,channelGroupName);
    }

    /**
     * Progress is a percentage against a fixed maximum of 100, so progress 37 gives the text
     * "正在下载37%". Every call reuses notificationId 0.
     */
    public void progress(int progress) {
        contentText = "正在下载" + progress + "%";
        notificationUtils.notifyProgress(notificationId,pendingIntent,
                R.drawable.app_logo,R.drawable.app_logo,
                ticker,subText,contentTitle,contentText,100,progress);

    }
}
