/*
 * Tests the bottom bar's remove-ads item against the Checkout billing library under Robolectric.
 * Left as it is, a tap must end in a logged SERVICE_NOT_CONNECTED error, with no activity, tab
 * change, bought flag or dialog. The second test puts a Billing in QuotesApp's licenseChecker
 * whose fallback inventory reports remove-ads as owned and whose verifier passes every purchase,
 * so the item is gone at start. It then feeds a purchase result to MainScreen.onActivityResult and
 * expects the bought flag and a restart dialog. useBilling runs before startMain so the screen
 * finds the test Billing.
 */
package com.brasator.quotes.gui.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.brasator.quotes.AppDriver;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.prefs.AdsPreferences;
import com.brasator.quotes.purchase.PurchaseProduct;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseVerifier;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** The remove-ads item. Checkout answers unpaid here; owned and paid come only from test-made Billings. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Minimal purchase JSON naming the remove-ads product. Both OwnedInventory and the fed-in
     * purchase result use it, so they describe the same product.
     */
    private static final String PURCHASE_JSON =
            "{\"productId\":\"" + PurchaseProduct.REMOVE_ADS.getProductId() + "\",\"purchaseTime\":1}";

    @Test
    public void unpaidTapStartsNoPurchase() {
        MainScreen main = AppDriver.startMain().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Cleared so errorLogged only sees errors logged after this tap.
        ShadowLog.clear();
        main.findViewById(R.id.menu_ads).performClick();
        // RemoveAdsPurchaseCallback asks for the purchase; with no Play Store the flow's listener logs the error
        AppDriver.waitUntil(() -> errorLogged("SERVICE_NOT_CONNECTED"));
        // The failed request must change nothing: no started activity, the quotes tab still
        // selected, no bought flag and no dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.menu_quotes, bar.getSelectedItemId());
        assertFalse(AdsPreferences.getInstance().isAdsPackBought());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownedRemovesTheItemAndAPurchaseOffersRestart() {
        useBilling(new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return "test";
            }

            @Override
            public Inventory getFallbackInventory(Checkout checkout, Executor onLoadExecutor) {
                // This fallback inventory is where the owned remove-ads purchase comes from in
                // this test.
                return new OwnedInventory();
            }

            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                // Passes the purchases on unchanged, so the empty signatures used here are
                // accepted.
                return (purchases, listener) -> listener.onSuccess(purchases);
            }
        });
        MainScreen main = AppDriver.startMain().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertNull(bar.getMenu().findItem(R.id.menu_ads));
        // Four items remain, because the remove-ads item is gone once the product is owned.
        assertEquals(4, bar.getMenu().size());
        assertEquals(R.id.menu_quotes, bar.getSelectedItemId());
        assertTrue(AdsPreferences.getInstance().isAdsPackBought());

        // a purchase: what the Play Store's purchase screen hands back to the activity
        AdsPreferences.getInstance().setAdsPackBought(false);
        // RESPONSE_CODE 0 is the store's OK answer. The empty signature passes only because the
        // verifier above accepts everything.
        main.onActivityResult(0xCAFE /* Checkout's purchase request code */, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PURCHASE_JSON).putExtra("INAPP_DATA_SIGNATURE", ""));
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AdsPreferences.getInstance().isAdsPackBought());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.purchase_restart),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // restart would end the process: close the dialog instead, so AlertDialogHelper shows later ones
        dialog.dismiss();
    }

    private static boolean errorLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Puts a test-made Billing where QuotesApp.getLicenseChecker() finds it, before MainScreen checks out. */
    private static void useBilling(Billing.Configuration configuration) {
        try {
            // The field is private and static (set with a null target), so reflection reaches it.
            // A missing field fails the test with an AssertionError.
            Field field = QuotesApp.class.getDeclaredField("licenseChecker");
            field.setAccessible(true);
            field.set(null, new Billing(RuntimeEnvironment.getApplication(), configuration));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes a constructor or method accessible and returns it, so each reflective call below stays
     * one expression.
     */
    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }

    /** Test-only fallback inventory: says remove-ads is owned (made with Checkout's package-private makers). */
    private static final class OwnedInventory implements Inventory {
        @Override
        public int load(Request request, Callback callback) {
            try {
                // Builds an inapp Product through its hidden constructor and gives it the one
                // purchase parsed from PURCHASE_JSON with an empty signature. It then adds the
                // product to a new Products and hands that to the callback before load returns.
                Product product = open(Product.class.getDeclaredConstructor(String.class, boolean.class)).newInstance("inapp", true);
                open(Product.class.getDeclaredMethod("setPurchases", List.class)).invoke(product, Collections.singletonList(
                        open(Purchase.class.getDeclaredMethod("fromJson", String.class, String.class)).invoke(null, PURCHASE_JSON, "")));
                Products products = open(Products.class.getDeclaredConstructor()).newInstance();
                open(Products.class.getDeclaredMethod("add", Product.class)).invoke(products, product);
                callback.onLoaded(products);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // The request id handed back. The cancel methods do nothing and isLoading is false
            // because loading finishes inside load.
            return 1;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void cancel(int id) {
        }

        @Override
        public boolean isLoading() {
            return false;
        }
    }
}
