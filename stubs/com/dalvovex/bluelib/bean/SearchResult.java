package com.dalvovex.bluelib.bean;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for bluelib's search result (outside code that no registry serves): one device that a
 * search found, with its name and address.
 */
public class SearchResult {
    private final String name;
    private final String address;

    public SearchResult(BluetoothDevice device) {
        this.name = device.getName();
        this.address = device.getAddress();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return name + " " + address;
    }
}
