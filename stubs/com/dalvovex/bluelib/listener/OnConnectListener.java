package com.dalvovex.bluelib.listener;

/**
 * Stand-in for bluelib's connect callback (outside code that no registry serves), with the methods
 * that BleService overrides.
 */
public interface OnConnectListener {
    void onConnectStart();

    void onConnectting();

    void onConnectFailed();

    void onConectSuccess(String address);

    void onError(Exception e);
}
