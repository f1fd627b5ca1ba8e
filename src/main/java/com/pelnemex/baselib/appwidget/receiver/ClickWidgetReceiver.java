/*
 * Routes a tapped widget to an app page named by the to_page_key extra. The main page opens on tab
 * 0. The widget add-list page gets the widget size, and the tapped widget's id is stored in
 * WidgetUpdater. Any other path does nothing.
 */
package com.pelnemex.baselib.appwidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.common.logger.Logger;

import app.router.RouterHelper;

public class ClickWidgetReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("ClickWidgetReceiver","onReceive");
        // The size defaults to 2 when the extra is absent and is forwarded as widget_size_key.
        int size = intent.getIntExtra("size_key", 2);
        String pageTo = intent.getStringExtra("to_page_key");
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        if(pageTo.equals("/main/mainPage")){
            Bundle bundle = new Bundle();
            bundle.putInt("tab_key",0);
            RouterHelper.navigateWithBundle(pageTo, bundle);
        }else if(pageTo.equals("/works/widgetAddListPage")){
            Bundle bundle = new Bundle();
            bundle.putInt("widget_size_key",size);
            Logger.d("ClickWidgetReceiver","size:" + size);
            RouterHelper.navigateWithBundle(pageTo, bundle);
            // Runs after navigation has been requested; -1 is stored when the intent carries no
            // widget id.
            WidgetUpdater.setPendingWidgetId(appWidgetId);
        }
    }
}
