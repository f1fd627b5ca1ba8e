package com.pelnemex.works.appwidget.small;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pelnemex.works.appwidget.BaseWidget;
import com.pelnemex.works.appwidget.helper.WidgetUpdater;

public class SmallWidget2 extends BaseWidget {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			if (WidgetUpdater.canUpdate()) {
				remoteViews = WidgetUpdater.buildSmallViews(-1);
				WidgetUpdater.updateSmallWidget(id, remoteViews);
			}
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
