package push;

/** The server's word on an order: 1 delivered, 3 failed; with the product and the purchase. */
public class OrderPush {
    public long id;
    public int status;
    public Detail detail;

    public static class Detail {
        public String productId;
        public Info info;
    }

    public static class Info {
        /**
         * Any JSON value; readers cast it.
         */
        public Object purchaseData;
    }
}
