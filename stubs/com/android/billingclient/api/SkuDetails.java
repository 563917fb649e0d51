package com.android.billingclient.api;

/** Stand-in for Play Billing's product details, made up by the stand-in client for each SKU asked. */
public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return sku;
    }

    public String getDescription() {
        return sku;
    }

    /**
     * Every SKU gets this same fixed price, whereas Play Billing gives each product's own.
     */
    public String getPrice() {
        return "$0.99";
    }

    public String getOriginalPrice() {
        return "$0.99";
    }

    public long getPriceAmountMicros() {
        return 990_000L;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }

    @Override
    public String toString() {
        return "SkuDetails(" + sku + ", " + type + ")";
    }
}
