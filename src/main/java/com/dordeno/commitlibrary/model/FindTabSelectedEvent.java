/*
 * Event object carrying one tab bar height, fixed when it is constructed and read through its
 * getter.
 */
package com.dordeno.commitlibrary.model;

public final class FindTabSelectedEvent {

    private int tabBarHeight;

    public FindTabSelectedEvent(int tabBarHeight) {
        this.tabBarHeight = tabBarHeight;
    }

    public final int getTabBarHeight() {
        return this.tabBarHeight;
    }
}
