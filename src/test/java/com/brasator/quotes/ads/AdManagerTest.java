/*
 * Checks the interstitial overlay that BaseFragment tabs carry. Each of four bottom-navigation
 * tabs, once shown, must hold an overlay whose ad unit id equals that tab's interstitial string
 * resource. A second test checks that AdManager gives no interstitial for a plain Fragment, and
 * that a tab shown after the ads pack is marked bought has no overlay. Both tests switch tabs
 * through showTab.
 */
package com.brasator.quotes.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;

import com.brasator.quotes.AppDriver;
import com.brasator.quotes.R;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.brasator.quotes.prefs.AdsPreferences;
import com.brasator.quotes.ui.base.BaseFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial each fragment gets when it attaches. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void eachTabGetsItsOwnInterstitial() {
        MainScreen main = AppDriver.startMain().get();
        // Each row pairs a bottom-navigation item id with the string resource expected as its
        // overlay's ad unit id.
        int[][] tabs = {{R.id.menu_favorites, R.string.interstitial_favorites},
                {R.id.menu_watermark, R.string.interstitial_watermark},
                {R.id.menu_gallery, R.string.interstitial_gallery}, {R.id.menu_quotes, R.string.interstitial_quotes}};
        for (int[] tab : tabs) {
            showTab(main, tab[0]);
            assertEquals(main.getString(tab[1]), ((BaseFragment) AppDriver.content(main)).getOverlay().getAdUnitId());
        }
    }

    @Test
    public void noneForAnUnknownFragmentOrOnceAdsAreBought() {
        MainScreen main = AppDriver.startMain().get();
        Fragment other = new Fragment();
        // commitNow attaches the fragment at once, so it is attached before createInterstitial is
        // asked about it.
        main.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        assertNull(AdManager.getInstance().createInterstitial(other));

        // Set before the tab switch, so the favorites fragment that attaches next already sees the
        // bought flag.
        AdsPreferences.getInstance().setAdsPackBought(true);
        showTab(main, R.id.menu_favorites);
        assertNull(((BaseFragment) AppDriver.content(main)).getOverlay());
    }

    /**
     * Keeps the current content fragment and waits until another instance replaces it, so callers
     * read the new tab's fragment and not the old one.
     */
    private static void showTab(MainScreen main, int tab) {
        Fragment before = AppDriver.content(main);
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(tab);
        AppDriver.waitUntil(() -> AppDriver.content(main) != before);
    }
}
