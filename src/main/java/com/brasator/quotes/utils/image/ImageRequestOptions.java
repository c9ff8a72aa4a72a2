/*
 * Glide request options with the chain methods re-declared to return this final class, so options
 * built or merged here stay ImageRequestOptions through a whole chain.
 * ImageRequestManager.setRequestOptions converts plain options into this type. Each override
 * except lock calls the parent and casts, which matches because the parent returns this object or
 * a clone, and a clone keeps its class.
 */
package com.brasator.quotes.utils.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into this one, with values set in the argument taking
        // precedence; ImageRequestManager uses it to convert plain options.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // Once auto-clone is set, changes made after locking go to a copy instead of failing; that
        // copy keeps this class.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions clone() {
        // The clone can be changed without affecting options that were already handed to requests.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps in regular memory instead of hardware bitmaps, so their pixels can
        // be read and drawn in software.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        // Decides how far a large source is scaled down before decoding to fit the target size.
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions placeholder(int resourceId) {
        // Resource id of the drawable shown while the request runs.
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions lock() {
        super.lock();
        // The parent's return value is discarded and this object returned; afterwards the parent
        // rejects changes unless auto-clone is set.
        return this;
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions override(int size) {
        // A single size sets width and height alike, for example 120 gives 120x120; ImageOptions
        // passes Integer.MIN_VALUE for the original size.
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        // Explicit target size, used instead of the view's measured size.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        // Orders this request against others waiting in Glide's queue.
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        // Stores a typed value under the option key; a later set with the same key replaces it.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        // Adds the key to the cache key, so the same model with a different signature is loaded
        // again.
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float multiplier) {
        // Scales the target size by the multiplier, for example 0.5 on a 200x200 target loads
        // 100x100.
        return (ImageRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        // True keeps the result out of the memory cache; the disk cache still follows
        // diskCacheStrategy.
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // The bitmap transformation applied after decoding, such as the CircleCrop or FitCenter
        // that ImageOptions chooses.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean flag) {
        // Runs animated resources on a shared thread pool for animations.
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }
}
