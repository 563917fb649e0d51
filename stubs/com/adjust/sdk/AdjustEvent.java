package com.adjust.sdk;

/** Stand-in for Adjust's event: a token with an optional revenue and order id. */
public class AdjustEvent {
    public final String token;
    public double revenue = -1;
    public String currency;
    public String orderId;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
