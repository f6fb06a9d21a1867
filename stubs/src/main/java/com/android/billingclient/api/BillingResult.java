// Stand-in for Google Play Billing (not served by the registries reached here): the members that
// BillingActivity calls, with a local store in place of Google Play.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        // Formats the code here; the library relays the store's message.
        return "response " + responseCode;
    }
}
