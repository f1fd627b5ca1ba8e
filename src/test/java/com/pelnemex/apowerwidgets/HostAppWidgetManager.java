/*
 * Replaces the shadow's partial widget update so that the given RemoteViews actions are replayed
 * onto the view the shadow already holds for that widget id. Full updates still go through the
 * inherited ShadowAppWidgetManager.
 */
package com.pelnemex.apowerwidgets;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The host's AppWidgetManager, registered for every run and test in robolectric.properties: the launcher's part
 * Robolectric leaves out, a partial update applied onto the widget's views.
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        // reapply runs only the actions recorded in views against the existing host view, so parts
        // the partial update leaves alone keep what earlier updates set on them.
        views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
    }
}
