package com.brasator.quotes.gui.screens.main;

import android.view.MenuItem;

import i.c.a.a.a_2;
import i.c.a.a.v;

/**
 * Menu listener that starts the remove-ads flow through the billing client.
 */
class RemoveAdsClickListener implements MenuItem.OnMenuItemClickListener {

  final v.b_2 displayItems;

  final a_2 billingClient;

  RemoveAdsClickListener(final MainScreen screen, final a_2 billingClient, final v.b_2 displayItems) {
    this.billingClient = billingClient;
    this.displayItems = displayItems;
  }

  @Override
  public boolean onMenuItemClick(final MenuItem menuItem) {
    if (billingClient != null) {
      billingClient.h(new RemoveAdsPurchaseCallback(this));
    }
    // Returns true even when there is no billing client, so the click is consumed either way.
    return true;
  }
}
