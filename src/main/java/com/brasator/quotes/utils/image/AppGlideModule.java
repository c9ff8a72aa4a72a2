package com.brasator.quotes.utils.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.request.RequestOptions;

/**
 * Global image loading setup, applied once when the image library starts.
 */
public class AppGlideModule extends com.brasator.quotes.utils.image.AppGlideModule {

    @Override
    public boolean c() {
        return super.c();
    }

    @Override
    public void b(Context context, GlideBuilder builder) {
        // 565 decoding halves bitmap memory against ARGB_8888, at the cost of alpha and some
        // colour depth.
        builder.c(new RequestOptions().o(DecodeFormat.PREFER_RGB_565).h());

        MemorySizeCalculator.Builder memoryBuilder = new MemorySizeCalculator.Builder(context);
        // Sizes the memory cache for 3 screens' worth of images.
        memoryBuilder.b(3F);
        MemorySizeCalculator memoryCalculator = memoryBuilder.a();
        builder.e(new LruResourceCache(memoryCalculator.d()));

        // Log level passed to the builder.
        builder.d(6);
    }
}
