/*
 * Callbacks reporting a save's start, success, or failure with its exception.
 */
package com.brasator.quotes.image;

public interface ImageSaveListener {
    void onSaveStarted();

    void onSaved();

    void onSaveFailed(Exception e);
}
