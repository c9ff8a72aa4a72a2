/*
 * Drives MainScreen through Robolectric by opening the FAB menu of the Quotes or Favorites tab and
 * tapping its sub buttons. Each result is compared with the centred carousel quote, the toasts,
 * the started share intents and the Favorite table rows read back through Gson. Every test starts
 * from the main screen with an emptied table, and tab switches, loads and toasts are awaited with
 * AppDriver.waitUntil. Sub buttons 0, 1 and 3 share on both tabs; 2 adds on Quotes and removes on
 * Favorites. A shadow of InterstitialAd pretends an ad has loaded.
 */
package com.brasator.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.quotes.database.QuotesDbHelper;
import com.brasator.quotes.favorites.FavoritesManager;
import com.brasator.quotes.gui.fragments.favorite.FavoriteFragment;
import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.brasator.quotes.json.JsonHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import data.model.QuoteData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rjsv.floatingmenu.floatingmenubutton.d.a_2;

/** Favorites and sharing through the FAB menus of the Quotes and Favorites tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoritesTest {

    private MainScreen main;

    @Before
    public void start() {
        main = AppDriver.startMain().get();
        // The app's singletons outlive one test's application: start every test from no favorites.
        QuotesDbHelper.getInstance().getWritableDatabase().delete("Favorite", null, null);
    }

    /**
     * The lookup runs in the current tab's fragment view, so it finds the view of whichever tab is
     * showing.
     */
    private View view(int id) {
        return AppDriver.content(main).getView().findViewById(id);
    }

    private void tab(int id, Class<?> fragment) {
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(id);
        // Waits for both the fragment and its view, since neither may exist right after the
        // selection.
        AppDriver.waitUntil(() -> fragment.isInstance(AppDriver.content(main)) && AppDriver.content(main).getView() != null);
    }

    /** Opens the FAB menu and taps its sub button number index (in the order the fragment adds them). */
    private void tapFab(int index) {
        View fab = view(R.id.fab_menu);
        fab.performClick();
        // Runs what the click posted on the main looper within 600 ms of clock before the sub
        // buttons are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup parent = (ViewGroup) fab.getParent();
        List<View> subs = new ArrayList<>();
        Rect box = new Rect();
        Rect fabBox = new Rect();
        fab.getGlobalVisibleRect(fabBox);
        // Only siblings of type a_2 are counted, so other children of the parent never shift an
        // index.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof a_2) {
                View sub = parent.getChildAt(i);
                subs.add(sub);
                // Open on a phone, each sub button shows whole in the fragment (off toolbar and tabs) and off the FAB.
                assertTrue(!sub.isShown() || sub.getGlobalVisibleRect(box) && box.width() == sub.getWidth()
                        && box.height() == sub.getHeight() && !Rect.intersects(box, fabBox));
            }
        }
        // Throws IndexOutOfBoundsException when the menu has fewer than index + 1 sub buttons.
        subs.get(index).performClick();
    }

    /** The carousel row in the middle, once the carousel shows. */
    private View centredRow() {
        RecyclerView carousel = (RecyclerView) view(R.id.scrollView);
        // Rows exist only once the load has shown the carousel; before that, getChildAt(0) would
        // be null.
        AppDriver.waitUntil(() -> carousel.getVisibility() == View.VISIBLE && carousel.getChildCount() > 0);
        View best = carousel.getChildAt(0);
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View c = carousel.getChildAt(i);
            // left + right is twice a row's centre, so comparing it with the width compares
            // doubled distances from the middle without division. With width 720, a row at
            // 200..520 gives 0 and beats one at 520..840, which gives 640.
            if (Math.abs(c.getLeft() + c.getRight() - carousel.getWidth())
                    < Math.abs(best.getLeft() + best.getRight() - carousel.getWidth())) {
                best = c;
            }
        }
        // A new list, a jump and a delete leave the current item centred, as a swipe does.
        assertEquals(carousel.getWidth(), best.getLeft() + best.getRight(), 1);
        return best;
    }

    /** The centred quote as shared: "\"text\"\nauthor". */
    private String centred() {
        View row = centredRow();
        TextView author = row.findViewById(R.id.item_author);
        // The description view already carries the quote marks, and a hidden author adds an empty
        // string, which matches how stored writes an empty author.
        return ((TextView) row.findViewById(R.id.item_description)).getText() + "\n"
                + (author.getVisibility() == View.VISIBLE ? author.getText() : "");
    }

    private static List<String> stored() {
        List<String> quotes = new ArrayList<>();
        // Each row's object column holds one quote as JSON, and rows come in the order the query
        // returns them.
        Cursor c = QuotesDbHelper.getInstance().getReadableDatabase().rawQuery("SELECT object FROM Favorite", null);
        while (c.moveToNext()) {
            QuoteData.Quote q = JsonHelper.getInstance().getGson().fromJson(c.getString(0), QuoteData.Quote.class);
            quotes.add("\"" + q.getText() + "\"\n" + q.getAuthor());
        }
        c.close();
        return quotes;
    }

    private void waitToast(int text) {
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null && main.getString(text).equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        // Resetting stops the next wait from matching this toast again, since consecutive waits
        // often expect the same text.
        ShadowToast.reset();
    }

    /** The favorite button stores the centred quote once; the same quote again only shows "exists". */
    @Test
    public void favoriteButtonStoresCentredQuoteOnce() {
        String quote = centred();
        tapFab(2);
        waitToast(R.string.favorites_add_result_info);
        assertEquals(List.of(quote), stored());
        // The second tap finds the quote already stored, so the table still has one row.
        tapFab(2);
        waitToast(R.string.favorites_add_exist);
        assertEquals(List.of(quote), stored());
    }

    /** The empty view when none; stored favorites listed; delete removes the centred one, unknown ones nothing. */
    @Test
    public void favoritesTabListsAndDeletes() {
        tab(R.id.menu_favorites, FavoriteFragment.class);
        // The table emptied in start leaves nothing to list.
        AppDriver.waitUntil(() -> view(R.id.parent_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.fab_menu).getVisibility());

        tab(R.id.menu_quotes, QuotesFragment.class);
        String first = centred();
        tapFab(2);
        waitToast(R.string.favorites_add_result_info);
        RecyclerView carousel = (RecyclerView) view(R.id.scrollView);
        // The search for a different quote starts at the adapter position of the centred row.
        int position = carousel.getChildAdapterPosition(centredRow());
        String second = first;
        // Neighbouring positions can hold the same text, so the loop scrolls one step at a time
        // until the centred quote differs. waitUntil(() -> true) just idles the looper once so the
        // jump is laid out.
        while (second.equals(first)) {
            carousel.scrollToPosition(++position);
            AppDriver.waitUntil(() -> true);
            second = centred();
        }
        tapFab(2);
        waitToast(R.string.favorites_add_result_info);

        tab(R.id.menu_favorites, FavoriteFragment.class);
        // The first stored favorite is the one centred when the tab opens.
        assertEquals(first, centred());
        assertEquals(View.GONE, view(R.id.parent_empty_view).getVisibility());
        // On Favorites, sub button 2 removes the centred quote, and the carousel then centres the
        // one that remains.
        tapFab(2);
        waitToast(R.string.favorites_remove_result_info);
        assertEquals(second, centred());
        assertEquals(List.of(second), stored());

        QuoteData.Quote unknown = JsonHelper.getInstance().getGson().fromJson(
                "{\"id\":\"x\",\"text\":\"unknown\",\"author\":\"\"}", QuoteData.Quote.class);
        // A quote that matches no stored row still reports a removal, while the list and the table
        // stay as they were.
        FavoritesManager.getInstance().removeFavorite(main, unknown);
        waitToast(R.string.favorites_remove_result_info);
        assertEquals(second, centred());
        assertEquals(List.of(second), stored());

        // Removing the last favorite brings back the empty view and hides the FAB menu again.
        tapFab(2);
        waitToast(R.string.favorites_remove_result_info);
        assertEquals(List.of(), stored());
        assertEquals(View.VISIBLE, view(R.id.parent_empty_view).getVisibility());
        assertEquals(View.GONE, view(R.id.fab_menu).getVisibility());
    }

    /** A favorite the DAO cannot read fails the load task: onError hides the progress and shows no list; a removal then changes nothing. */
    @Test
    public void unreadableFavoriteReachesOnError() {
        ContentValues row = new ContentValues();
        // The object column gets "{", which Gson cannot parse, so loading the list fails.
        row.put("object", "{");
        QuotesDbHelper.getInstance().getWritableDatabase().insert("Favorite", null, row);
        tab(R.id.menu_favorites, FavoriteFragment.class);
        AppDriver.waitUntil(() -> view(R.id.progress_load).getVisibility() == View.GONE);
        // No adapter was ever set, so nothing from the failed load was shown.
        assertNull(((RecyclerView) view(R.id.scrollView)).getAdapter());
        assertEquals(View.GONE, view(R.id.fab_menu).getVisibility());
        // A removal after the failure still toasts but does not bring the FAB menu back.
        FavoritesManager.getInstance().removeFavorite(main, JsonHelper.getInstance().getGson().fromJson(
                "{\"id\":\"x\",\"text\":\"unknown\",\"author\":\"\"}", QuoteData.Quote.class));
        waitToast(R.string.favorites_remove_result_info);
        assertEquals(View.GONE, view(R.id.fab_menu).getVisibility());
    }

    /** Facebook, Instagram and system share of the centred quote, on Quotes and on Favorites. */
    @Test
    public void fabSharesCentredQuote() {
        // INTERNET is granted here because the grants made by startMain do not include it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        String quote = centred();
        assertShares(quote);
        // Storing the quote makes it the one centred on the Favorites tab, so the same text is
        // shared there.
        tapFab(2);
        waitToast(R.string.favorites_add_result_info);
        tab(R.id.menu_favorites, FavoriteFragment.class);
        assertEquals(quote, centred());
        assertShares(quote);
    }

    /** Test-only: an interstitial that has loaded (ads never load here). */
    @Implements(InterstitialAd.class)
    public static class LoadedAd {
        /**
         * Static so the test can read it without holding the ad, and reset by the test because it
         * lives across tests.
         */
        static int shown;

        @Implementation
        protected boolean isLoaded() {
            return true;
        }

        @Implementation
        protected void show() {
            shown++;
        }
    }

    /** With a loaded interstitial the share buttons show it instead of sharing, on both tabs. */
    @Test
    @Config(shadows = LoadedAd.class)
    public void loadedInterstitialReplacesShare() {
        LoadedAd.shown = 0;
        // A favorite is added first so the Favorites tab has a list and a FAB menu to tap.
        tapFab(2);
        waitToast(R.string.favorites_add_result_info);
        for (int tab : new int[] {R.id.menu_quotes, R.id.menu_favorites}) {
            tab(tab, tab == R.id.menu_quotes ? QuotesFragment.class : FavoriteFragment.class);
            centred();
            for (int button : new int[] {0, 1, 3}) {
                tapFab(button);
            }
        }
        // Three share buttons on each of two tabs give 3 × 2 = 6 shows.
        assertEquals(6, LoadedAd.shown);
        // Showing the ad replaced every share, so no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Facebook, Instagram and system share are the sub buttons 0, 1 and 3 on both tabs. */
    private void assertShares(String quote) {
        ShadowActivity activity = shadowOf(main);
        // Starting from an empty queue makes each getNextStartedActivity read the intent of the
        // tap just made.
        activity.clearNextStartedActivities();
        tapFab(0);
        // Button 0 opens the Facebook SDK's own activity rather than a send intent.
        assertEquals("com.facebook.FacebookActivity", activity.getNextStartedActivity().getComponent().getClassName());
        tapFab(1);
        Intent instagram = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, instagram.getAction());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(quote, instagram.getStringExtra(Intent.EXTRA_TEXT));
        tapFab(3);
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Button 3 wraps the send intent in a system chooser, and the inner intent carries the
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(quote, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
