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

    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> u0(RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder) super.u0(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder) super.b(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (ImageRequestBuilder) super.f(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.k(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> l(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.l(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> m(int resourceId) {
        return (ImageRequestBuilder) super.m(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> o(DecodeFormat format) {
        return (ImageRequestBuilder) super.o(format);
    }

    /**
     * Applies the shared defaults from ImageOptions; the cast holds because the options are
     * applied to this builder.
     */
    public ImageRequestBuilder<TranscodeType> withImageOptions(Integer size, Boolean roundMode) {
        return (ImageRequestBuilder) ImageOptions.applyImageOptions(this, size, roundMode);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> M0(Object model) {
        return (ImageRequestBuilder) super.M0(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> N0(String string) {
        return (ImageRequestBuilder) super.N0(string);
    }

    /**
     * Returns this directly instead of casting the parent result.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> U() {
        super.U();
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> V() {
        return (ImageRequestBuilder) super.V();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> W() {
        return (ImageRequestBuilder) super.W();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> X() {
        return (ImageRequestBuilder) super.X();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a0(int size) {
        return (ImageRequestBuilder) super.a0(size);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c0(int width, int height) {
        return (ImageRequestBuilder) super.c0(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d0(Priority priority) {
        return (ImageRequestBuilder) super.d0(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> i0(Option<Y> option, Y value) {
        return (ImageRequestBuilder) super.i0(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> j0(Key key) {
        return (ImageRequestBuilder) super.j0(key);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k0(float multiplier) {
        return (ImageRequestBuilder) super.k0(multiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> l0(boolean flag) {
        return (ImageRequestBuilder) super.l0(flag);
    }

    /**
     * Loads a copy at this fraction of the target size first as a thumbnail.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> R0(float multiplier) {
        return (ImageRequestBuilder) super.R0(multiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> m0(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.m0(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> t0(boolean flag) {
        return (ImageRequestBuilder) super.t0(flag);
    }
}
