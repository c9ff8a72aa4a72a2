package com.brasator.quotes.gui.screens.main.state;

/**
 * Carries the drawer index (a menu item id) of the tab to select.
 */
public class MainIndex {

    private final int drawerIndex;

    public MainIndex(int drawerIndex) {
        this.drawerIndex = drawerIndex;

    }

    public int getDrawerIndex() {
        return drawerIndex;
    }
}
