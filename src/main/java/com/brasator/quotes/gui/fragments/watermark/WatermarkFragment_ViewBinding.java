package com.brasator.quotes.gui.fragments.watermark;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class WatermarkFragment_ViewBinding implements Unbinder {
    public WatermarkFragment_ViewBinding(WatermarkFragment target, View source) {
        // findRequiredView throws if the id is absent from the layout, naming the field in the
        // message.
        target.parentPhotoEditView = Utils.findRequiredView(source, R.id.parent_photo_edit_view, "field 'parentPhotoEditView'");
        target.parentEmptyView = Utils.findRequiredView(source, R.id.parent_empty_view, "field 'parentEmptyView'");
        // Only photoEditorView is cast; the other views are bound as plain View.
        target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
        target.toolText = Utils.findRequiredView(source, R.id.watermark_text, "field 'toolText'");
        target.toolQuote = Utils.findRequiredView(source, R.id.watermark_quote, "field 'toolQuote'");
        target.toolGallery = Utils.findRequiredView(source, R.id.watermark_gallery, "field 'toolGallery'");
        target.toolCamera = Utils.findRequiredView(source, R.id.watermark_camera, "field 'toolCamera'");
        target.toolEmoji = Utils.findRequiredView(source, R.id.watermark_emoji, "field 'toolEmoji'");
    }

    /**
     * Bound fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
        // bound views are not released
    }
}
