/*
 * Looks up the fragment's carousel and menu views by id when constructed, and throws if either is
 * missing or has another type. It keeps the fragment so unbind can null both fields.
 */
package com.brasator.quotes.gui.fragments.quotes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.quotes.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

/**
 * Fills the fragment's carousel and menu fields from the inflated layout; unbind clears them.
 */
public class QuotesFragment_ViewBinding implements Unbinder {
  private QuotesFragment target;

  public QuotesFragment_ViewBinding(QuotesFragment target, View source) {
    this.target = target;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", DiscreteScrollView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingMenuButton.class);
  }

  @Override
  public void unbind() {
    QuotesFragment target = this.target;
    // The stored reference is dropped first, so after unbind this binder no longer refers to the
    // fragment.
    this.target = null;
    target.scrollView = null;
    target.fabMenu = null;
  }
}
