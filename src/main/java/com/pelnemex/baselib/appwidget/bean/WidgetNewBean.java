/*
 * The outer WidgetNewBean only groups LocalWidgetNewBean, the Serializable record that ties an app
 * widget id to its WidgetNew; the outer class itself is not Serializable.
 */
package com.pelnemex.baselib.appwidget.bean;

import com.pelnemex.api.bean.WidgetNew;

import java.io.Serializable;

/**
 * Serializable holder pairing a home-screen widget id with the WidgetNew it shows; keep
 * serialVersionUID fixed so stored instances still deserialize.
 */
public class WidgetNewBean {

public static class LocalWidgetNewBean implements Serializable {

    private static final long serialVersionUID = 1;

    private int appWidgetId;
    /**
     * Serializing succeeds only while the WidgetNew held here is itself serializable or null.
     */
    private WidgetNew widget;

    public LocalWidgetNewBean() {
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public WidgetNew getWidget() {
        return widget;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setWidget(WidgetNew widget) {
        this.widget = widget;
    }

    @Override
    public String toString() {
        // The log label reads LocalWidgetBean rather than the class name, which matters when
        // searching logs.
        return "LocalWidgetBean{" +
                "appWidgetId=" + appWidgetId +
                ", widget=" + widget +
                '}';
    }

    /**
     * Neither argument is checked; widget may be null.
     */
    public LocalWidgetNewBean(int appWidgetId, WidgetNew widget) {
        this.appWidgetId = appWidgetId;
        this.widget = widget;
    }


}
}
