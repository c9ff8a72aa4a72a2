/*
 * Assigns WatermarkFragment's eight view fields by looking each id up in the inflated layout, and
 * unbind sets them back to null.
 */
package com.brasator.quotes.gui.fragments.watermark;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class WatermarkFragment_ViewBinding implements Unbinder {
    /**
     * Kept between binding and unbind; unbind sets it to null before clearing the fragment's
     * fields.
     */
    private WatermarkFragment target;

    /**
     * Each lookup is required, so a layout without any of these ids fails here with the field name
     * rather than later, when the view is used; only photoEditorView is checked against a specific
     * type.
     */
    public WatermarkFragment_ViewBinding(WatermarkFragment target, View source) {
        this.target = target;
        target.parentPhotoEditView = Utils.findRequiredView(source, R.id.parent_photo_edit_view, "field 'parentPhotoEditView'");
        target.parentEmptyView = Utils.findRequiredView(source, R.id.parent_empty_view, "field 'parentEmptyView'");
        target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
        target.toolText = Utils.findRequiredView(source, R.id.watermark_text, "field 'toolText'");
        target.toolQuote = Utils.findRequiredView(source, R.id.watermark_quote, "field 'toolQuote'");
        target.toolGallery = Utils.findRequiredView(source, R.id.watermark_gallery, "field 'toolGallery'");
        target.toolCamera = Utils.findRequiredView(source, R.id.watermark_camera, "field 'toolCamera'");
        target.toolEmoji = Utils.findRequiredView(source, R.id.watermark_emoji, "field 'toolEmoji'");
    }

    /**
     * Clears the bound fields, so the destroyed view tree is not kept.
     */
    @Override
    public void unbind() {
        // Reads the target into a local because the field is nulled next, before the views are
        // cleared.
        WatermarkFragment target = this.target;
        this.target = null;
        target.parentPhotoEditView = null;
        target.parentEmptyView = null;
        target.photoEditorView = null;
        target.toolText = null;
        target.toolQuote = null;
        target.toolGallery = null;
        target.toolCamera = null;
        target.toolEmoji = null;
    }
}
