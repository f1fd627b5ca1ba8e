/*
 * Second small size variant that assigns widgetSize 3 ahead of each superclass callback, so the
 * base handler runs with it set.
 */
package com.pelnemex.works.appwidget.small2;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.baselib.appwidget.BaseWidget;

public class Small2Widget2 extends BaseWidget {

	@Override
	public void onEnabled(Context context) {
		// 3: second small size
		widgetSize = 3;
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Also assigned here, since onEnabled fires only once for the first instance and onUpdate
		// arrives separately.
		widgetSize = 3;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
