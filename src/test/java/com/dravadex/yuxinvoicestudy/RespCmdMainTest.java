/*
 * Runs DravadexRespCmdManager.main on the plain JVM and compares its printed output, character for
 * character, with the two expected trim lines.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;

import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexRespCmdManager;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Plain JVM: no Robolectric runner. */
public class RespCmdMainTest {

    @Test
    public void mainPrintsBothTrimResults() throws Exception {
        // System.out is put back in finally, so a throwing main cannot leave later tests printing
        // into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            DravadexRespCmdManager.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Platform line separators become newlines, so the check holds on any platform.
        assertEquals("trimstart的结果：1,2,3\ntrimend的结果：1,2,3\n",
                captured.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
