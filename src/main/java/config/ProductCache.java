package config;

import com.appsflyer.icwgJaU_mushroomb_2;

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
        if (data == null) {
            return null;
        }
        return icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().fromJson(
                icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(data), Products.ProductsResult.class);
    }
}
