/*
 * Home screen widget provider base that links each widget id to a widget stored in WidgetStore and
 * redraws it through WidgetUpdater. When an id with no stored widget appears on API 23 or later,
 * one of two things happens. If nothing has been stored yet, it assigns a default widget.
 * Otherwise it opens TempActivity for picking one and records the id as pending. Deleting widgets
 * removes their stored entries, and widgetSize is passed to every launch and refresh.
 */
package com.pelnemex.baselib.appwidget;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.common.logger.Logger;

import java.util.List;

public class BaseWidget extends AppWidgetProvider {

    /**
     * Size code passed to TempActivity and WidgetUpdater; it is 2 unless a subclass changes it.
     */
    protected int widgetSize = 2;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void launchTempActivity(Context context) {
        Logger.d("BaseWidget", "router");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        // With no task of the app open, TempActivity starts in a new task, which starting from a
        // non-activity context requires.
        if (appTaskList.isEmpty()) {
            Intent intent = new Intent(context, TempActivity.class);
            intent.putExtra("size", widgetSize);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Otherwise each existing task is moved to the front and TempActivity is started inside
        // that task instead of in a new one.
        for (ActivityManager.AppTask appTask : appTaskList) {
            Logger.d("BaseWidget", "moveToFront size:" + widgetSize);
            appTask.moveToFront();
            Intent intent = new Intent(context, TempActivity.class);
            intent.putExtra("size", widgetSize);
            appTask.startActivity(context, intent, null);
        }
    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.d("BaseWidget", "onAppWidgetOptionsChanged ：" + appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The stored widget of each deleted id is removed.
        for (int appWidgetId :
                appWidgetIds) {
            Logger.d("BaseWidget", "onDeleted:" + appWidgetId);
            WidgetStore.removeWidgetBean(appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Logger.d("BaseWidget", "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        Logger.d("BaseWidget", "onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.d("BaseWidget", "onReceive");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Logger.d("BaseWidget", "onRestored");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.d("BaseWidget", "onUpdate");
        for (int i = 0; i < appWidgetIds.length; i++) {
            int widget = appWidgetIds[i];
            Logger.d("BaseWidget", "appWidgetId:" + widget + " size:" + widgetSize);
            // Below API 23 the store check is skipped and every id is simply refreshed;
            // launchTempActivity itself needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !WidgetStore.hasWidgetBean(widget)) {
                // The return ends the whole loop: for ids [5, 6] with 5 unassigned and no stored
                // list, 5 gets the default and 6 is neither checked nor refreshed.
                if (!WidgetStore.hasWidgetList()) {
                    Logger.d("BaseWidget", "intercept");
                    WidgetUpdater.setDefaultWidget(widget, widgetSize);
                    return;
                }
                // The id is recorded as pending and is still refreshed below in the same pass.
                launchTempActivity(context);
                WidgetUpdater.setPendingWidgetId(widget);
            }
            WidgetUpdater.refreshWidget(widget, widgetSize);
        }
    }
}
