// Stand-in for Google Play Billing (not served by the registries reached here): the members that
// BillingActivity calls, with a local store in place of Google Play.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
