package com.appsflyer;

/** A product the game can sell: its id, price text, price in micros, and type. */
public class rjBeN1a_mushroomb_2 {
    public String id;
    public String UWQZ8da_mushroomb;
    public long VV5wjOa_mushroomb;
    public String type;
}
