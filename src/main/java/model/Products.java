package model;

import java.util.List;

/** The products the game sells, as its remote config lists them. */
public class Products {

    public static class ProductItem {
        public String id;
    }

    public static class ProductConfig {
        /**
         * Either list stays null unless the config sets it; check before iterating.
         */
        public List<ProductItem> inAppProducts;
        public List<ProductItem> subsProducts;
    }

    public static class ProductList {
        public ProductConfig config;
    }

    public static class ProductsResult {
        public ProductList products;
    }
}
