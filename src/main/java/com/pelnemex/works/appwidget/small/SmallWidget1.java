/*
 * Widget provider identical in behaviour to the other small variants, storing size 2 before
 * handing each enable and update callback to BaseWidget.
 */
package com.pelnemex.works.appwidget.small;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.baselib.appwidget.BaseWidget;

public class SmallWidget1 extends BaseWidget {

	@Override
	public void onEnabled(Context context) {
		// 2: small size
		widgetSize = 2;
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Repeated here because enable fires only for the first placed instance, while updates
		// come in separately.
		widgetSize = 2;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
