/*
 * Binds a gallery row holder's itemImage field to the row's item_image view, and unbind leaves
 * that field as it is.
 */
package com.brasator.quotes.gui.fragments.gallery.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;

public class GalleryAdapter$ResourceHolder_ViewBinding implements Unbinder {
  public GalleryAdapter$ResourceHolder_ViewBinding(GalleryAdapter.ResourceHolder target, View source) {
    // ButterKnife's findRequiredViewAsType throws if item_image is absent from the row or is not
    // an AppCompatImageView.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
