package response;

import java.util.List;

import api.BaseResponse;

/** The server's catalogue: its in-app and subscription items, each with its Play product. */
public class QueryResponse extends BaseResponse<QueryResponse.Data> {

    public static class Data {
        /**
         * Either list may be null when the server leaves it out.
         */
        public List<Item> inAppItems;
        public List<Item> subsItems;
    }

    public static class Item {
        /**
         * The server's numeric item id; product.productId is Play's id.
         */
        public long id;
        public Product product;
    }

    public static class Product {
        public String productId;
    }
}
