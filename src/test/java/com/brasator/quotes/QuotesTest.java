/*
 * Checks the carousel on the Quotes tab. Every bound row must be a bundled quote in quote marks,
 * with its author shown only when non-empty, and the positions must repeat every 25. The reload
 * menu either swaps in a new adapter or, with no active network, keeps the old one and shows the
 * connection-down dialog. shownCarousel waits until the first load has shown rows.
 */
package com.brasator.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.google.gson.Gson;

import data.model.QuoteData;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    private static RecyclerView shownCarousel(MainScreen main) {
        RecyclerView carousel = main.findViewById(R.id.scrollView);
        AppDriver.waitUntil(() -> carousel.getVisibility() == View.VISIBLE && carousel.getChildCount() > 0);
        return carousel;
    }

    /** 25 bundled quotes in quote marks, the author shown only when there is one. */
    @Test
    public void carouselShowsTwentyFiveBundledQuotes() throws Exception {
        MainScreen main = AppDriver.startMain().get();
        assertTrue(AppDriver.content(main) instanceof QuotesFragment);
        RecyclerView carousel = shownCarousel(main);
        Map<String, String> authors = new HashMap<>();
        // The quotes are read with a plain Gson from the same asset and keyed by the quoted text,
        // as the row shows it.
        QuoteData data = new Gson().fromJson(new InputStreamReader(main.getAssets().open("quotes.json")), QuoteData.class);
        for (QuoteData.Quote q : data.getQuotes()) {
            authors.put("\"" + q.getText() + "\"", q.getAuthor());
        }
        // Fifty positions cover two rounds of 25, so each position can be compared with the one 25
        // later.
        String[] rows = new String[50];
        RecyclerView.Adapter adapter = carousel.getAdapter();
        // One holder of view type 0 is bound at each position in turn; positions past 25 must bind
        // too, because the carousel repeats.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(carousel, 0);
        for (int i = 0; i < rows.length; i++) {
            adapter.bindViewHolder(holder, i);
            String text = ((TextView) holder.itemView.findViewById(R.id.item_description)).getText().toString();
            TextView author = holder.itemView.findViewById(R.id.item_author);
            assertTrue(text, authors.containsKey(text));
            // An empty author must hide the author view, and any other author must show it.
            boolean hasAuthor = !authors.get(text).isEmpty();
            assertEquals(hasAuthor, author.getVisibility() == View.VISIBLE);
            rows[i] = text + "|" + (hasAuthor ? author.getText() : "");
            // With the author hidden the row reads "text|", which equals text + "|" + an empty
            // author.
            assertEquals(text + "|" + authors.get(text), rows[i]);
        }
        // The carousel repeats the list: 25 quotes (not 1 or 5, which 25 also repeats after).
        for (int i = 0; i < 25; i++) {
            assertEquals(rows[i], rows[i + 25]);
        }
        // Period 5 would leave at most 5 distinct rows among the 50, so more than 5 distinct rows
        // rules it out, and period 1 with it.
        assertTrue(new HashSet<>(Arrays.asList(rows)).size() > 5);
    }

    /** Reload loads new quotes when connected; offline it keeps them and shows the connection-down dialog. */
    @Test
    public void reloadNeedsConnection() {
        MainScreen main = AppDriver.startMain().get();
        RecyclerView carousel = shownCarousel(main);
        RecyclerView.Adapter first = carousel.getAdapter();
        shadowOf(main).clickMenuItem(R.id.action_reload);
        // A new adapter instance marks a finished reload, so waiting for it also waits for the
        // load's background work.
        AppDriver.waitUntil(() -> carousel.getAdapter() != first && carousel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_menu).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the shadow ConnectivityManager reports the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView.Adapter second = carousel.getAdapter();
        shadowOf(main).clickMenuItem(R.id.action_reload);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.conn_down_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Offline, the reload never replaced the quotes.
        assertSame(second, carousel.getAdapter());
        assertEquals(View.VISIBLE, carousel.getVisibility());
        // The positive button only closes the dialog, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> !dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
