/*
 * Mutable carrier for a Notification built by WidgetNotification and passed to startForeground.
 */
package com.pelnemex.baselib.appwidget.bean;

import android.app.Notification;

public class NotificationHolder {
    public Notification notification = null;
}
