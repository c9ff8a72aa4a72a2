/*
 * Applies the app's standard image settings to a Glide request or options object and returns the
 * same chain.
 */
package com.brasator.quotes.utils.image;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brasator.quotes.R;

public class ImageOptions {

    /**
     * A null size becomes Integer.MIN_VALUE, Glide's original-size marker, and a null roundMode
     * counts as false. Example: size 120 with roundMode true gives the round placeholder, a
     * 120x120 target and CircleCrop; size null with false gives the other placeholder, the
     * original size and FitCenter. DATA caches the fetched source on disk, and AT_LEAST keeps the
     * decoded image no smaller than the target.
     */
    public static BaseRequestOptions<?> applyImageOptions(BaseRequestOptions<?> imageRequest, Integer size, Boolean roundMode) {
        return imageRequest
                .placeholder(roundMode != null && roundMode ? R.drawable.defaul_round_placeholder : R.drawable.defaul_placeholder)
                .override(size != null ? size : Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
                .downsample(DownsampleStrategy.AT_LEAST)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions.bitmapTransform((roundMode != null && roundMode) ? new CircleCrop() : new FitCenter()));
    }
}
