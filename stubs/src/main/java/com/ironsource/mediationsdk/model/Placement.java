// Stand-in for the IronSource ad SDK (not served by the registries reached here): after init the
// rewarded video and the offerwall are available; showing an ad only logs it under "IronSource".
package com.ironsource.mediationsdk.model;

/**
 * Lacks the SDK's reward name and amount.
 */
public class Placement {
}
