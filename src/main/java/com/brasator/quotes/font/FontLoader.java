/*
 * Contract for loading a named font and reporting whether loading has finished.
 */
package com.brasator.quotes.font;

public interface FontLoader {
    public void load(String font);
    public boolean isLoaded();
}
