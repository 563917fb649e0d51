package order;

/** What BILLING_EVENT asks of the purchase layer. */
public class BillingEvent {
    public enum Type {
        /**
         * REFRESH is the only request this enum defines.
         */
        REFRESH
    }
}
