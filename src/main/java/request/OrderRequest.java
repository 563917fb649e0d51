/*
 * The server's order message, sent under the route "order". Its data holds the Play order id,
 * package, product and purchase token.
 */
package request;

import message.Message;

/** Reports a Play order to the server. */
public class OrderRequest extends Message {
    public final Data data = new Data();

    public OrderRequest() {
        super("order");
    }

    public static class Data {
        public String orderId;
        public String packageName;
        public String productId;
        public String purchaseToken;
    }
}
