/*
 * Handles an add-widget broadcast. It reads the widget type and RemoteViews extras and logs them,
 * then publishes the add-widget tip string through ObservableAppInfo under this class's simple
 * name.
 */
package com.pelnemex.baselib.appwidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pelnemex.common.logger.Logger;

import app.common.StringIds;
import app.state.ObservableAppInfo;

public class AddWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A value of -1 marks a missing type extra, and the type is only logged.
        int widgetType = intent.getIntExtra("appWidgetType", -1);
        RemoteViews remoteViews = intent.getParcelableExtra("appWidget");
        Logger.d("AddWidgetReceiver","widgetType:" + widgetType);
        Logger.d("AddWidgetReceiver","remoteViews:" + remoteViews);
        // 实现添加小组件的逻辑
        ObservableAppInfo.getInstance().setValues(AddWidgetReceiver.class.getSimpleName(), context.getString(StringIds.add_widget_tip));
    }
}
