/*
 * Medium-size widget provider that sets the inherited widgetSize to 1 before each BaseWidget
 * lifecycle handler runs.
 */
package com.pelnemex.baselib.appwidget.medium;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.baselib.appwidget.BaseWidget;

public class MediumWidget3 extends BaseWidget {
    @Override
    public void onEnabled(Context context) {
        // 1: medium size
        widgetSize = 1;
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Set again here so an update does not depend on onEnabled having run on this instance.
        widgetSize = 1;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
