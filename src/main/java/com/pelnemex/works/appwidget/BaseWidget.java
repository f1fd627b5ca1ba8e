/*
 * Shared app-widget provider for the large and medium widget subclasses. Each subclass fills the
 * remoteViews field and then calls this onUpdate. It attaches a tap action that opens the main
 * page and pushes the same views to every id it was given. The remaining lifecycle callbacks log
 * their name, most after calling the framework version.
 */
package com.pelnemex.works.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.ResourceIds;
import com.pelnemex.works.appwidget.helper.WidgetUpdater;
import com.pelnemex.works.appwidget.service.ClickService;

/**
 * widget 基类
 */

public class BaseWidget extends AppWidgetProvider {
    //视图
    protected RemoteViews remoteViews;

    /**
     * Subclasses set remoteViews before calling this; if it is still null, the widgets keep what
     * they show.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // When remoteViews is null, each pass only logs and no widget is touched.
        for (int appWidgetId : appWidgetIds) {
            Logger.log("BaseWidget", "appWidgetId:" + appWidgetId);
            Logger.log("BaseWidget", "isIsAddWidgetInApp:" + WidgetUpdater.isAddWidgetInApp());
            //注册动作
            if (remoteViews != null) {
                Intent intent = new Intent(context, ClickService.class);
                // ClickService reads this key and navigates to the page it names.
                intent.putExtra("to_page_key", "/main/mainPage");
                // Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one
                // PendingIntent, whose extras are refreshed by the latest call. Since the intent
                // is identical each time, every tap leads to the same page.
                PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(ResourceIds.id.image, pending);
                // Every id receives the same RemoteViews, whichever id it was built for.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        Logger.log("BaseWidget", "onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        Logger.log("BaseWidget", "onDisabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.log("BaseWidget", "onDeleted");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.log("BaseWidget", "onReceive");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Logger.log("BaseWidget", "onRestored");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.log("BaseWidget", "onAppWidgetOptionsChanged");
    }
}
