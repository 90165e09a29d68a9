package com.dalvovex.bluelib.listener;

/**
 * Stand-in for bluelib's send callback (outside code that no registry serves), with the methods
 * that BleService overrides.
 */
public interface OnSendMessageListener {
    void onSuccess(int code, String msg);

    void onConnectionLost(Exception e);

    void onError(Exception e);
}
