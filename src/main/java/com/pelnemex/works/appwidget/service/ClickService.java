/*
 * Started by a widget tap, it opens the page named in the intent's to_page_key extra through
 * PageRouter, always on tab 0.
 */
package com.pelnemex.works.appwidget.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.pelnemex.baselib.router.PageRouter;

/**
 * 点击跳转
 */

public class ClickService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no page key, so nothing is opened.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String toPageKey = intent.getStringExtra("to_page_key");
        Bundle bundle = new Bundle();
        bundle.putInt("tab_key", 0);
        PageRouter.navigate(toPageKey, bundle);
        return super.onStartCommand(intent, flags, startId);
    }
}
