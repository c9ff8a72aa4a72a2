/*
 * Connects FavoriteFragment's three annotated fields to views of the inflated layout and clears
 * them again on unbind. Butterknife's findRequired calls throw if an id is absent or the view has
 * the wrong type.
 */
package com.brasator.quotes.gui.fragments.favorite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public class FavoriteFragment_ViewBinding implements Unbinder {
    private FavoriteFragment target;

    public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
        this.target = target;
        target.parentEmptyView = Utils.findRequiredView(source, R.id.parent_empty_view, "field 'parentEmptyView'");
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView, "field 'scrollView'", DiscreteScrollView.class);
        target.fabMenu = Utils.findRequiredViewAsType(source,R.id.fab_menu, "field 'fabMenu'", FloatingMenuButton.class);
    }

    @Override
    public void unbind() {
        FavoriteFragment target = this.target;
        // After unbind the fragment's view fields are null until views are bound again.
        this.target = null;
        target.parentEmptyView = null;
        target.scrollView = null;
        target.fabMenu = null;
    }
}
