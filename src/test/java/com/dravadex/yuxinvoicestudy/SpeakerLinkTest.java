/*
 * Checks the Bluetooth link on the main screen. A saved speaker reconnects at start and takes
 * writes. A search through the state text lists the one bonded speaker, and picking it connects
 * and saves it. A pick that fails leaves the link down, with nothing saved or written. The link
 * state is read from tv_ble_state's text.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakerLinkTest {
    /**
     * State text shown while no speaker is linked.
     */
    private static final String DOWN = "蓝牙未连接，点击搜索设备";

    @Test
    public void savedSpeakerReconnectsAtStartAndTakesCommands() {
        DravaDexMainActivity activity = AppHost.start(true).get();
        assertEquals("蓝牙已连接", state(activity));
        // initWrite's argument must reach the recorded speaker unchanged.
        activity.initWrite("fe0100aa");
        assertEquals(Arrays.asList("fe0100aa"), AppHost.speaker().getCommands());
    }

    @Test
    public void searchPickConnectSavesTheSpeaker() {
        DravaDexMainActivity activity = AppHost.start(false).get();
        assertEquals(DOWN, state(activity));
        ListView list = search(activity);
        assertEquals(1, list.getCount());
        // Each device row reads the name, a space, then the MAC.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(AppHost.SPEAKER_NAME + " " + AppHost.SPEAKER_MAC, row.getText().toString());

        // Picking the row connects, hides the list and saves the MAC and name.
        shadowOf(list).performItemClick(0);
        AppHost.idle();
        assertEquals("蓝牙已连接", state(activity));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(AppHost.SPEAKER_MAC, SharedPreferencesUtils.getCurrentDeviceId(activity));
        assertEquals(AppHost.SPEAKER_NAME, SharedPreferencesUtils.getCurrentDeviceName(activity));
    }

    @Test
    public void failedConnectShowsLinkDownSavesNothingAndWritesNothing() {
        DravaDexMainActivity activity = AppHost.start(false).get();
        ListView list = search(activity);
        // the speaker is gone (no longer bonded) before the user picks it
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        shadowOf(list).performItemClick(0);
        AppHost.idle();
        assertEquals(DOWN, state(activity));
        assertEquals("", SharedPreferencesUtils.getCurrentDeviceId(activity));

        // With no link, a write sends nothing and switches the state text to 连接断开.
        activity.initWrite("fe0100aa");
        AppHost.idle();
        assertEquals(Collections.emptyList(), AppHost.speaker().getCommands());
        assertEquals("连接断开", state(activity));
    }

    /**
     * Tapping tv_ble_state runs the search; once idle, the state text says the search is done and
     * lv_devices is visible.
     */
    private static ListView search(DravaDexMainActivity activity) {
        activity.findViewById(R.id.tv_ble_state).performClick();
        AppHost.idle();
        assertEquals("搜索完成，点击列表进行连接", state(activity));
        ListView list = activity.findViewById(R.id.lv_devices);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    private static String state(DravaDexMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_ble_state)).getText().toString();
    }
}
