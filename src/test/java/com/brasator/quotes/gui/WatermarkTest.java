/*
 * Drives the Watermark tab's editor through four steps: getting an image by camera or by gallery
 * pick, adding text, a quote and an emoji to it, and saving it as a JPEG into the ImageSaver
 * folder. Helpers open the tab, make a blank 40x30 PNG, feed back a camera result, open a tool's
 * dialog and press OK, and list what the editor holds. GalleryTest reuses png and removedFolder.
 * Without an image the tools show a toast and no dialog, so the tool and save tests take a photo
 * first.
 */
package com.brasator.quotes.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasator.quotes.AppDriver;
import com.brasator.quotes.R;
import com.brasator.quotes.decoration.GridSpacingDecoration;
import com.brasator.quotes.gui.fragments.gallery.GalleryFragment;
import com.brasator.quotes.gui.fragments.watermark.WatermarkFragment;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.brasator.quotes.image.ImageSaver;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** The Watermark tab: an image into the editor, the text, quote and emoji tools, Save. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    /**
     * Waits for both the fragment type and its view, since callers look up editor views right
     * after.
     */
    static MainScreen openWatermark() {
        MainScreen main = AppDriver.startMain().get();
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.menu_watermark);
        AppDriver.waitUntil(() -> AppDriver.content(main) instanceof WatermarkFragment
                && AppDriver.content(main).getView() != null);
        return main;
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses a 40x30 ARGB bitmap at quality 100. The pixels don't matter, only that the
        // bytes decode as an image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The camera tool's photo: result 3000 with a "data" bitmap. */
    static PhotoEditorView takePhoto(MainScreen main) {
        // The camera tool must start an image-capture activity; the test then stands in for the
        // camera by handing back a result.
        main.findViewById(R.id.watermark_camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result is matched to the capture intent just started, and its "data" extra carries
        // the bitmap the editor is to show.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The condition is already true, so this call is only a pass through AppDriver.waitUntil
        // before the editor view is read.
        AppDriver.waitUntil(() -> true);
        return main.findViewById(R.id.photoEditorView);
    }

    private static void assertImageShown(MainScreen main, boolean shown) {
        // The three checks must agree. With an image, the source drawable is set, the empty view
        // is hidden and Save is visible; without one, all three are the reverse.
        assertEquals(shown, main.<PhotoEditorView>findViewById(R.id.photoEditorView).getSource().getDrawable() != null);
        assertEquals(!shown, main.findViewById(R.id.parent_empty_view).isShown());
        assertEquals(shown, main.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_save).isVisible());
    }

    /** Taps a tool or the Save item and returns the dialog that then shows. */
    private static AlertDialog open(MainScreen main, int tool) {
        // Keeps the latest dialog so the wait below can tell a newly opened dialog from an older
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Save is a toolbar menu item, not a view, so it is clicked through the activity's shadow
        // instead of performClick.
        if (tool == R.id.action_save) {
            shadowOf(main).clickMenuItem(tool);
        } else {
            main.findViewById(tool).performClick();
        }
        // Besides being new, the dialog must be an AlertDialog and showing, since the cast and the
        // button lookups that follow need both.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> true);
    }

    /** The texts and emojis on the image (text#colour), in the order added. */
    private static List<String> added(ViewGroup editor) {
        List<String> out = new ArrayList<>();
        // Children with no tvPhotoEditorText view, such as the base image, are skipped. The colour
        // is the ARGB int in hex, so opaque white gives ffffffff.
        for (int i = 0; i < editor.getChildCount(); i++) {
            TextView text = editor.getChildAt(i).findViewById(R.id.tvPhotoEditorText);
            if (text != null) {
                out.add(text.getText() + "#" + Integer.toHexString(text.getCurrentTextColor()));
            }
        }
        return out;
    }

    @Test
    public void pickedImageShownPhotoNeedsPermission() {
        MainScreen main = openWatermark();
        // With no image yet, each of the three tools only shows the empty-image toast, and the
        // assertNull after the loop confirms that none opened a dialog.
        for (int tool : new int[] {R.id.watermark_text, R.id.watermark_quote, R.id.watermark_emoji}) {
            // Reset before each click so the wait sees this tool's toast and not the previous one.
            ShadowToast.reset();
            main.findViewById(tool).performClick();
            AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(main.getString(R.string.watermark_empty_info), ShadowToast.getLatestToast().getView()
                    .<TextView>findViewById(android.R.id.message).getText().toString());
        }
        assertNull(ShadowDialog.getLatestDialog());
        // a new install: the camera tool asks for both permissions; refused, no camera, allowed, the camera
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Denied first so the camera click has to ask. The false pass refuses and expects no
        // started activity; the true pass allows and expects the capture intent.
        shadowOf(main.getApplication()).denyPermissions(asked);
        for (boolean allow : new boolean[] {false, true}) {
            main.findViewById(R.id.watermark_camera).performClick();
            AppDriver.answerPermissions(allow, asked);
            Intent capture = shadowOf(main).getNextStartedActivity();
            // A missing started activity maps to a null action, so one assertEquals covers both
            // outcomes.
            assertEquals(allow ? MediaStore.ACTION_IMAGE_CAPTURE : null, capture == null ? null : capture.getAction());
        }
        Uri image = Uri.parse("content://media/external/images/1");
        // Serves the PNG bytes under the content Uri, so the editor can open the picked image
        // through the content resolver.
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png()));
        // a cancelled pick first, then a picked image
        for (Intent picked : new Intent[] {null, new Intent().setData(image)}) {
            assertImageShown(main, false);
            main.findViewById(R.id.watermark_gallery).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("image/*", pick.getType());
            // The null intent goes back as RESULT_CANCELED and must leave the editor empty, which
            // the next pass's assertImageShown checks. The real intent goes back as RESULT_OK and
            // must show the image.
            shadowOf(main).receiveResult(chooser, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
            AppDriver.waitUntil(() -> true);
        }
        assertImageShown(main, true);
    }

    @Test
    public void toolsAddTextQuoteAndEmoji() {
        MainScreen main = openWatermark();
        PhotoEditorView editor = takePhoto(main);
        assertImageShown(main, true);
        AlertDialog text = open(main, R.id.watermark_text);
        // Whitespace-only input: the OK press must add nothing to the editor.
        text.<EditText>findViewById(R.id.text_input).setText("   ");
        ok(text);
        assertEquals(List.of(), added(editor));

        text = open(main, R.id.watermark_text);
        text.<EditText>findViewById(R.id.text_input).setText(" Hello ");
        ColorPickerView picker = text.findViewById(R.id.color_picker_view);
        // A down and an up at the picker's bottom-right corner pick a colour. assertNotEquals then
        // makes sure it is not white, so the colour check below can tell the picked colour from
        // white.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.getWidth() - 1, picker.getHeight() - 1, 0));
        }
        int picked = picker.getSelectedColor();
        assertNotEquals(Color.WHITE, picked);
        ok(text);
        // The spaces around Hello are gone, and the text carries the picked colour.
        assertEquals(List.of("Hello#" + Integer.toHexString(picked)), added(editor));

        AlertDialog quote = open(main, R.id.watermark_quote);
        String shown = quote.<TextView>findViewById(R.id.quote_item).getText().toString();
        // The quote must be in double quotes, optionally followed by a blank line and more text.
        // The (?s) flag lets the dot match line breaks.
        assertTrue(shown, shown.matches("(?s)\"[^\"]+\"(\n\n.+)?"));
        ok(quote);
        // Index 1, because the quote is the second item added, after Hello.
        assertTrue(added(editor).get(1).startsWith(shown + "#"));

        AlertDialog emoji = open(main, R.id.watermark_emoji);
        RecyclerView grid = emoji.findViewById(R.id.recycler_view);
        // The expected offset string below assumes four columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // each column takes its share of the 4 px gaps ([left,top][right,bottom]); only the first row has a top
        StringBuilder offsets = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            Rect rect = new Rect();
            // getItemOffsets is called directly with a fresh State, so the offsets come from the
            // decoration alone and not from a layout pass.
            grid.getItemDecorationAt(0).getItemOffsets(rect, grid.getChildAt(i), grid, new RecyclerView.State());
            offsets.append(rect.toShortString());
        }
        // The values fit left = 4 - column*4/4 and right = (column+1)*4/4. For example, column 2
        // gets left 4-2=2 and right 3*4/4=3, giving [2,4][3,4]. Items 4 to 7 form the second row,
        // so their top is 0.
        assertEquals("[4,4][1,4][3,4][2,4][2,4][3,4][1,4][4,4][4,0][1,4][3,0][2,4][2,0][3,4][1,0][4,4]", offsets.toString());
        // Tapping the second emoji must close the dialog and add that emoji, which is entry 1 of
        // R.array.emojis.
        grid.getChildAt(1).performClick();
        AppDriver.waitUntil(() -> true);
        assertFalse(emoji.isShowing());
        // Index 2, because the emoji is the third item added, after the text and the quote.
        assertTrue(added(editor).get(2).startsWith(main.getResources().getStringArray(R.array.emojis)[1] + "#"));
    }

    /**
     * Empties and deletes the ImageSaver folder, then returns it. A missing path lists nothing,
     * and a plain file at that path is not listed but is deleted by the final delete.
     */
    static File removedFolder() {
        File folder = new File(ImageSaver.getInstance().getFolderPath());
        for (File file : folder.isDirectory() ? folder.listFiles() : new File[0]) {
            file.delete();
        }
        folder.delete();
        return folder;
    }

    @Test
    public void saveNeedsPermissionReportsFailureWritesJpeg() throws Exception {
        MainScreen main = openWatermark();
        takePhoto(main);
        File folder = removedFolder();
        // Only write permission is refused. The refusal below must leave no new dialog and no
        // folder.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(main).clickMenuItem(R.id.action_save);
        AppDriver.answerPermissions(false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // assertSame shows that no dialog opened since the click, so nothing was saved or
        // reported.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(folder.exists());

        AppDriver.grantPermissions();
        Files.write(folder.toPath(), new byte[1]); // a file where the folder belongs: the write fails
        // The failed write must surface as an error dialog titled with general_error_title.
        AlertDialog error = open(main, R.id.action_save);
        assertEquals(main.getString(R.string.general_error_title),
                error.<TextView>findViewById(R.id.alertTitle).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> !error.isShowing());
        // Removes the blocking file so the next save can create the folder.
        assertTrue(folder.delete());

        AlertDialog done = open(main, R.id.action_save);
        assertEquals(main.getString(R.string.watermark_save_success_message),
                done.<TextView>findViewById(android.R.id.message).getText().toString());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d{13}\\.jpg"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        // The first two bytes, joined big-endian, must be 0xFFD8, the JPEG start marker. For
        // example, bytes FF D8 give (0xFF<<8)|0xD8 = 0xFFD8; the & 0xFF undoes Java's signed
        // bytes, which would read FF as -1.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);

        // OK on the success dialog moves to the Gallery tab, and both the content fragment and the
        // selected bottom item must follow.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> AppDriver.content(main) instanceof GalleryFragment);
        assertEquals(R.id.menu_gallery,
                main.<BottomNavigationView>findViewById(R.id.bottom_navigation).getSelectedItemId());
    }
}
