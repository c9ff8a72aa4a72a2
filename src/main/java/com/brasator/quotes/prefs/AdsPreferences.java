/*
 * Stores whether the ad-removal pack was bought as one boolean in a private shared-preferences
 * file, read and written through a lazily created singleton.
 */
package com.brasator.quotes.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasator.quotes.QuotesApp;

public class AdsPreferences {

    private static class SingletonHolder {
        static volatile AdsPreferences instance = new AdsPreferences();
    }

    public static AdsPreferences getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isAdsPackBought() {
        SharedPreferences settings = QuotesApp.getAppContext().getSharedPreferences("SMART_QUOTES",
                Context.MODE_PRIVATE);
        // Returns false when the flag has never been written.
        return (settings != null) && settings.getBoolean("ADS_PACK_WAS_BOUGHT", false);
    }

    public void setAdsPackBought(boolean adsPackBought) {
        SharedPreferences.Editor editor = QuotesApp.getAppContext().getSharedPreferences("SMART_QUOTES",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("ADS_PACK_WAS_BOUGHT", adsPackBought);
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // later read already sees the new value.
        editor.apply();
    }

}
