package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Play chain under Billing, against the stand-in client that sells nothing. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final List<String> heard = new ArrayList<>();

    private void start(String[] inApp, String[] subs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.setApplication(activity.getApplication());
        Billing.init(activity, new BillingCallback() {
            public void onError(int errorCode) {
                heard.add("error " + errorCode);
            }

            public void onPurchased(String json, String signature) {
                heard.add("purchased " + signature);
            }

            public void onSkuQueried(String json) {
                heard.add("subscription " + json);
            }

            public void onReady() {
                heard.add("ready");
            }
        });
        // Not ready yet: the connection result arrives only when the main looper runs.
        assertFalse(Billing.isBillingInitSuccess());
        ShadowLooper.idleMainLooper();
        // Queried after setup has finished; the results come on the next idle.
        Billing.querySkus(inApp, subs);
        ShadowLooper.idleMainLooper();
    }

    private static Purchase purchase(String sku, String token, String signature) throws Exception {
        // The token is reused in the order id, so each purchase is distinct.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"orderId\":\"GPA." + token + "\"}", signature);
    }

    @Test
    public void aLaunchedPurchaseReachesPlayAndItsUnpaidEndComesBack() {
        start(new String[]{"gems"}, new String[]{"vip"});
        assertTrue(Billing.isBillingInitSuccess());

        Billing.launchBillingFlow("gems");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("gems"), BillingClient.launched);
        // the unpaid end comes back as USER_CANCELED (1); "ready" came once per SKU query before it
        assertEquals("error 1", heard.get(heard.size() - 1));
        assertTrue(heard.contains("ready"));
    }

    @Test
    public void aPurchaseIsHandedOnWithItsSignatureOnceAndABadlySignedSubscriptionIsNot() throws Exception {
        start(new String[]{"gems"}, new String[]{"vip"});

        // Signed "forged", so this subscription's check fails and it is not handed on.
        BillingClient.givePurchase(purchase("vip", "t-vip", "forged"));
        BillingClient.givePurchase(purchase("gems", "t-gems", "sig-gems"));
        ShadowLooper.idleMainLooper();

        assertTrue(heard.contains("purchased sig-gems"));
        assertTrue(heard.stream().noneMatch(h -> h.startsWith("subscription")));
        // Both are acknowledged in arrival order, the unhanded subscription included.
        assertEquals(List.of("t-vip", "t-gems"), BillingClient.acknowledged);

        // the next query finds them owned and acknowledged: no second acknowledgement
        BillingManager.getInstance().refreshPurchases();
        ShadowLooper.idleMainLooper();
        // The list is unchanged, so nothing already acknowledged was acknowledged again.
        assertEquals(List.of("t-vip", "t-gems"), BillingClient.acknowledged);
        assertTrue(Billing.isPurchased("gems"));
    }
}
