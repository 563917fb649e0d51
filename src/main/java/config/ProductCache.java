/*
 * Reshapes the config's data map into product lists by turning it into JSON with the shared Gson
 * and parsing that back as ProductsResult.
 */
package config;

import com.appsflyer.GsonHolder;

import java.util.Map;

import model.Products;

/** The products of the remote game config's data. */
public class ProductCache {

    private static final ProductCache INSTANCE = new ProductCache();

    public static ProductCache getInstance() {
        return INSTANCE;
    }

    public Products.ProductsResult getProductsResult() {
        Map<String, Object> data = ConfigManager.getInstance().getDataMap();
        // Without config data the result is null, so callers must check before reading products.
        if (data == null) {
            return null;
        }
        return GsonHolder.gson().fromJson(
                GsonHolder.gson().toJson(data), Products.ProductsResult.class);
    }
}
