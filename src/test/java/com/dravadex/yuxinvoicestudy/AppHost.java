/*
 * Prepares each test run: it pairs a named Bluetooth device with the default adapter, registers
 * binders from freshly created BleService and MusicService so the app's bindService calls connect
 * to them, optionally saves the device as current, then builds the main screen through its full
 * start-up and drains the main looper.
 */
package com.dravadex.yuxinvoicestudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dalvovex.bluelib.manage.BlueManager;
import com.dalvovex.bluelib.manage.StandInSpeaker;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The host's part in a run: lets bindService reach the app's two services, as Android does, and
 * pairs the stand-in speaker with the phone.
 */
public final class AppHost {
    public static final String SPEAKER_MAC = "00:11:22:AA:BB:CC";
    public static final String SPEAKER_NAME = "Speaker";

    private AppHost() {
    }

    /**
     * Starts the main screen as the launcher does, with the speaker paired; saved says whether it
     * is also the saved device.
     */
    public static ActivityController<DravaDexMainActivity> start(boolean saved) {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SPEAKER_MAC);
        shadowOf(speaker).setName(SPEAKER_NAME);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(speaker));
        // The service is created and bound directly, and its binder is what the app's bindService
        // receives for an intent naming this class.
        bind(app, BleService.class, Robolectric.buildService(BleService.class).create().get().onBind(new Intent()));
        bind(app, MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(new Intent()));
        // With saved false no device is stored as current.
        if (saved) {
            SharedPreferencesUtils.saveCurrentDeviceMac(app, SPEAKER_MAC, SPEAKER_NAME);
        }
        // setup runs create, start and resume and makes the window visible.
        ActivityController<DravaDexMainActivity> controller = Robolectric.buildActivity(DravaDexMainActivity.class).setup();
        // The service connection is delivered through the main looper, so the pages exist only
        // after this.
        idle();
        return controller;
    }

    public static StandInSpeaker speaker() {
        return BlueManager.getCurrent().getSpeaker();
    }

    public static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void bind(Application app, Class<?> service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }
}
