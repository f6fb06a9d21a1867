// Stand-in for Google Play Billing (not served by the registries reached here): the members that
// BillingActivity calls, with a local store in place of Google Play.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;

    /**
     * Holds just the id, not store JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku;
    }
}
