package com.brasator.quotes.gui.screens.main;

import com.blankj.utilcode.util.c_2;
import com.brasator.quotes.purchase.PurchaseProduct;

import i.c.a.a.e0;
import i.c.a.a.h_2;
import i.c.a.a.m;

/**
 * Decides whether to start a remove-ads purchase, using the item list and client held by the click
 * listener.
 */
class RemoveAdsPurchaseCallback extends m.c_2 {

  final RemoveAdsClickListener clickListener;

  RemoveAdsPurchaseCallback(final RemoveAdsClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void b(final h_2 purchase) {
    // If the product is already in PURCHASED state, this only logs and no new purchase starts.
    if (clickListener.displayItems.a(PurchaseProduct.REMOVE_ADS.getProductId(), e0.a_2.PURCHASED) != null) {
      c_2.s("Need to be consumed!");
    } else {
      purchase.a("inapp", PurchaseProduct.REMOVE_ADS.getProductId(), null, clickListener.billingClient.m());
    }
  }
}
