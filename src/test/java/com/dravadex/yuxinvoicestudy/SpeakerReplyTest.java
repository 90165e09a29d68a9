/*
 * Checks the speaker exchange: a speaker reply must reach observers as a type code and payload,
 * DravadexRespCmdManager must join split frames and code their payloads, an observer notice of
 * type 5 must be written to the speaker, and retransmission frames must keep a fixed layout. The
 * anonymous observer records each onResp as "type:payload" in got.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;

import com.clj.fastble.data.BleDevice;
import com.dravadex.yuxinvoicestudy.fastble.comm.Observer;
import com.dravadex.yuxinvoicestudy.fastble.comm.ObserverManager;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexRespCmdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakerReplyTest {
    /**
     * Each payload sits between these 24 hex chars of head and 6 chars of tail.
     */
    private static final String HEAD = "fe0100000000000000000000";
    private static final String TAIL = "18914e";
    private final List<String> got = new ArrayList<>();
    private final Observer observer = new Observer() {
        public void disConnected(BleDevice d) {
        }

        public void onResp(int type, String resp) {
            got.add(type + ":" + resp);
        }

        public void onChangeAlarm(Boolean a, Boolean b, Boolean c, Boolean d, Boolean e, Boolean f, Boolean g, int t1, int t2) {
        }
    };

    @After
    public void leave() {
        // Unregistering here keeps this observer from collecting replies fed in by later tests.
        ObserverManager.getInstance().deleteObserver(observer);
    }

    @Test
    public void speakerReplyReachesObserversWithCodeAndPayload() {
        AppHost.start(true);
        ObserverManager.getInstance().addObserver(observer);
        AppHost.speaker().reply(HEAD + "dd0102" + TAIL);
        // Runs queued work so the reply is delivered before asserting; the second check shows that
        // handling a reply writes nothing back to the speaker.
        AppHost.idle();
        assertEquals(Arrays.asList("1:dd0102"), got);
        assertEquals(Collections.emptyList(), AppHost.speaker().getCommands());
    }

    @Test
    public void framesAreJoinedCodedAndShortOnesHeld() {
        ObserverManager.getInstance().addObserver(observer);
        DravadexRespCmdManager manager = DravadexRespCmdManager.getInstance();
        // The head is split across pieces; nothing is reported until the tail arrives, and then
        // the joined payload "bb0102" comes out with code 2.
        manager.onGetDravaDexRespCmd(HEAD.substring(0, 10));
        manager.onGetDravaDexRespCmd(HEAD.substring(10) + "bb01");
        assertEquals(Collections.emptyList(), got);
        manager.onGetDravaDexRespCmd("02" + TAIL);
        manager.onGetDravaDexRespCmd(HEAD.substring(0, 22) + "ff" + TAIL); // 30 chars: held
        // The payload picks the code: cc gives 3, aa gives 4, ff gives 8, and 12 gives 0.
        for (String payload : new String[]{"cc", "aa", "ff", "12"}) {
            manager.onGetDravaDexRespCmd(HEAD + payload + TAIL);
        }
        assertEquals(Arrays.asList("2:bb0102", "3:cc", "4:aa", "8:ff", "0:12"), got);
    }

    @Test
    public void playRequestFromObserversIsWrittenToTheSpeaker() {
        AppHost.start(true);
        ObserverManager.getInstance().notifyObserverResp(5, "fe0100c1");
        assertEquals(Arrays.asList("fe0100c1"), AppHost.speaker().getCommands());
    }

    @Test
    public void retransmissionFramePadsThePackageToFourDigitsAndEnds() {
        String head = "fe010017753100000a001208434b";
        // After the head come the first argument as an ASCII digit ('1' is 31), then 32, then the
        // package number as four ASCII digits, so 42 becomes "0042", written 30303432.
        assertEquals(head + "31" + "32" + "30303432" + TAIL, DravadexReqCmd.getRetransmissionCmd(1, 42));
        assertEquals(head + "32" + "32" + "30303037" + TAIL, DravadexReqCmd.getRetransmissionCmd(2, 7));
        // The length is 28 + 2 + 2 + 8 + 6 = 46 chars, which is 23 bytes; 123 padded to "0123"
        // gives the same length.
        assertEquals(0x17 * 2, DravadexReqCmd.getRetransmissionCmd(3, 123).length());
    }
}
