package com.dalvovex.bluelib.listener;

/**
 * Stand-in for bluelib's receive callback (outside code that no registry serves), with the methods
 * that BleService overrides.
 */
public interface OnReceiveMessageListener {
    void onProgressUpdate(String result, int progress);

    void onDetectDataUpdate(String data);

    void onDetectDataFinish();

    void onNewLine(String line);

    void onConnectionLost(Exception e);

    void onError(Exception e);
}
