/*
 * The WidgetNew version of the page holder: items plus last_page, null and 0 until deserialization
 * fills them.
 */
package com.pelnemex.api.bean;

import java.util.List;

/**
 * One page of WidgetNew items; last_page is the number of the last page.
 */
public class WidgetPage {
    private List<WidgetNew> items;
    private int last_page;

    public List<WidgetNew> getItems() {
        return items;
    }

    public int getLast_page() {
        return last_page;
    }
}
