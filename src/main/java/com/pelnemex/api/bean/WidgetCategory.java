/*
 * Holds a widget category's id and title, read-only through getters.
 */
package com.pelnemex.api.bean;

public class WidgetCategory {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
