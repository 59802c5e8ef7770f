/*
 * Stand-in for the in-app billing helper, over a store that takes no payment. The store's
 * products and owned ids are plain static state, empty at the start; a purchase flow always
 * fails, so nothing here ever marks an id as owned.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {

    /** The products that the store sells, by id. */
    public static final Map<String, SkuDetails> sProducts = new LinkedHashMap<String, SkuDetails>();
    /** The ids that the user owns. */
    static final Set<String> sOwnedSkus = new LinkedHashSet<String>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    /** Every call here finishes before it returns, so no operation is ever left in progress. */
    public void flagEndAsync() {
    }

    /** The details of the asked ids that the store sells, and every owned purchase. */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                if (sProducts.containsKey(sku)) {
                    inventory.addSkuDetails(sku, sProducts.get(sku));
                }
            }
        }
        for (String sku : sOwnedSkus) {
            inventory.addPurchase(new Purchase(sku));
        }
        return inventory;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        try {
            listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), queryInventory(querySkuDetails, moreSkus));
        } catch (IabException e) {
            listener.onQueryInventoryFinished(new IabResult(false, e.getMessage()), null);
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(false, "Payment declined: this store takes no payment"), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (sOwnedSkus.remove(purchase.getSku())) {
            listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(false, "Item not owned: " + purchase.getSku()));
        }
    }

    /** No purchase flow is ever pending, so no result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
