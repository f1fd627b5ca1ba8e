/*
 * Background service that refreshes the MediumWidget instances once per second. Each start command
 * clears any pending refresh and begins a loop on the main thread. refreshWidget pushes a fresh
 * view set to the MediumWidget component, then schedules itself one second later. onDestroy
 * removes the pending callback, which ends the loop.
 */
package com.pelnemex.works.appwidget.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import com.pelnemex.works.ResourceIds;
import com.pelnemex.works.appwidget.medium.MediumWidget;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 后台更新
 */

public class UpdateService extends Service {
    /**
     * Bound to the main looper, so every refresh runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts the single one-second loop.
        handler.removeCallbacksAndMessages(null);
        refreshWidget();
        return super.onStartCommand(intent, flags, startId);
    }

    private void refreshWidget(){
        Log.d("UpdateService", "update");
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String nowTime = format.format(new Date(System.currentTimeMillis()));
        // A new RemoteViews is built from the layout with no changes applied. It is sent to every
        // widget of the MediumWidget class, but not to its numbered variants.
        RemoteViews views = new RemoteViews(getPackageName(), ResourceIds.layout.widget_pic);
        ComponentName thisWidget = new ComponentName(UpdateService.this, MediumWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(UpdateService.this);
        manager.updateAppWidget(thisWidget, views);
        // 每秒重新刷新一次
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                refreshWidget();
            }
        }, 1000);
    }
}
