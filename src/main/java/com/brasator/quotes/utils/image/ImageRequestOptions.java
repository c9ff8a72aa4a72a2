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
    public ImageRequestOptions b(BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.b(options);
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions f(Class<?> resourceClass) {
        return (ImageRequestOptions) super.f(resourceClass);
    }

    @Override
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    public ImageRequestOptions k(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.k(strategy);
    }

    @Override
    public ImageRequestOptions l(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.l(strategy);
    }

    @Override
    public ImageRequestOptions m(int resourceId) {
        return (ImageRequestOptions) super.m(resourceId);
    }

    @Override
    public ImageRequestOptions o(DecodeFormat format) {
        return (ImageRequestOptions) super.o(format);
    }

    /**
     * Returns this after the call instead of casting the parent result, keeping the subtype.
     */
    @Override
    public ImageRequestOptions U() {
        super.U();
        return this;
    }

    @Override
    public ImageRequestOptions V() {
        return (ImageRequestOptions) super.V();
    }

    @Override
    public ImageRequestOptions W() {
        return (ImageRequestOptions) super.W();
    }

    @Override
    public ImageRequestOptions X() {
        return (ImageRequestOptions) super.X();
    }

    @Override
    public ImageRequestOptions a0(int size) {
        return (ImageRequestOptions) super.a0(size);
    }

    @Override
    public ImageRequestOptions c0(int width, int height) {
        return (ImageRequestOptions) super.c0(width, height);
    }

    @Override
    public ImageRequestOptions d0(Priority priority) {
        return (ImageRequestOptions) super.d0(priority);
    }

    @Override
    public <Y> ImageRequestOptions i0(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.i0(option, value);
    }

    @Override
    public ImageRequestOptions j0(Key key) {
        return (ImageRequestOptions) super.j0(key);
    }

    @Override
    public ImageRequestOptions k0(float multiplier) {
        return (ImageRequestOptions) super.k0(multiplier);
    }

    @Override
    public ImageRequestOptions l0(boolean flag) {
        return (ImageRequestOptions) super.l0(flag);
    }

    @Override
    public ImageRequestOptions m0(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.m0(transformation);
    }

    @Override
    public ImageRequestOptions t0(boolean flag) {
        return (ImageRequestOptions) super.t0(flag);
    }
}
