package com.brasator.quotes.gui.screens.main.state;

/**
 * Holds no state; the drawer index passed in is ignored.
 */
public class MainIndex {

    public MainIndex(int drawerIndex) {

    }
}
