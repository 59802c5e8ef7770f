package com.android.vending.billing.util;

/**
 * Test-only access to the stand-in store: it marks ids as owned, as a paid purchase would.
 */
public class TestStore {

    public static void markOwned(String sku) {
        IabHelper.sOwnedSkus.add(sku);
    }

    public static boolean isOwned(String sku) {
        return IabHelper.sOwnedSkus.contains(sku);
    }

    public static void reset() {
        IabHelper.sProducts.clear();
        IabHelper.sOwnedSkus.clear();
    }
}
