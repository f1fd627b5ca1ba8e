/*
 * Adapts a title and selected and unselected icon resource ids to the tab layout library's
 * CustomTabEntity, so the bottom tab bar can draw each tab. The fields are public and mutable, and
 * the getters return them as they are.
 */
package com.pelnemex.main.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntry implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntry(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
