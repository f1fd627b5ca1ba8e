/*
 * Holds a page's items and last_page with getters only; until deserialization fills them, items is
 * null and last_page is 0.
 */
package com.pelnemex.api.bean;

import java.util.List;

/**
 * One page of WidgetTemplate items; last_page is the number of the last page.
 */
public class TemplatePage {
    private List<WidgetTemplate> items;
    private int last_page;

    public List<WidgetTemplate> getItems() {
        return items;
    }

    public int getLast_page() {
        return last_page;
    }
}
