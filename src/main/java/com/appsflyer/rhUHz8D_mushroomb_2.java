package com.appsflyer;

/** An order the server confirmed: the product id and the order id. */
public class rhUHz8D_mushroomb_2 {
    public String id;
    public String orderId;
}
