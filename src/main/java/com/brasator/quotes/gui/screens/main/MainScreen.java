/*
 * Hosts the main bottom-navigation screen and wires in-app billing for the remove-ads product.
 * onCreate sets up the toolbar and the MainNavigator, starts the Checkout client, registers its
 * purchase flow and loads the inventory. Only when the inventory arrives is navigation set up and
 * the remove-ads item either removed or given a purchase click listener. onActivityResult forwards
 * purchase results to Checkout. EventBus MainIndex events switch tabs, and back first returns to
 * the quotes tab, then needs a second press within 1.3 seconds to close.
 */
package com.brasator.quotes.gui.screens.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.purchase.PurchaseProduct;
import com.brasator.quotes.prefs.AdsPreferences;
import com.brasator.quotes.gui.screens.SplashScreen;
import com.brasator.quotes.gui.screens.main.navigation.MainNavigator;
import com.brasator.quotes.gui.screens.main.state.MainIndex;
import com.brasator.quotes.ui.base.FragmentHost;
import com.brasator.quotes.dialog.AlertDialogHelper;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Inventory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainScreen extends FragmentHost {

  private MainNavigator navigation;

  private ActivityCheckout billingClient;

  /**
   * Time in ms of the last back press on the quotes tab. It starts at 0, so the first such press
   * always only shows the toast.
   */
  private long lastBackPressed = 0;

  private void initBilling() {
    billingClient = Checkout.forActivity(this, QuotesApp.getInstance().getLicenseChecker());
    billingClient.start();
    billingClient.createPurchaseFlow(new RequestListener<Purchase>() {
      @Override
      public void onError(final int errorCode, final Exception error) {
        // Purchase errors are only logged; the user sees no message.
        LogUtils.e(error.getMessage());
      }

      @Override
      public void onSuccess(final Purchase purchase) {
        // The bought flag is saved before the alert, so it persists even if restart is never
        // tapped.
        AdsPreferences.getInstance().setAdsPackBought(true);
        final AlertDialogHelper alertDialogHelper = AlertDialogHelper.getInstance();
        alertDialogHelper.showGeneralInfo(QuotesApp.getAppContext().getString(R.string.purchase_success));
        alertDialogHelper.addButton(QuotesApp.getAppContext().getString(R.string.purchase_restart), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
            // Schedule a relaunch of the app shortly, then kill the current process
            final Intent mStartActivity = new Intent(QuotesApp.getAppContext(), SplashScreen.class);
            final int mPendingIntentId = 123456;
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same id, so only
            // the newest relaunch is scheduled.
            final PendingIntent mPendingIntent = PendingIntent.getActivity(QuotesApp.getAppContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            final AlarmManager mgr = (AlarmManager) QuotesApp.getAppContext().getSystemService(Context.ALARM_SERVICE);
            // Without an alarm service the process still exits, but nothing relaunches it.
            if (mgr != null) {
              mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
            }
            System.exit(0);
          }
        });
        alertDialogHelper.show();
      }
    });
    final Inventory billingFlow = billingClient.makeInventory();
    final Inventory.Request skuDetailsParams = Inventory.Request.create();
    // Loads all purchases plus the remove-ads SKU under the "inapp" type, the same key that
    // setupRemoveAdsItem reads the product from.
    skuDetailsParams.loadAllPurchases();
    skuDetailsParams.loadSkus("inapp", PurchaseProduct.REMOVE_ADS.getProductId());
    billingFlow.load(skuDetailsParams, new Inventory.Callback() {
      @Override
      public void onLoaded(final Inventory.Products result) {
        // Navigation is first set up only here, once billing data exists; setupRemoveAdsItem may
        // call setUp again after changing the menu.
        getNavigation().setUp();
        setupRemoveAdsItem(getNavigation(), billingClient, result);
      }
    });
  }

  private void initNavigation() {
    navigation = new MainNavigator(this);
  }

  private void initToolbar() {
    final Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  private void setupRemoveAdsItem(final MainNavigator mainNavigator, final ActivityCheckout billingClient, final Inventory.Products purchasesResult) {
    final Inventory.Product displayItems = purchasesResult.get("inapp");
    MenuItem menuItem = null;
    if (mainNavigator != null) {
      // If the product is already owned, the flag is stored, the ads item is removed and
      // navigation is set up again. The lookup below then runs against a menu without that item.
      if (displayItems.isPurchased(PurchaseProduct.REMOVE_ADS.getProductId())) {
        AdsPreferences.getInstance().setAdsPackBought(true);
        mainNavigator.getBottomNavigation().getMenu().removeItem(R.id.menu_ads);
        mainNavigator.setUp();
      }
      menuItem = mainNavigator.findMenuItem(mainNavigator.getBottomNavigation(), R.id.menu_ads);
    }
    if (menuItem != null) {
      // The listener gets the same inventory product, so a click can tell whether a purchase
      // already exists.
      menuItem.setOnMenuItemClickListener(new RemoveAdsClickListener(this, billingClient, displayItems));
    }
  }

  @Override
  public List<AsyncTask> getAsyncTasks() {
    return null;
  }

  @Override
  public void initFromExtras(final Bundle savedInstanceState) {

  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (getBillingClient() != null) {
      getBillingClient().onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_screen);
    initToolbar();
    // initNavigation must come before initBilling, because the inventory callback calls setUp on
    // the navigator.
    initNavigation();
    initBilling();
    EventBus.getDefault().register(this);
  }

  /**
   * Selects the tab whose menu id the event carries (the saved-image dialog asks for the gallery).
   */
  @Subscribe
  public void onMainIndex(final MainIndex mainIndex) {
    getNavigation().getBottomNavigation().setSelectedItemId(mainIndex.getDrawerIndex());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This matches the register in onCreate; the billing client is stopped only if initBilling
    // created it.
    EventBus.getDefault().unregister(this);
    if (getBillingClient() != null) {
      getBillingClient().stop();
    }
  }

  private MainNavigator getNavigation() {
    return navigation;
  }

  private ActivityCheckout getBillingClient() {
    return billingClient;
  }

  private long getLastBackPressed() {
    return lastBackPressed;
  }

  @Override
  public void onBackPressed() {
    // Example on the quotes tab: a press at t=10000 shows the toast and stores 10000. A press at
    // 11000 closes the app because 11300 is greater than 11000, while one at 11400 shows the toast
    // again.
    if (getNavigation().getBottomNavigation().getSelectedItemId() != R.id.menu_quotes) {
      getNavigation().getBottomNavigation().setSelectedItemId(R.id.menu_quotes);
    } else {
      if (getLastBackPressed() + 1300 > System.currentTimeMillis()) {
        finishAffinity();
      } else {
        ToastUtils.showShort(getString(R.string.general_close_app));
      }
      // Recorded after either branch, so each toast restarts the 1300 ms window.
      lastBackPressed = System.currentTimeMillis();
    }
  }
}
