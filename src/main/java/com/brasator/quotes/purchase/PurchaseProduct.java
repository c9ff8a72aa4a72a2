/*
 * Lists the in-app purchase products, each constant supplying its own store product identifier.
 */
package com.brasator.quotes.purchase;

public enum PurchaseProduct {

    REMOVE_ADS {
        @Override
        public String getProductId() {
            return "com.brasator.quotes.remove.ads";
        }
    };

    public abstract String getProductId();

}
