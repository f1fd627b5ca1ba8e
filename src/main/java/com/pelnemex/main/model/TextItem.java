/*
 * Holds a single text string, set once in the constructor and never changed.
 */
package com.pelnemex.main.model;

public class TextItem {
    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
