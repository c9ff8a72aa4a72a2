package com.brasator.quotes.ads;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.o;
import com.brasator.quotes.R;
import com.brasator.quotes.prefs.AdsPreferences;
import com.brasator.quotes.gui.fragments.favorite.FavoriteFragment;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.fragments.watermark.WatermarkFragment;

public class AdManager {

    public static AdManager getInstance() {

       return AdManager.InstanceHolder.instance;
    }

    /**
     * Interstitial creating
     */
    public l createInterstitial(Fragment fragment) {
        // Returns null when ads were bought, the fragment is null or not attached to a context, or
        // it is an unknown fragment type.
        if (AdsPreferences.getInstance().isAdsPackBought() ||
                fragment == null || fragment.s() == null) return null;

        l mInterstitialAd;
        e_2.a_2 adRequest;
        // Each supported fragment type uses its own ad unit id string resource.
        if (fragment instanceof QuotesFragment) {
            mInterstitialAd = new l(fragment.s());
            mInterstitialAd.f(fragment.s().getString(R.string.interstitial_quotes));
            adRequest = new e_2.a_2();
        } else if (fragment instanceof FavoriteFragment) {
            mInterstitialAd = new l(fragment.s());
            mInterstitialAd.f(fragment.s().getString(R.string.interstitial_favorites));
            adRequest = new e_2.a_2();
        } else if (fragment instanceof WatermarkFragment) {
            mInterstitialAd = new l(fragment.s());
            mInterstitialAd.f(fragment.s().getString(R.string.interstitial_watermark));
            adRequest = new e_2.a_2();
        } else if (fragment instanceof GalleryFragment) {
            mInterstitialAd = new l(fragment.s());
            mInterstitialAd.f(fragment.s().getString(R.string.interstitial_gallery));
            adRequest = new e_2.a_2();
        } else {
            return null;
        }

        // Loading begins at once; the caller gets the ad before it has finished loading.
        mInterstitialAd.c(adRequest.d());
        return mInterstitialAd;
    }

    /**
     * For init the SDK, without banner preloading
     */
    public void initAds(Context context) {
        // A null context leaves the SDK uninitialized without error.
        if (context != null) {
            o.a(context, context.getString(R.string.adMob_app_id));
        }
    }

    private static class InstanceHolder {
        static volatile AdManager instance = new AdManager();
    }

}
