/*
 * Builds the notification the widget app posts. On API 26 and later it first registers a
 * notification channel, then assembles a NotificationCompat notification whose tap sends a
 * broadcast to ClickWidgetReceiver. A single shared instance is reached through getInstance.
 * buildNotification sets up a fresh NotificationHolder, and createNotification then fills that
 * holder's notification field, so createNotification depends on buildNotification having run
 * first.
 */
package com.pelnemex.baselib.appwidget.store;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelnemex.baselib.appwidget.bean.NotificationHolder;
import com.pelnemex.baselib.appwidget.receiver.ClickWidgetReceiver;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.bitmap.BitmapUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.apowerwidgets.R;

import app.common.StringIds;

public class WidgetNotification {

    /**
     * buildNotification replaces this with a new holder on each call, and createNotification
     * writes into whichever holder is current.
     */
    private NotificationHolder notificationBean = null;

    /**
     * The nested holder class is initialised on first access, so the class loader creates the
     * single instance lazily.
     */
    public static WidgetNotification getInstance() {
        return InstanceHolder.instance;
    }

    private WidgetNotification() {
    }

    private static class InstanceHolder {
        public static final WidgetNotification instance = new WidgetNotification();
    }

    private void createNotification() {
        try {
            // An SDK above N_MR1 means API 26 or higher, where a notification needs a channel.
            // Registering the same channel ID again does not add a second channel.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                // The builder below passes this same ID string, and the two must stay equal for
                // the notification to land in this channel.
                String NOTIFICATION_CHANNEL_ID = "apowerWidgets";
                String channelName = GlobalApplication.getContext().getString(StringIds.notificationTitle);
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(false);
                NotificationManager manager = (NotificationManager) GlobalApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }
            Context mContext= GlobalApplication.getContext();

            Intent intent =new Intent(mContext, ClickWidgetReceiver.class);
            // The target route travels to the receiver as the to_page_key extra of the broadcast.
            intent.putExtra("to_page_key","/main/mainPage");

            // Request code 0x1010 together with FLAG_UPDATE_CURRENT makes each call reuse one
            // PendingIntent and replace its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0x1010, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "apowerWidgets");
            builder.setSmallIcon(R.drawable.appicon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setLargeIcon(BitmapUtil.drawable2Bitmap(mContext.getResources().getDrawable(R.drawable.appicon)));
            }
            builder.setContentTitle(mContext.getString(StringIds.notificationTitle));

            builder.setContentText(mContext.getString(StringIds.notificationContent));
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            notificationBean.notification = builder.build();
            // This is set after build(), so the legacy icon field of the built notification also
            // holds the app icon resource.
            notificationBean.notification.icon = R.drawable.appicon;
        } catch (Exception e) {
            // Any failure is only logged. buildNotification still returns the holder, whose
            // notification then stays unset.
            Logger.e(e,"startForegroundNotification fail");
        }
    }

    /**
     * Each call returns a new holder, so callers do not share one holder across calls.
     */
    public NotificationHolder buildNotification() {
        notificationBean = new NotificationHolder();
        createNotification();
        return notificationBean;
    }


}
