package com.clj.fastble.data;

/**
 * Stand-in for fastble's BleDevice (outside code that no registry serves): a device known by its
 * address.
 */
public class BleDevice {
    private final String mac;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
