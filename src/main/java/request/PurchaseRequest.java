package request;

import message.Message;

/** Hands the server a signed Play purchase to check and deliver. */
public class PurchaseRequest extends Message {
    public final Data data = new Data();

    public PurchaseRequest() {
        super("purchase");
    }

    public static class Data {
        public String purchaseData;
        /**
         * Play's signature over purchaseData; send the JSON unchanged so that it still verifies.
         */
        public String signature;
        public String packageName;
    }
}
