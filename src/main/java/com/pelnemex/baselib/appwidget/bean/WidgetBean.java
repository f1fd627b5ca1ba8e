/*
 * Pairs an Android RemoteViews with a LocalWidgetBean that describes one app widget instance. That
 * description holds the widget's appWidgetId, a size value, and either a url string or a Widget
 * object, depending on which constructor built it. The outer pair can't be changed after
 * construction, while the inner description is mutable through setters.
 */
package com.pelnemex.baselib.appwidget.bean;

import android.widget.RemoteViews;

import com.pelnemex.api.bean.Widget;

import java.io.Serializable;

/**
 * Only the nested LocalWidgetBean implements Serializable, so the RemoteViews in this pair lies
 * outside what Java serialization can write from that class.
 */
public class WidgetBean {
    private RemoteViews remoteViews;
    private LocalWidgetBean localWidgetBean;

    public WidgetBean(RemoteViews remoteViews, LocalWidgetBean localWidgetBean) {
        this.remoteViews = remoteViews;
        this.localWidgetBean = localWidgetBean;
    }

    public LocalWidgetBean getLocalWidgetBean() {
        return localWidgetBean;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public static class LocalWidgetBean implements Serializable {
        private int appWidgetId, size;
        private String url;
        private Widget widget;

        /**
         * Leaves widget null, while the other constructor leaves url null; a setter can fill in
         * the missing field later.
         */
        public LocalWidgetBean(int appWidgetId, int size, String url) {
            this.appWidgetId = appWidgetId;
            this.size = size;
            this.url = url;
        }

        public LocalWidgetBean(int appWidgetId, int size, Widget widget) {
            this.appWidgetId = appWidgetId;
            this.size = size;
            this.widget = widget;
        }

        public int getAppWidgetId() {
            return appWidgetId;
        }

        public void setAppWidgetId(int appWidgetId) {
            this.appWidgetId = appWidgetId;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Widget getWidget() {
            return widget;
        }

        public void setWidget(Widget widget) {
            this.widget = widget;
        }

        /**
         * Prints "null" for whichever of url or widget the chosen constructor left unset.
         */
        @Override
        public String toString() {
            return "LocalWidgetBean{" +
                    "appWidgetId=" + appWidgetId +
                    ", size=" + size +
                    ", url='" + url + '\'' +
                    ", widget=" + widget +
                    '}';
        }
    }
}
