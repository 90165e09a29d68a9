/*
 * Checks what each remote-control button on the main screen writes to the speaker AppHost records,
 * or which toast it shows instead. Linked buttons send fixed commands built from the prefix P and
 * suffix E. Some buttons are not open yet and only toast. The collection button needs a synced
 * collection, and the two seek buttons first ask through a dialog.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    /**
     * Each single-button command here shares this prefix and suffix and differs only in the byte
     * between them; values are compared as literal strings.
     */
    private static final String P = "fe010011753100000a00120243", E = "18914e";

    private static Activity start(boolean connected) {
        // Clause state 1 keeps the terms dialog from opening over the buttons.
        SharedPreferencesUtils.saveClauseState(RuntimeEnvironment.getApplication(), 1);
        return AppHost.start(connected).get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    private static List<String> sent() {
        return AppHost.speaker().getCommands();
    }

    @Test
    public void connectedButtonsWriteTheirCommands() {
        Activity a = start(true);
        // One command per button, in click order, and no toast.
        for (int id : new int[]{R.id.iv_rcf_01, R.id.iv_rcf_04, R.id.iv_rcf_07, R.id.iv_rcf_09,
                R.id.iv_rcf_10, R.id.iv_rcf_16, R.id.iv_rcf_18, R.id.iv_rcf_040}) {
            click(a, id);
        }
        assertEquals(Arrays.asList(P + "36" + E, P + "31" + E, P + "42" + E, P + "35" + E,
                P + "39" + E, P + "34" + E, P + "41" + E, P + "4d" + E), sent());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notConnectedWritesNothingAndAsksForTheLink() {
        Activity a = start(false);
        // Unlinked, iv_rcf_040 writes nothing and shows no toast but sets the state text to 连接断开;
        // other buttons toast 请先连接蓝牙.
        click(a, R.id.iv_rcf_040);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("连接断开", ((TextView) a.findViewById(R.id.tv_ble_state)).getText().toString());
        click(a, R.id.iv_rcf_01);
        assertEquals("请先连接蓝牙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent().size());
    }

    @Test
    public void unopenedButtonsOnlyToast() {
        Activity a = start(true);
        for (int id : new int[]{R.id.iv_rcf_02, R.id.iv_rcf_05, R.id.iv_rcf_06, R.id.iv_rcf_08,
                R.id.iv_rcf_12, R.id.iv_rcf_13, R.id.iv_rcf_14}) {
            // Reset per button, so each button's own toast is checked rather than one left from an
            // earlier click.
            ShadowToast.reset();
            click(a, id);
            assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, sent().size());
    }

    @Test
    public void collectionCommandNeedsASyncedCollection() {
        Activity a = start(true);
        click(a, R.id.iv_rcf_03);
        assertEquals("请先同步收藏夹", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent().size());
        // iv_rcf_03 writes its command only once the synced flag is saved.
        SharedPreferencesUtils.saveIsSyncCollection(a, true);
        click(a, R.id.iv_rcf_03);
        assertEquals(Arrays.asList(P + "46" + E), sent());
    }

    @Test
    public void seekButtonsTipDialogOkWritesTheEndCommand() {
        Activity a = start(true);
        String seek = "fe010012753100000a001203433";
        // Confirming the tip dialog makes each seek button write two commands: 831 then 832 for
        // iv_rcf_11, 731 then 732 for iv_rcf_17.
        for (int id : new int[]{R.id.iv_rcf_11, R.id.iv_rcf_17}) {
            click(a, id);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle();
        }
        assertEquals(Arrays.asList(seek + "831" + E, seek + "832" + E, seek + "731" + E, seek + "732" + E), sent());
    }
}
