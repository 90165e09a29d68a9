/*
 * Drives the real main screen and alarm editor under Robolectric, with the speaker paired and
 * saved, and checks the alarm rows and the exact command strings the speaker recorded. Each test
 * starts on the alarms page and counts the commands already recorded, so sent() returns only those
 * the test caused. The cases cover the row switch, a save with its three commands and redrawn row,
 * a rejected time range with every way out writing nothing, and a save after the main screen is
 * recreated.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Expected commands are built by joining a per-command prefix, a middle part and the shared
     * TAIL.
     */
    private static final String OPEN = "fe010012753100000a00120347", DAYS = "fe010013753100000a00120444",
            START = "fe010014753100000a00120545", END = "fe010014753100000a00120546", TAIL = "18914e";
    private ActivityController<DravaDexMainActivity> controller;
    private DravaDexMainActivity main;
    private int before;

    @Before
    public void openAlarmsPage() {
        controller = AppHost.start(true);
        main = controller.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.idle();
        // Commands recorded during startup are left out of sent() by this count.
        before = AppHost.speaker().getCommands().size();
    }

    @After
    public void close() {
        // Destroying runs onDestroy, which removes the observer and unbinds.
        controller.destroy();
    }

    @Test
    public void rowsShowAlarmsTapOpensEditorAndSwitchWritesItsSlot() {
        assertEquals("闹钟2", text(row(1), R.id.tv_alarm_name));
        // A fresh slot has both times at 0.
        assertEquals("00:00 - 00:00", text(row(1), R.id.tv_alarm_time));
        row(1).findViewById(R.id.iv_alarm_check).performClick();
        AppHost.idle();
        assertTrue(row(1).findViewById(R.id.iv_alarm_check).isSelected());
        row(1).findViewById(R.id.iv_alarm_check).performClick();
        AppHost.idle();
        assertFalse(row(1).findViewById(R.id.iv_alarm_check).isSelected());
        // Two clicks, on then off, send one command each for slot 1; the two differ only in their
        // middle part.
        assertEquals(Arrays.asList(OPEN + "3130" + TAIL, OPEN + "3131" + TAIL), sent());

        row(0).performClick();
        // Robolectric records the start instead of launching it, so the intent is what gets
        // checked.
        assertEquals(AlarmEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorSavesTheAlarmToTheSpeakerAndItsRow() {
        AlarmEditActivity editor = edit(1);
        // Start 7:05 is 425 minutes and end 22:30 is 1350; boxes 1 and 3 make mask 5 in
        // onChangeAlarm.
        time(editor, R.id.tp1000, 7, 5);
        time(editor, R.id.tp1001, 22, 30);
        click(editor, R.id.app_compat_checkbox1, R.id.app_compat_checkbox3);
        press(editor, "保存", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(editor.isFinishing());
        // Days, start and end, in the order onChangeAlarm writes them.
        assertEquals(Arrays.asList(DAYS + "31" + "3035" + TAIL, START + "30373035" + TAIL, END + "32323330" + TAIL), sent());
        assertEquals("07:05 - 22:30", text(row(1), R.id.tv_alarm_time));
        // Flags read from the row in order check1 to check7.
        assertEquals("[true, false, true, false, false, false, false]", days(row(1)));

        // The editor opens on the saved days; the other five make every day: mask 7F.
        editor = edit(1);
        click(editor, R.id.app_compat_checkbox2, R.id.app_compat_checkbox4, R.id.app_compat_checkbox5,
                R.id.app_compat_checkbox6, R.id.app_compat_checkbox7);
        press(editor, "保存", View.FIND_VIEWS_WITH_TEXT);
        // Index 3 because the first save sent three commands.
        assertEquals(DAYS + "31" + "3746" + TAIL, sent().get(3));
        assertEquals("[true, true, true, true, true, true, true]", days(row(1)));
    }

    @Test
    public void endNotAfterStartIsRefusedAndBackWritesNothing() {
        AlarmEditActivity editor = edit(0);
        time(editor, R.id.tp1000, 8, 0);
        time(editor, R.id.tp1001, 8, 0);
        // Equal start and end are refused with a toast and the editor stays open.
        press(editor, "保存", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("时间输入错误，结束时间须晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        time(editor, R.id.tp1001, 9, 0);
        press(editor, "取消", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(editor.isFinishing());

        editor = edit(0);
        // Cancel saved nothing, so the slot's start hour is still 0.
        assertEquals(0, ((TimePicker) editor.findViewById(R.id.tp1000)).getHour());
        Toolbar bar = editor.findViewById(R.id.toolbar);
        // The up button has no id, so it is found by its content description.
        press(editor, bar.getNavigationContentDescription().toString(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(editor.isFinishing());
        // No command was sent across all three exits.
        assertEquals(Collections.emptyList(), sent());
    }

    @Test
    public void editorAfterARotationWritesItsSlotAndRow() {
        // Recreation makes the main screen replace its restored pages with new ones holding the
        // service; the test checks that the new alarms page still addresses slot 1 and updates its
        // row.
        controller.recreate();
        AppHost.idle();
        main = controller.get();
        AlarmEditActivity editor = edit(1);
        time(editor, R.id.tp1001, 9, 0);
        press(editor, "保存", View.FIND_VIEWS_WITH_TEXT);
        // The days command is sent first, with the same slot part as in the earlier edits of row
        // 1.
        assertEquals(DAYS + "31" + "3030" + TAIL, sent().get(0));
        assertEquals("00:00 - 09:00", text(row(1), R.id.tv_alarm_time));
    }

    private View row(int position) {
        RecyclerView rows = main.findViewById(R.id.rcv_alarm_clock);
        // Null unless the row is laid out, which the idle calls see to.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The editor is built from the intent the main screen tried to start.
     */
    private AlarmEditActivity edit(int position) {
        row(position).performClick();
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AlarmEditActivity.class, intent).setup().get();
    }

    private List<String> sent() {
        List<String> all = AppHost.speaker().getCommands();
        // A view over the speaker's list, starting after the count taken in setup.
        return all.subList(before, all.size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String days(View row) {
        List<Boolean> marks = new ArrayList<>();
        for (int id : new int[]{R.id.tv_alarm_check1, R.id.tv_alarm_check2, R.id.tv_alarm_check3, R.id.tv_alarm_check4,
                R.id.tv_alarm_check5, R.id.tv_alarm_check6, R.id.tv_alarm_check7}) {
            marks.add(row.findViewById(id).isSelected());
        }
        return marks.toString();
    }

    private static void time(AlarmEditActivity editor, int picker, int hour, int minute) {
        TimePicker timePicker = editor.findViewById(picker);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    private static void click(AlarmEditActivity editor, int... ids) {
        for (int id : ids) {
            editor.findViewById(id).performClick();
        }
    }

    /**
     * Exactly one view may carry the label; idle lets posted work run after the click.
     */
    private static void press(AlarmEditActivity editor, String label, int flag) {
        ArrayList<View> found = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(found, label, flag);
        assertEquals(1, found.size());
        found.get(0).performClick();
        AppHost.idle();
    }
}
