/*
 * Holds one int value. MainActivity posts it as a sticky event carrying the home sub-tab index.
 */
package com.pelnemex.main.event;

public class TabEvent {
    int value;

    public TabEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
