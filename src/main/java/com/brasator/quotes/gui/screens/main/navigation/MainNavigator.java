/*
 * Wires the main screen's bottom navigation bar to a fragment container. A selected tab id is
 * resolved to a menu item and mapped to a fragment type. A new fragment of that type replaces the
 * one in navigation_content, unless one of that type is already there. After a replacement the tab
 * is checked by position, the activity title is set from the item's title, and every tab is
 * recoloured from its checked state. The constructor takes the fragment manager and the bar from
 * the activity; setUp then installs the listener before selecting the first tab, so that first
 * selection takes the same path as a tap.
 */
package com.brasator.quotes.gui.screens.main.navigation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.ui.base.FragmentHost;
import com.brasator.quotes.gui.fragments.favorite.FavoriteFragment;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.fragments.quotes.QuotesFragment;
import com.brasator.quotes.gui.fragments.watermark.WatermarkFragment;

public class MainNavigator {

    /**
     * Host activity; its title is replaced with the title of each tab that gets a new fragment.
     */
    private Activity activity;
    /**
     * Taken from the activity once in the constructor and handed to each navigation step.
     */
    private FragmentManager fragmentManager;

    /**
     * Found by id in the activity's layout and null if that layout has no bottom_navigation view;
     * most methods below check it for null before using it.
     */
    private BottomNavigationView bottomNavigation;


    /**
     * The activity must implement FragmentHost, or the cast throws ClassCastException. Its content
     * view should already be set, so that findViewById can find the bar.
     */
    public MainNavigator(Activity activity) {
        this.activity = activity;

        fragmentManager = ((FragmentHost) activity).getSupportFragmentManager();
        bottomNavigation = activity.findViewById(R.id.bottom_navigation);
    }

    private Activity getActivity() {
        return activity;
    }

    private FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    // Position of the menu entry inside the bottom bar
    private int getTabIndex(int menuId) {
        // Positions follow the bar's menu order: for example, menu_gallery gives 3, which
        // commitFragment passes to menu.getItem(3). Any other id, menu_quotes included, gives 0,
        // the first tab.
        switch (menuId) {
            case R.id.menu_favorites:
                return 1;
            case R.id.menu_watermark:
                return 2;
            case R.id.menu_gallery:
                return 3;
            case R.id.menu_ads:
                return 4;
        }

        return 0;
    }

    /**
     * Listener body: resolves menuId to a menu item, decides whether a new fragment is needed and
     * commits it. It returns true on every path, which tells the bar to show the item as selected.
     */
    private boolean handleNavigation(BottomNavigationView navigation, FragmentManager fragmentManager, int menuId) {
        // Without a bar or a fragment manager there is nothing to swap, but the selection is still
        // accepted.
        if (navigation == null || fragmentManager == null) {
            return true;
        }

        // The fragment now in the container, used to skip re-creating a tab that is already shown.
        Fragment selectedFragment = fragmentManager.findFragmentById(R.id.navigation_content);
        // For an id inside a submenu this returns the parent item, so the switch below runs on the
        // parent's id.
        MenuItem menuItem = findMenuItem(navigation, menuId);

        if (menuItem != null) {
            switch (menuItem.getItemId()) {
                case R.id.menu_quotes:
                    if (!(selectedFragment instanceof QuotesFragment)) {
                        selectedFragment = new QuotesFragment();
                    } else {
                        // Reselecting the tab already shown clears the candidate, so no
                        // transaction runs and the existing fragment keeps its state; the three
                        // cases below follow the same rule.
                        selectedFragment = null;
                    }
                    break;

                case R.id.menu_favorites:
                    if (!(selectedFragment instanceof FavoriteFragment)) {
                        selectedFragment = new FavoriteFragment();
                    } else {
                        selectedFragment = null;
                    }
                    break;

                case R.id.menu_watermark:
                    if (!(selectedFragment instanceof WatermarkFragment)) {
                        selectedFragment = new WatermarkFragment();
                    } else {
                        selectedFragment = null;
                    }
                    break;

                case R.id.menu_gallery:
                    if (!(selectedFragment instanceof GalleryFragment)) {
                        selectedFragment = new GalleryFragment();
                    } else {
                        selectedFragment = null;
                    }
                    break;

                case R.id.menu_ads:
                    // The ads entry never loads a fragment, so it gets no transaction and no title
                    // change.
                    selectedFragment = null;
                    // Checked here as well, so the tabs are recoloured by the new selection.
                    menuItem.setChecked(true);
                    updateItemColors(navigation);
                    break;
            }
        }

        // The switch leaves null for a tab already shown and for the ads entry; only a non-null
        // fragment is committed.
        if (selectedFragment != null) {
            commitFragment(navigation, fragmentManager, menuItem, selectedFragment);
        }

        return true;
    }

    /**
     * The fragment manager is read through its getter on each selection rather than captured when
     * the listener is made.
     */
    private void setupNavigationListener(final BottomNavigationView navigation) {
        if (navigation != null) {
            navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    return handleNavigation(navigation, getFragmentManager(), menuItem.getItemId());
                }
            });
        }
    }

    /**
     * Setting the selected id makes the bar call the installed listener, so this runs
     * handleNavigation just like a tap.
     */
    private void selectQuotesTab() {
        getBottomNavigation().setSelectedItemId(R.id.menu_quotes);
    }

    /**
     * Expects the bar's first child to be its menu view and each child of that to be an item view;
     * the casts throw otherwise. Each item gets the selected or unselected icon tint and text
     * colour according to its menu item's checked flag, with the colours loaded from the
     * application context.
     */
    private void updateItemColors(final BottomNavigationView navigation) {
        if (navigation != null) {
            ViewGroup navView = (BottomNavigationMenuView) navigation.getChildAt(0);

            for (int i = 0; i < navView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) navView.getChildAt(i);

                if (item.getItemData().isChecked()) {
                    ColorStateList colorIcon = androidx.core.content.ContextCompat.getColorStateList(QuotesApp.getAppContext(), R.color.bottom_view_selected_icon_color);
                    ColorStateList colorText = androidx.core.content.ContextCompat.getColorStateList(QuotesApp.getAppContext(), R.color.bottom_view_selected_txt_color);
                    item.setIconTintList(colorIcon);
                    item.setTextColor(colorText);

                } else {
                    ColorStateList colorIcon = androidx.core.content.ContextCompat.getColorStateList(QuotesApp.getAppContext(), R.color.bottom_view_un_selected_icon_color);
                    ColorStateList colorText = androidx.core.content.ContextCompat.getColorStateList(QuotesApp.getAppContext(), R.color.bottom_view_un_selected_txt_color);
                    item.setTextColor(colorText);
                    item.setIconTintList(colorIcon);
                }
            }
        }
    }

    private void setLabelVisibility(BottomNavigationView navigation, boolean autoLabels) {
        if (navigation != null) {
            BottomNavigationMenuView navView = (BottomNavigationMenuView) navigation.getChildAt(0);
            // 1 always shows the labels, -1 leaves it to the view
            navView.setLabelVisibilityMode(!autoLabels ? 1 : -1);
            // Rebuilds the item views so that the new label mode takes effect on them.
            navView.buildMenuView();
        }
    }

    /**
     * Replaces the container content, checks the tab at getTabIndex's position and sets the title.
     * Any exception in those steps is logged and swallowed, and the colours are refreshed in
     * either case.
     */
    private void commitFragment(BottomNavigationView navigation, FragmentManager fragmentManager, MenuItem menuItem, Fragment selectedFragment) {
        if (navigation != null && fragmentManager != null && selectedFragment != null) {
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.navigation_content, selectedFragment);
                // commit only schedules the transaction; the fragment is attached later on the
                // main thread.
                fragmentTransaction.commit();

                // Checking by position relies on getTabIndex matching the menu order, and the
                // recolouring below reads these checked flags.
                navigation.getMenu().getItem(getTabIndex(menuItem.getItemId())).setChecked(true);
                getActivity().setTitle(menuItem.getTitle());
            } catch (Exception e) {
                com.blankj.utilcode.util.LogUtils.e(e.getMessage());
            }

            updateItemColors(navigation);
        }
    }

    public BottomNavigationView getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * Searches the top-level items and one level of submenus; a match inside a submenu returns
     * that submenu's parent item. Returns null when the bar is null or nothing matches.
     */
    public MenuItem findMenuItem(BottomNavigationView bottomNavigation, int menuId) {
        if (bottomNavigation != null) {
            Menu menu = bottomNavigation.getMenu();

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);

                if (item.getItemId() == menuId) {
                    return item;
                }

                if (item.getSubMenu() != null) {
                    SubMenu subMenu = item.getSubMenu();

                    for (int z = 0; z < subMenu.size(); z++) {
                        if (subMenu.getItem(z).getItemId() == menuId) {
                            return item;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Colours are applied once before any selection, and labels are set to always show. The
     * listener must be in place before selectQuotesTab, so that the initial selection loads
     * QuotesFragment through handleNavigation.
     */
    public void setUp() {
        setupNavigationListener(getBottomNavigation());
        updateItemColors(getBottomNavigation());
        setLabelVisibility(getBottomNavigation(), false);
        selectQuotesTab();
    }
}
