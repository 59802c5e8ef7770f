/*
 * Stand-in for the billing helper's result of an operation.
 */
package com.android.vending.billing.util;

/**
 * A success flag replaces the real helper's response code.
 */
public class IabResult {

    private final boolean success;
    private final String message;

    public IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IabResult: " + (success ? "success" : "failure") + ", " + message;
    }
}
