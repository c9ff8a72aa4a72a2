/*
 * Starts the app to MainScreen and presses its bottom navigation and back key. assertTab checks,
 * for one menu id, the fragment class in the content container, the checked menu item, the
 * activity title and the label colour of every tab item. MainScreen reads the real clock, so the
 * back tests sleep instead of advancing Robolectric's clock.
 */
package com.brasator.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brasator.quotes.gui.fragments.favorite.FavoriteFragment;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.fragments.watermark.WatermarkFragment;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bottom navigation of MainScreen, its tab index per menu id and the 1.3 s back window. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void tabsSwapFragmentCheckTabSetTitleAndRecolourThenBackReturnsToQuotes() {
        MainScreen main = AppDriver.startMain().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertTab(main, bar, R.id.menu_quotes, QuotesFragment.class);

        // ids and fragments are parallel arrays: the tab at index i must show fragments[i].
        int[] ids = {R.id.menu_favorites, R.id.menu_watermark, R.id.menu_gallery};
        Class<?>[] fragments = {FavoriteFragment.class, WatermarkFragment.class, GalleryFragment.class};
        for (int i = 0; i < ids.length; i++) {
            bar.setSelectedItemId(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(main, bar, ids[i], fragments[i]);
        }

        // Back from any other tab goes to Quotes without finishing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(main, bar, R.id.menu_quotes, QuotesFragment.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnQuotesFinishesOnlyWithinOnePointThreeSeconds() throws InterruptedException {
        MainScreen main = AppDriver.startMain().get();
        String closeApp = main.getString(R.string.general_close_app);

        // The first back on Quotes only shows the close hint toast.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's ToastUtils shows its own view: the text sits in its android.R.id.message
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(closeApp, toast.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());

        // MainScreen reads the real System.currentTimeMillis (app classes are not instrumented).
        Thread.sleep(1400);
        // 1.4 s is past the 1.3 s window, so this press counts as a new first press: a second
        // toast and no finish.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This press comes at once after the previous one, inside the window, so the screen
        // finishes, and isFinishing is set without idling the looper.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void assertTab(MainScreen main, BottomNavigationView bar, int id, Class<?> fragment) {
        Fragment content = AppDriver.content(main);
        assertEquals(fragment, content.getClass());
        Menu menu = bar.getMenu();
        assertTrue(menu.findItem(id).isChecked());
        assertEquals(menu.findItem(id).getTitle(), main.getTitle());
        int selected = ContextCompat.getColor(main, R.color.bottom_view_selected_txt_color);
        int unselected = ContextCompat.getColor(main, R.color.bottom_view_un_selected_txt_color);
        // The bar's first child holds one view per menu item in menu order, so child i belongs to
        // item i.
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView label = items.getChildAt(i).findViewById(com.google.android.material.R.id.largeLabel);
            // The title is the failure message, so a wrong colour names its tab; only the given id
            // may use the selected colour.
            assertEquals(item.getTitle().toString(), item.getItemId() == id ? selected : unselected,
                    label.getCurrentTextColor());
        }
    }
}
