/*
 * Drives the Gallery tab against real files in the ImageSaver folder, which
 * WatermarkTest.removedFolder clears first. Two image files are written and the gallery is opened.
 * Each image is then shared and deleted through the floating menu, and the share intent and the
 * media-scanner broadcast must name the same Uri. The test then checks the empty view in three
 * cases: after the last delete, when the folder is missing, and when read permission is refused.
 * select switches tabs and waits for the new fragment's view. shareThenDelete returns the file it
 * acted on, so both calls can be compared with the two files written.
 */
package com.brasator.quotes.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brasator.quotes.AppDriver;
import com.brasator.quotes.R;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

/** The Gallery tab lists the saved images, shares and deletes them; empty view when none or denied. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Waits for the new fragment and also for its view, since callers look up views right after.
     */
    private static void select(MainScreen main, int tab) {
        Fragment before = AppDriver.content(main);
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(tab);
        AppDriver.waitUntil(() -> AppDriver.content(main) != before && AppDriver.content(main).getView() != null);
    }

    /** Shares the centred image through the FAB menu, then deletes it; returns its file. */
    private static File shareThenDelete(MainScreen main, FloatingMenuButton fab) {
        // The menu's items are read as the last two children of the FAB's parent: the
        // second-to-last is clicked for share, the last for delete.
        ViewGroup parent = (ViewGroup) fab.getParent();
        // Each item click needs the menu opened first, hence a FAB click before each one.
        fab.performClick();
        parent.getChildAt(parent.getChildCount() - 2).performClick();
        // The started activity is a chooser, and the actual send intent travels in its
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);

        fab.performClick();
        parent.getChildAt(parent.getChildCount() - 1).performClick();
        // The condition is already true, so this call is only a pass through AppDriver.waitUntil
        // before the broadcasts are read.
        AppDriver.waitUntil(() -> true);
        List<Intent> broadcasts = shadowOf(main.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked. It must be a media-scanner request for the very
        // Uri that was just shared, which ties the deletion to the shared file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(shared, scan.getData());
        // Rebuilds a File from the shared Uri's path so it can be compared with the files written.
        return new File(shared.getPath());
    }

    @Test
    public void galleryListsSharesAndDeletes() throws Exception {
        File folder = WatermarkTest.removedFolder();
        folder.mkdirs();
        File first = new File(folder, "1.jpg");
        File second = new File(folder, "2.jpg");
        Files.write(first.toPath(), WatermarkTest.png());
        Files.write(second.toPath(), WatermarkTest.png());
        MainScreen main = AppDriver.startMain().get();
        select(main, R.id.menu_gallery);
        ViewGroup carousel = main.findViewById(R.id.scrollView);
        AppDriver.waitUntil(() -> carousel.getChildCount() > 0);
        FloatingMenuButton fab = main.findViewById(R.id.fab_menu);
        assertTrue(fab.isShown());
        assertFalse(main.findViewById(R.id.parent_empty_view).isShown());

        // The results are compared as sets because the test does not fix which image is centred
        // first. The two calls must act on two different files.
        assertEquals(Set.of(first, second), Set.of(shareThenDelete(main, fab), shareThenDelete(main, fab)));
        assertFalse(first.exists() || second.exists());
        assertTrue(main.findViewById(R.id.parent_empty_view).isShown());
        assertFalse(fab.isShown());

        // Called again only to delete the now-empty folder; its return value is not needed.
        WatermarkTest.removedFolder(); // a missing folder lists nothing
        // Leaving the tab and coming back makes the gallery list the folder again.
        select(main, R.id.menu_quotes);
        select(main, R.id.menu_gallery);
        AppDriver.waitUntil(() -> main.findViewById(R.id.parent_empty_view).isShown());

        folder.mkdirs();
        Files.write(first.toPath(), WatermarkTest.png());
        // The file exists again, so an empty view after the refusal comes from the denial and not
        // from a missing folder.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        select(main, R.id.menu_quotes);
        select(main, R.id.menu_gallery);
        // Refuses the read-permission prompt that the re-entered gallery raises.
        AppDriver.answerPermissions(false, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(main.findViewById(R.id.parent_empty_view).isShown());
        assertEquals(0, main.<ViewGroup>findViewById(R.id.scrollView).getChildCount());
    }
}
