package com.brasator.quotes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.facebook.d0.g_2;
import com.facebook.stetho.Stetho;
import com.brasator.quotes.core.lifecycle.ActivityTracker;
import com.brasator.quotes.ads.AdManager;
import com.brasator.quotes.font.FontLoader;
import com.brasator.quotes.font.FontProvider;

import c.b.a_2;

import i.c.a.a.f_2;

public class QuotesApp extends Application {
    private static Context appContext;
    private static QuotesApp instance;

    private static f_2 licenseChecker;
    private static a_2 analyticsTracker;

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


    private static void initAnalytics() {
        analyticsTracker = new a_2();
        analyticsTracker.f("");
    }

    private void initLicensing() {
        appContext = getApplicationContext();
        instance = this;
        licenseChecker = new f_2(this, new f_2.j_2() {
            @Override
            public String c() {
                return getString(R.string.google_licensing_key);
            }
        });
        licenseChecker.m(() -> {});
    }

    private void registerActivityLifecycle() {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        registerActivityLifecycleCallbacks(activityTracker);

    }

    public f_2 getLicenseChecker() {
        return licenseChecker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        b.p.a_2.l(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        g_2.a(this);
        AdManager.getInstance().initAds(this);
        Utils.init(this);
        initLicensing();
        initAnalytics();
        FontLoader loader = FontProvider.create(QuotesApp.getInstance());
        loader.load("fonts/generic_font.ttf");
        loader.isLoaded();
        registerActivityLifecycle();
        com.blankj.utilcode.util.a_2.b();
        com.blankj.utilcode.util.a_2.a();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.blankj.utilcode.util.a_2.b();
        com.blankj.utilcode.util.a_2.a();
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
