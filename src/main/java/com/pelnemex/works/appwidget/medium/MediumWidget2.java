/*
 * Provider for the second medium-picture widget. It follows the same steps as the other medium
 * widgets before deferring to BaseWidget.
 */
package com.pelnemex.works.appwidget.medium;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.works.appwidget.BaseWidget;
import com.pelnemex.works.appwidget.helper.WidgetUpdater;

/**
 * Widget 第二个中图片
 */


public class MediumWidget2 extends BaseWidget {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId: appWidgetIds) {
            if( WidgetUpdater.isAddWidgetInApp() ){
                // Views are built afresh for every id while the flag holds. The field ends up with
                // the last build, which BaseWidget sends to all ids.
                remoteViews = WidgetUpdater.createMediumViews(-1);
                WidgetUpdater.bindMediumWidget(appWidgetId, remoteViews);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
