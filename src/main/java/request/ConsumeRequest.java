package request;

import message.Message;

/** Tells the server an order was delivered: by its order id, or by its purchase token. */
public class ConsumeRequest extends Message {
    /**
     * Either this id or data.purchaseToken names the order.
     */
    public long id;
    public final Data data = new Data();

    public ConsumeRequest() {
        super("consume");
    }

    public static class Data {
        public String purchaseToken;
    }
}
