/*
 * Keeps shared static typeface slots for several weights and for italic, visible to this class and
 * its subclasses. create hands out a new DefaultFontLoader bound to the given context.
 */
package com.brasator.quotes.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {

    protected static Typeface fontRegular;

    protected static Typeface fontSemiBold;

    protected static Typeface fontBlack;

    protected static Typeface fontBold;

    protected static Typeface fontMedium;

    protected static Typeface fontLight;

    protected static Typeface fontThin;

    protected static Typeface fontItalic;

    /**
     * Create the FontLoader instance.
     */
    public static FontLoader create(Context context) {
        // Each call builds a fresh loader, and no instance is cached here.
        return new DefaultFontLoader(context);
    }
}
