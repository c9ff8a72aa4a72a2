/*
 * Configures the app-wide Glide instance when Glide builds it. Default requests decode into
 * RGB_565 with hardware bitmaps disallowed, the memory cache is sized from the screen, and only
 * errors are logged.
 */
package com.brasator.quotes.utils.image;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves bitmap memory
        // for opaque images.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());

        MemorySizeCalculator.Builder memoryBuilder = new MemorySizeCalculator.Builder(context);
        // The cache holds three screens' worth of full-screen bitmaps, as computed by the
        // calculator.
        memoryBuilder.setMemoryCacheScreens(3F);
        MemorySizeCalculator memoryCalculator = memoryBuilder.build();
        builder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));

        builder.setLogLevel(Log.ERROR);
    }
}
