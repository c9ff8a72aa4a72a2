/*
 * Fills a quote row holder's image, description and author fields by looking each view up by id in
 * the row view and casting it to the AppCompat type the field declares.
 */
package com.brasator.quotes.gui.fragments.quotes.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

public class QuotesAdapter$ResourceHolder_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a row layout that lacks one of these ids fails here, with the
     * field name in the message.
     */
    public QuotesAdapter$ResourceHolder_ViewBinding(QuotesAdapter.ResourceHolder target, View source) {
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", AppCompatImageView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.item_author, "field 'itemAuthor'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // bound views are not released
    }
}
