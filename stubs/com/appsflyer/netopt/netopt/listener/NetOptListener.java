package com.appsflyer.netopt.netopt.listener;

/** Stand-in for the network optimiser's switch callback. */
public interface NetOptListener {
    void onEnable(boolean enabled);
}
