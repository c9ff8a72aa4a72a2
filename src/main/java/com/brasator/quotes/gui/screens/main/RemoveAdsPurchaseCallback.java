/*
 * Once billing is ready, starts a remove-ads purchase unless the inventory loaded at setup already
 * lists it as purchased, in which case it only logs. The purchase goes through the activity's
 * purchase flow, so its result reaches the listener created in MainScreen.initBilling.
 */
package com.brasator.quotes.gui.screens.main;

import com.blankj.utilcode.util.LogUtils;
import com.brasator.quotes.purchase.PurchaseProduct;

import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

class RemoveAdsPurchaseCallback extends Checkout.EmptyListener {

  final RemoveAdsClickListener clickListener;

  RemoveAdsPurchaseCallback(final RemoveAdsClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onReady(final BillingRequests purchase) {
    // The check uses the product captured when the listener was made, not a fresh inventory.
    if (clickListener.displayItems.getPurchaseInState(PurchaseProduct.REMOVE_ADS.getProductId(), Purchase.State.PURCHASED) != null) {
      LogUtils.i("Need to be consumed!");
    } else {
      purchase.purchase("inapp", PurchaseProduct.REMOVE_ADS.getProductId(), null, clickListener.billingClient.getPurchaseFlow());
    }
  }
}
