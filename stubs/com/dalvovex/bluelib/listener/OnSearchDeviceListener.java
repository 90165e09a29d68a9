package com.dalvovex.bluelib.listener;

import android.bluetooth.BluetoothDevice;

import com.dalvovex.bluelib.bean.SearchResult;

import java.util.List;

/**
 * Stand-in for bluelib's search callback (outside code that no registry serves), with the methods
 * that BleService overrides.
 */
public interface OnSearchDeviceListener {
    void onStartDiscovery();

    void onNewDeviceFound(BluetoothDevice device);

    void onSearchCompleted(List<SearchResult> bondedList, List<SearchResult> newList);

    void onError(Exception e);
}
