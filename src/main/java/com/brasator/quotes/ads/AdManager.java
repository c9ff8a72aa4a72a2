/*
 * Builds interstitial ads for four screen types and initializes the Mobile Ads SDK, behind a
 * lazily created singleton. createInterstitial picks an ad unit id string resource by the
 * fragment's concrete class, starts a load and returns the ad. It returns null when the ads pack
 * is bought, when the fragment or its context is missing, or for any other fragment type. initAds
 * only initializes the SDK with the app id resource.
 */
package com.brasator.quotes.ads;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brasator.quotes.R;
import com.brasator.quotes.prefs.AdsPreferences;
import com.brasator.quotes.gui.fragments.favorite.FavoriteFragment;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.fragments.watermark.WatermarkFragment;

public class AdManager {

    /**
     * The holder class is initialized on the first call, so the shared instance is created then.
     */
    public static AdManager getInstance() {

       return AdManager.InstanceHolder.instance;
    }

    /**
     * Interstitial creating
     */
    public InterstitialAd createInterstitial(Fragment fragment) {
        // The purchase check comes first, so buyers get no ad object at all and callers must
        // handle null.
        if (AdsPreferences.getInstance().isAdsPackBought() ||
                fragment == null || fragment.getContext() == null) return null;

        InterstitialAd mInterstitialAd;
        AdRequest.Builder adRequest;
        // Each branch builds the same kind of ad and differs only in the ad unit string resource
        // it reads.
        if (fragment instanceof QuotesFragment) {
            mInterstitialAd = new InterstitialAd(fragment.getContext());
            mInterstitialAd.setAdUnitId(fragment.getContext().getString(R.string.interstitial_quotes));
            adRequest = new AdRequest.Builder();
        } else if (fragment instanceof FavoriteFragment) {
            mInterstitialAd = new InterstitialAd(fragment.getContext());
            mInterstitialAd.setAdUnitId(fragment.getContext().getString(R.string.interstitial_favorites));
            adRequest = new AdRequest.Builder();
        } else if (fragment instanceof WatermarkFragment) {
            mInterstitialAd = new InterstitialAd(fragment.getContext());
            mInterstitialAd.setAdUnitId(fragment.getContext().getString(R.string.interstitial_watermark));
            adRequest = new AdRequest.Builder();
        } else if (fragment instanceof GalleryFragment) {
            mInterstitialAd = new InterstitialAd(fragment.getContext());
            mInterstitialAd.setAdUnitId(fragment.getContext().getString(R.string.interstitial_gallery));
            adRequest = new AdRequest.Builder();
        } else {
            return null;
        }

        // Loading is asynchronous, so the returned ad may not be ready to show yet.
        mInterstitialAd.loadAd(adRequest.build());
        return mInterstitialAd;
    }

    /**
     * For init the SDK, without banner preloading
     */
    public void initAds(Context context) {
        // A null context is silently ignored, leaving the SDK uninitialized.
        if (context != null) {
            MobileAds.initialize(context, context.getString(R.string.adMob_app_id));
        }
    }

    private static class InstanceHolder {
        static volatile AdManager instance = new AdManager();
    }

}
