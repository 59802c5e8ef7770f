/*
 * Stand-in for the billing helper's details of a product that the store sells.
 */
package com.android.vending.billing.util;

public class SkuDetails {

    private final String title;
    private final String description;
    private final String price;

    public SkuDetails(String title, String description, String price) {
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
