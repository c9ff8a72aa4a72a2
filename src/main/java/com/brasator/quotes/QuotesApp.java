/*
 * Application subclass that sets up SDKs, ads, licensing, analytics and a font when the process
 * starts, then keeps static handles to the application context, to itself and to lazily built
 * shared objects. onCreate fixes the order: initLicensing stores the context and instance before
 * anything reads them, and the activity tracker is registered last, so getCurrentActivity only
 * sees activities whose lifecycle callbacks fire after that point. Internal and external caches
 * are wiped on every start and again on low memory.
 */
package com.brasator.quotes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;
import com.brasator.quotes.core.lifecycle.ActivityTracker;
import com.brasator.quotes.ads.AdManager;
import com.brasator.quotes.font.FontLoader;
import com.brasator.quotes.font.FontProvider;

import c.b.a_2;

import data.model.QuoteProvider;

import org.solovyev.android.checkout.Billing;

public class QuotesApp extends Application {
    private static Context appContext;
    private static QuotesApp instance;

    private static Billing licenseChecker;
    private static a_2 analyticsTracker;
    private static QuoteProvider quoteProvider;

    public static Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static a_2 getAnalyticsTracker() {
        return analyticsTracker;
    }

    public static QuotesApp getInstance() {
        return instance;
    }

    /**
     * Built on the first call under the class lock, so concurrent callers share one instance; it
     * receives appContext, which stays null until onCreate has run initLicensing.
     */
    public static synchronized QuoteProvider getQuoteProvider() {
        if (quoteProvider == null) {
            quoteProvider = new QuoteProvider(appContext);
        }
        return quoteProvider;
    }


    private static void initAnalytics() {
        analyticsTracker = new a_2();
        analyticsTracker.f("");
    }

    /**
     * Besides creating Billing, this assigns appContext and instance, which the later steps of
     * onCreate and the static getters depend on.
     */
    private void initLicensing() {
        appContext = getApplicationContext();
        instance = this;
        licenseChecker = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return getString(R.string.google_licensing_key);
            }
        });
        licenseChecker.addPlayStoreListener(() -> {});
    }

    private void registerActivityLifecycle() {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        registerActivityLifecycleCallbacks(activityTracker);

    }

    public Billing getLicenseChecker() {
        return licenseChecker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        androidx.multidex.MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        AdManager.getInstance().initAds(this);
        Utils.init(this);
        initLicensing();
        initAnalytics();
        // Relies on initLicensing having already set the instance; moving this call earlier would
        // pass null.
        FontLoader loader = FontProvider.create(QuotesApp.getInstance());
        loader.load("fonts/generic_font.ttf");
        loader.isLoaded();
        registerActivityLifecycle();
        com.blankj.utilcode.util.CleanUtils.cleanInternalCache();
        com.blankj.utilcode.util.CleanUtils.cleanExternalCache();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.blankj.utilcode.util.CleanUtils.cleanInternalCache();
        com.blankj.utilcode.util.CleanUtils.cleanExternalCache();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
