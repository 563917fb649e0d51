package com.appsflyer;

import com.google.gson.annotations.SerializedName;

/** A product the game can sell: its id, price text, price in micros, and type. */
public class ProductInfo {
    public String id;
    /**
     * price and priceMicros bind to the JSON keys that SerializedName gives. id and type bind by
     * their own names.
     */
    @SerializedName("UWQZ8da_mushroomb")
    public String price;
    @SerializedName("VV5wjOa_mushroomb")
    public long priceMicros;
    public String type;
}
