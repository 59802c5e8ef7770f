/*
 * Stand-in for the billing helper's exception of a failed query.
 */
package com.android.vending.billing.util;

public class IabException extends Exception {

    private static final long serialVersionUID = 1L;

    public IabException(String message) {
        super(message);
    }
}
