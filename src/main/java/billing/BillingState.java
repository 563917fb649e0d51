/*
 * Static state shared across billing; Billing.init sets activity and callback.
 */
package billing;

import android.app.Activity;

public class BillingState {

    public static Activity activity;

    public static BillingCallback callback;

    /**
     * Stays empty until setDeveloperPayload replaces it.
     */
    public static String developerPayload = "";
}
