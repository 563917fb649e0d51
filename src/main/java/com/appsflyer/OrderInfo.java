package com.appsflyer;

/** An order the server confirmed: the product id and the order id. */
public class OrderInfo {
    public String id;
    public String orderId;
}
