/*
 * Receives the in-app widget-add callback. It logs the widget type and views from the extras, then
 * posts a success message to listeners and clears the in-app add flag.
 */
package com.pelnemex.works.appwidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pelnemex.baselib.message.MessageDispatcher;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.works.ResourceIds;
import com.pelnemex.works.appwidget.helper.WidgetUpdater;

/**
 * 添加 Widget
 */

public class AddWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The value -1 marks a missing type extra.
        int widgetType = intent.getIntExtra("appWidgetType", -1);
        RemoteViews remoteViews = (RemoteViews) intent.getParcelableExtra("appWidget");

        Logger.log("AddWidgetReceiver", "widgetType:" + widgetType);
        Logger.log("AddWidgetReceiver", "remoteViews:" + remoteViews);

        MessageDispatcher.getInstance().post(AddWidgetReceiver.class.getSimpleName(), context.getString( ResourceIds.string.key_WidgetDetailAddSuc));
        // Once the flag is cleared, later onUpdate calls in the widget subclasses stop building
        // and binding views.
        WidgetUpdater.setAddWidgetInApp(false);
    }
}
