package request;

/** Hands the server a signed Play purchase to check. */
public class CheckRequest {
    public PurchaseInfo info;

    public static class PurchaseInfo {
        public String purchaseData;
        /**
         * Play's signature over purchaseData; both must reach the server unchanged.
         */
        public String signature;
        public String packageName;
    }
}
