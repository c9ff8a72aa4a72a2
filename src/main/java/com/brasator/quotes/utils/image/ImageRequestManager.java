/*
 * Makes Glide's request manager hand out ImageRequestBuilder instances and hold its default
 * options as ImageRequestOptions. The parent's asBitmap, asDrawable and load go through as, so
 * overriding that one method is what makes the casts below hold.
 */
package com.brasator.quotes.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link ImageRequestBuilder} instances
 * and keeps its options as {@link ImageRequestOptions}.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Plain options are copied into a fresh ImageRequestOptions with apply, so the stored
        // options always have the narrower type.
        if (!(options instanceof ImageRequestOptions)) {
            options = new ImageRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the manager's Glide and context fields together with this manager as owner.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Drawable request for a string model, typed so that ImageLoader can chain withImageOptions
     * next.
     */
    public ImageRequestBuilder<Drawable> loadUrl(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }
}
