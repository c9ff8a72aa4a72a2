/*
 * Starts the app's main screen under Robolectric, waits until the quote carousel is visible and
 * holds at least one row, then prints the screen title, the name of the selected bottom-navigation
 * tab and the text of up to three quotes. It asserts nothing; its only output is the printed
 * lines.
 */
package com.brasator.quotes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.quotes.gui.screens.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (Robolectric) and prints what the main screen shows. Run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainScreen main = AppDriver.startMain().get();
        RecyclerView carousel = main.findViewById(R.id.scrollView);
        // The rows are filled after start, so reading children before this wait could find an
        // empty carousel.
        AppDriver.waitUntil(() -> carousel.getVisibility() == View.VISIBLE && carousel.getChildCount() > 0);
        System.out.println("Title: " + main.getTitle());
        int selected = main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(
                R.id.bottom_navigation).getSelectedItemId();
        // getSelectedItemId gives a resource id, and getResourceEntryName turns it into its id
        // name, such as menu_quotes for R.id.menu_quotes.
        System.out.println("Selected tab: " + main.getResources().getResourceEntryName(selected));
        // Math.min caps the loop at three rows and also at the number of children, so a carousel
        // with two rows prints two.
        for (int i = 0; i < Math.min(3, carousel.getChildCount()); i++) {
            View row = carousel.getChildAt(i);
            TextView text = row.findViewById(R.id.item_description);
            TextView author = row.findViewById(R.id.item_author);
            // The author is added only when its view is visible, so a quote whose author view is
            // hidden prints with no dash.
            System.out.println("Quote: " + text.getText()
                    + (author.getVisibility() == View.VISIBLE ? " - " + author.getText() : ""));
        }
    }
}
