/*
 * Looks up the gallery fragment's empty view, carousel and floating menu by id in its root view
 * and assigns them to the fragment's fields, throwing if one is missing or has the wrong type.
 * unbind clears those three fields and drops the stored target, so the fragment no longer holds
 * views from a destroyed layout.
 */
package com.brasator.quotes.gui.fragments.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public class GalleryFragment_ViewBinding implements Unbinder {
    private GalleryFragment target;

    public GalleryFragment_ViewBinding(GalleryFragment galleryFragment, View view) {
        this.target = galleryFragment;
        galleryFragment.parentEmptyView = Utils.findRequiredView(view, R.id.parent_empty_view, "field 'parentEmptyView'");
        galleryFragment.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", DiscreteScrollView.class);
        galleryFragment.fabMenu = Utils.findRequiredViewAsType(view, R.id.fab_menu, "field 'fabMenu'", FloatingMenuButton.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before the field is nulled so its view fields can still be
        // cleared.
        GalleryFragment target = this.target;
        this.target = null;
        target.parentEmptyView = null;
        target.scrollView = null;
        target.fabMenu = null;
    }
}
