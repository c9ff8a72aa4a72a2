/*
 * Puts a favorite row's image, quote text and author views into the holder's fields by looking
 * each one up by id in the inflated row. A lookup throws if the view is missing or has another
 * type. unbind does nothing, so the holder keeps these references for as long as it lives.
 */
package com.brasator.quotes.gui.fragments.favorite.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

public class FavoriteAdapter$ResourceHolder_ViewBinding implements Unbinder {
    public FavoriteAdapter$ResourceHolder_ViewBinding(FavoriteAdapter.ResourceHolder holder, View view) {
        holder.itemImage = Utils.findRequiredViewAsType(view, R.id.item_image, "field 'itemImage'", AppCompatImageView.class);
        holder.itemDescription = Utils.findRequiredViewAsType(view, R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        holder.itemAuthor = Utils.findRequiredViewAsType(view, R.id.item_author, "field 'itemAuthor'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
