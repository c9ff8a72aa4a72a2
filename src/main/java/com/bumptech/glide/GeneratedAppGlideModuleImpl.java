/*
 * Forwards Glide's option and component hooks, and its manifest-parsing switch, to one
 * AppGlideModule instance. It excludes no modules and makes every request manager Glide builds an
 * ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brasator.quotes.utils.image.AppGlideModule;
import com.brasator.quotes.utils.image.ImageRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The registration Glide looks up by this name (its annotation processor normally writes it): applies
 * the app's AppGlideModule and has Glide build ImageRequestManager as its request managers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final AppGlideModule appGlideModule = new AppGlideModule();

    /**
     * Glide's lookup constructs this class with a Context, and nothing is kept from it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no discovered library module is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference has to fit RequestManagerFactory's build method, so
        // ImageRequestManager takes the same Glide, lifecycle, tree node and context arguments.
        return ImageRequestManager::new;
    }
}
