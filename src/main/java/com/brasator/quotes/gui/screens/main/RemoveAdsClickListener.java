/*
 * Click handler for the remove-ads menu item that holds the Checkout client and the loaded in-app
 * product. On click, if the client exists, it waits for billing readiness with a
 * RemoveAdsPurchaseCallback that reads both fields, and it always reports the click as handled.
 */
package com.brasator.quotes.gui.screens.main;

import android.view.MenuItem;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Inventory;

class RemoveAdsClickListener implements MenuItem.OnMenuItemClickListener {

  final Inventory.Product displayItems;

  final ActivityCheckout billingClient;

  RemoveAdsClickListener(final MainScreen screen, final ActivityCheckout billingClient, final Inventory.Product displayItems) {
    this.billingClient = billingClient;
    this.displayItems = displayItems;
  }

  @Override
  public boolean onMenuItemClick(final MenuItem menuItem) {
    if (billingClient != null) {
      billingClient.whenReady(new RemoveAdsPurchaseCallback(this));
    }
    return true;
  }
}
