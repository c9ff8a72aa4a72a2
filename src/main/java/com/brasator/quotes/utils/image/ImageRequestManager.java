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
    protected void u(RequestOptions options) {
        if (!(options instanceof ImageRequestOptions)) {
            options = new ImageRequestOptions().b(options);
        }
        super.u(options);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public ImageRequestBuilder<Bitmap> j() {
        return (ImageRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public ImageRequestBuilder<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) super.k();
    }

    /**
     * Loads a string model, such as a URL, as a Drawable.
     */
    public ImageRequestBuilder<Drawable> loadUrl(String string) {
        return (ImageRequestBuilder<Drawable>) super.p(string);
    }
}
