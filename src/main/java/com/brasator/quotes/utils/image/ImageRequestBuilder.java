/*
 * Extends Glide's request builder so that chained calls keep the narrower type, which lets
 * withImageOptions be called in the middle of a chain, as ImageLoader does after loadUrl. Most
 * overrides call the parent and cast the result back. The parent's chain methods return this
 * builder or a clone of it, and a clone keeps its runtime class, so the cast matches. Builders are
 * created by ImageRequestManager.as, which passes in Glide, the owning manager, the resource class
 * to transcode to and the context.
 */
package com.brasator.quotes.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders come from code in this package, such as ImageRequestManager.as.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Adds a listener alongside any set before, rather than replacing them.
        return (ImageRequestBuilder) super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy keeps this class, so a configured builder can be cloned and then changed
        // without touching the original.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (ImageRequestBuilder) super.format(format);
    }

    /**
     * The helper is typed to BaseRequestOptions, but it chains on this builder, so the result is
     * this builder or its clone and the cast holds.
     */
    public ImageRequestBuilder<TranscodeType> withImageOptions(Integer size, Boolean roundMode) {
        return (ImageRequestBuilder) ImageOptions.applyImageOptions(this, size, roundMode);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        // Sets the string model, which ImageLoader uses as a URL.
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> lock() {
        // The parent's return value is discarded and this builder returned directly; after
        // locking, the parent rejects further option changes.
        super.lock();
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int size) {
        // A single size sets width and height alike, for example 200 gives 200x200.
        return (ImageRequestBuilder) super.override(size);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (ImageRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float multiplier) {
        // Loads the same model again at the given fraction of the target size and shows it until
        // the full image is ready; ImageLoader passes 0.8.
        return (ImageRequestBuilder) super.thumbnail(multiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The transformation is applied to the decoded bitmap before it reaches the target.
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }
}
