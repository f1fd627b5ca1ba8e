package com.pelnemex.works.appwidget.small2;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.works.appwidget.BaseWidget;
import com.pelnemex.works.appwidget.helper.WidgetUpdater;

public class Small2Widget2 extends BaseWidget {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			if (WidgetUpdater.canUpdate()) {
				remoteViews = WidgetUpdater.buildSmall2Views(-1);
				WidgetUpdater.updateSmall2Widget(id, remoteViews);
			}
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
