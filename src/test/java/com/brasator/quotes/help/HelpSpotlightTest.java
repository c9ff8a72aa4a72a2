/*
 * Checks the first-run help overlays, which are SpotlightView children of the window's decor view,
 * each found by its heading text. Quotes, Favorites and Watermark each show their overlay in turn.
 * The Watermark one must pass a tap through to the gallery tool under it, removing itself and
 * starting a chooser. Revisiting all three tabs and then idling must bring no new overlay. The
 * test advances the main looper's clock by hand through idleFor, and tap sends a down/up pair.
 */
package com.brasator.quotes.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasator.quotes.AppDriver;
import com.brasator.quotes.R;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wooplr.spotlight.SpotlightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The first-time help overlays of the Quotes, Favorites and Watermark tabs. */
@RunWith(RobolectricTestRunner.class)
public class HelpSpotlightTest {

    @Test
    public void eachScreenShowsItsOverlayOnceOverItsTarget() {
        MainScreen main = AppDriver.startMain().get();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);

        overlay(decor, main.getString(R.string.help_quotes_title));
        bar.setSelectedItemId(R.id.menu_favorites);
        overlay(decor, main.getString(R.string.help_favorites_title));
        bar.setSelectedItemId(R.id.menu_watermark);
        View watermark = overlay(decor, main.getString(R.string.help_watermark_title));
        // over its target: once shown, a tap over the gallery tool dismisses the overlay and opens the gallery
        idleFor(1200);
        tap(watermark, AppDriver.content(main).getView().findViewById(R.id.watermark_gallery));
        assertNull(watermark.getParent());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // Two overlays remain, those of quotes and favorites, because the tap removed the
        // watermark one.
        assertEquals(2, overlays(decor).size());

        // once only: back on each tab, no overlay comes again
        for (int tab : new int[] {R.id.menu_quotes, R.id.menu_favorites, R.id.menu_watermark}) {
            Fragment before = AppDriver.content(main);
            bar.setSelectedItemId(tab);
            // Waits for a new fragment with a view and, where that view has a fab_menu, for the
            // menu to be visible, so each tab is fully shown before the next switch.
            AppDriver.waitUntil(() -> {
                Fragment now = AppDriver.content(main);
                View menu = now == before || now.getView() == null ? null : now.getView().findViewById(R.id.fab_menu);
                return now != before && now.getView() != null && (menu == null || menu.getVisibility() == View.VISIBLE);
            });
        }
        // Gives any delayed overlay 1.5 s to appear; the count staying at 2 shows that none came.
        idleFor(1500);
        assertEquals(2, overlays(decor).size());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<View> overlays(ViewGroup decor) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SpotlightView) {
                found.add(decor.getChildAt(i));
            }
        }
        return found;
    }

    /** Waits for the overlay whose heading (first text) is the given one. */
    private static View overlay(ViewGroup decor, String heading) {
        View[] found = new View[1];
        AppDriver.waitUntil(() -> {
            for (View overlay : overlays(decor)) {
                // The heading is read as the first child of the overlay's first child, and the
                // casts fail if the overlay's layout differs.
                TextView text = (TextView) ((ViewGroup) ((ViewGroup) overlay).getChildAt(0)).getChildAt(0);
                // contentEquals compares with any CharSequence, such as styled text, without first
                // turning it into a String.
                if (heading.contentEquals(text.getText())) {
                    found[0] = overlay;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger down and up on the overlay (which fills the window), over the centre of the target. */
    private static void tap(View overlay, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event is aimed at the target's window position plus half its size, so a 100x40
            // view at (20,300) is tapped at (70,320). The events go to the overlay because it
            // covers the window.
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        }
    }
}
