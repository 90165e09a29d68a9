package com.dalvovex.bluelib.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dalvovex.bluelib.bean.SearchResult;
import com.dalvovex.bluelib.listener.OnConnectListener;
import com.dalvovex.bluelib.listener.OnReceiveMessageListener;
import com.dalvovex.bluelib.listener.OnSearchDeviceListener;
import com.dalvovex.bluelib.listener.OnSendMessageListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for bluelib's BlueManager (outside code that no registry serves). It holds one link to
 * the stand-in speaker: a device connects when the phone's Bluetooth adapter knows its address
 * (its bonded devices), commands go to the speaker, and what the speaker sends comes back through
 * the receive listener. There is one instance per application.
 */
public class BlueManager {
    private static BlueManager instance;

    private final Context context;
    private final StandInSpeaker speaker = new StandInSpeaker(this);
    private OnSearchDeviceListener onSearchDeviceListener;
    private OnConnectListener onConnectListener;
    private OnSendMessageListener onSendMessageListener;
    private OnReceiveMessageListener onReceiveMessageListener;
    private String connectedAddress;

    private BlueManager(Context context) {
        this.context = context;
    }

    public static synchronized BlueManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new BlueManager(application);
        }
        return instance;
    }

    /** The manager of the running application, or null before any getInstance. */
    public static synchronized BlueManager getCurrent() {
        return instance;
    }

    public void setOnSearchDeviceListener(OnSearchDeviceListener onSearchDeviceListener) {
        this.onSearchDeviceListener = onSearchDeviceListener;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        this.onConnectListener = onConnectListener;
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener onReceiveMessageListener) {
        this.onReceiveMessageListener = onReceiveMessageListener;
    }

    public void requestEnableBt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /** Reports the adapter's bonded devices as found; this stand-in finds no new ones. */
    public void searchDevices() {
        onSearchDeviceListener.onStartDiscovery();
        List<SearchResult> bonded = new ArrayList<>();
        for (BluetoothDevice device : bondedDevices()) {
            bonded.add(new SearchResult(device));
        }
        onSearchDeviceListener.onSearchCompleted(bonded, new ArrayList<SearchResult>());
    }

    public void connectDevice(String mac) {
        onConnectListener.onConnectStart();
        onConnectListener.onConnectting();
        connectedAddress = null;
        for (BluetoothDevice device : bondedDevices()) {
            if (device.getAddress().equals(mac)) {
                connectedAddress = mac;
                onConnectListener.onConectSuccess(mac);
                return;
            }
        }
        onConnectListener.onConnectFailed();
    }

    /** Writes a command (hex) to the speaker over the link. */
    public void sendMessage(String hex) {
        if (connectedAddress == null) {
            onSendMessageListener.onConnectionLost(new IOException("not connected"));
            return;
        }
        speaker.write(hex);
        onSendMessageListener.onSuccess(0, hex);
    }

    /** The address of the connected device, or null while the link is down. */
    public String getConnectedAddress() {
        return connectedAddress;
    }

    public StandInSpeaker getSpeaker() {
        return speaker;
    }

    void receive(String hex) {
        if (connectedAddress != null) {
            onReceiveMessageListener.onDetectDataUpdate(hex);
        }
    }

    private List<BluetoothDevice> bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        if (adapter != null && adapter.getBondedDevices() != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        return devices;
    }
}
