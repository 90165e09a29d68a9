package com.clj.fastble;

import com.clj.fastble.data.BleDevice;
import com.dalvovex.bluelib.manage.BlueManager;

/**
 * Stand-in for fastble's BleManager (outside code that no registry serves). It reads the one link
 * to the stand-in speaker that bluelib's BlueManager stand-in holds.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** The device the link is connected to, or null. */
    public BleDevice getBleDevice() {
        String address = connectedAddress();
        return address == null ? null : new BleDevice(address);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && bleDevice.getMac().equals(connectedAddress());
    }

    private String connectedAddress() {
        BlueManager link = BlueManager.getCurrent();
        return link == null ? null : link.getConnectedAddress();
    }
}
