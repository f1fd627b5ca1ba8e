/*
 * Holds a tutorial's title and url, read-only through getters.
 */
package com.pelnemex.api.bean;

public class WidgetTutorial {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
