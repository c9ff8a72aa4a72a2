/*
 * Creates one Typeface from an asset path and assigns it to all eight style fields inherited from
 * FontProvider, so every weight and the italic use the same face.
 */
package com.brasator.quotes.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads one typeface from the app's assets into every style FontProvider shares.
 */
public class DefaultFontLoader extends FontProvider implements FontLoader {

    private final Context context;
    private boolean loaded;

    public DefaultFontLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String font) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
            fontRegular = typeface;
            fontSemiBold = typeface;
            fontBlack = typeface;
            fontBold = typeface;
            fontMedium = typeface;
            fontLight = typeface;
            fontThin = typeface;
            fontItalic = typeface;
            loaded = true;
        } catch (RuntimeException e) {
            loaded = false;
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
