/*
 * Hands out Glide's request manager for a context, cast to ImageRequestManager; the cast throws if
 * Glide built another class.
 */
package com.brasator.quotes.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    public static ImageRequestManager getRequestManager(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
