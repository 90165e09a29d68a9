/*
 * Exercises the collection page (pager page 1) of the main screen: listing, the fold-out row menu,
 * moves, delete, clear, play and sync to the speaker, plus the helper's stored positions. open()
 * seeds the collection table and starts a linked main screen, and every tap idles the looper. Sync
 * runs in steps over time, so untilClosed() polls the recorded speaker commands until the closing
 * command appears. Expected command lists are assembled with song() and cmds() in the order they
 * must be written.
 */
package com.dravadex.yuxinvoicestudy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.ui.Model.ChapterModel;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Commands expected at the start and end of every sync, compared as literal strings.
     */
    private static final String OPEN = "fe010015753100000a0012064C535441525418914e";
    private static final String CLOSE = "fe010013753100000a0012044c454e4418914e";
    private ActivityController<DravaDexMainActivity> controller;
    private DravaDexMainActivity a;
    private ViewPager pager;

    /**
     * Clause state 1 keeps the terms dialog closed. Each song is stored with music address song
     * plus its name under c2, with saveCurrentMaxCollect called before each insert.
     */
    private void open(String... songs) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveClauseState(app, 1);
        for (String s : songs) {
            SharedPreferencesUtils.saveCurrentMaxCollect(app);
            new MusicHelperTool(app).insertMusicCollection(new MusicModel(s, 0, 0, "song" + s, "c2"), app);
        }
        controller = AppHost.start(true);
        a = controller.get();
        pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        AppHost.idle();
    }

    private View row(int i) {
        RecyclerView list = a.findViewById(R.id.rcv_music_collect);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.rcv_music_collect);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.tv1009)).getText().toString());
        }
        return names;
    }

    private void tap(View v) {
        v.performClick();
        AppHost.idle();
    }

    /**
     * Taps fl1000 first to unfold the row's menu, then the menu item.
     */
    private void menu(int i, int id) {
        tap(row(i).findViewById(R.id.fl1000));
        tap(row(i).findViewById(id));
    }

    /**
     * Polls up to 40 times at 350 ms, about 14 s. It returns the commands even if CLOSE never
     * arrived, so a stalled sync fails on the comparison instead of hanging.
     */
    private static List<String> untilClosed() throws InterruptedException {
        for (int k = 0; k < 40 && !AppHost.speaker().getCommands().contains(CLOSE); k++) {
            Thread.sleep(350);
            AppHost.idle();
        }
        return AppHost.speaker().getCommands();
    }

    /**
     * A song's collection command is expected as two writes, split after 40 characters; a command
     * of 40 characters or fewer would make substring throw.
     */
    private static List<String> song(String s) {
        String c = new DravadexReqCmd().getAsyncCollection2("song" + s);
        return asList(c.substring(0, 40), c.substring(40));
    }

    /**
     * Flattens strings and string lists into one list in argument order; any other type fails the
     * cast.
     */
    private static List<String> cmds(Object... parts) {
        List<String> all = new ArrayList<>();
        for (Object p : parts) {
            if (p instanceof String) all.add((String) p); else all.addAll((List<String>) p);
        }
        return all;
    }

    @Test
    public void pageListsFoldsPlaysAndSyncs() throws Exception {
        open("A", "B");
        assertEquals(asList("A", "B"), shown());
        // Only one row's menu is open at a time: opening row 0 folds row 1.
        tap(row(1).findViewById(R.id.fl1000));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.lc10000).getVisibility());
        tap(row(0).findViewById(R.id.fl1000));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.lc10000).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.lc10000).getVisibility());
        // fl1001 on row 1 writes getAsyncCollection4 for songB, ahead of the sync that tv1015
        // starts.
        tap(row(1).findViewById(R.id.fl1001));
        tap(a.findViewById(R.id.tv1015));
        // A progress dialog shows during the sync. It must be gone once CLOSE is written, with the
        // synced flag saved.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(cmds(new DravadexReqCmd().getAsyncCollection4("songB"), OPEN, song("A"), song("B"), CLOSE), untilClosed());
        assertFalse(progress.isShowing());
        assertTrue(SharedPreferencesUtils.getIsSyncCollection(a));
    }

    @Test
    public void movesSwapStoredPositionsButNotPastTheEnds() {
        open("A", "B", "C");
        // Up on the first row and down on the last row change nothing.
        menu(0, R.id.fl1000up);
        menu(2, R.id.fl1000down);
        assertEquals(asList("A", "B", "C"), shown());
        menu(0, R.id.fl1000down);
        assertEquals(asList("B", "A", "C"), shown());
        menu(2, R.id.fl1000top);
        menu(2, R.id.fl1000up);
        // Switching pages away and back reloads the list before the check. Moves write nothing to
        // the speaker.
        pager.setCurrentItem(0);
        AppHost.idle();
        pager.setCurrentItem(1);
        AppHost.idle();
        assertEquals(asList("C", "B", "A"), shown());
        assertEquals(0, AppHost.speaker().getCommands().size());
    }

    @Test
    public void deleteRemovesTheSongAndSyncsTheRest() throws Exception {
        open("A", "B", "C");
        // Deleting starts a sync without a tap on tv1015, and that sync carries only the remaining
        // songs.
        menu(1, R.id.fl1000delete);
        assertEquals(asList("A", "C"), shown());
        assertEquals(2, a.getMusicHelperTool().getMusicCollectListsByChapterID().size());
        assertEquals(cmds(OPEN, song("A"), song("C"), CLOSE), untilClosed());
    }

    @Test
    public void clearEmptiesTableAndSpeakerThenEmptySyncIsOpenAndClose() throws Exception {
        open("A", "B");
        // tv1016 clears the view, the table and the max-collect counter. A sync afterwards sends
        // its own leading command, then only OPEN and CLOSE.
        tap(a.findViewById(R.id.tv1016));
        assertEquals(0, shown().size());
        assertEquals(0, a.getMusicHelperTool().getMusicCollectListsByChapterID().size());
        assertEquals(0, SharedPreferencesUtils.getCurrentMaxCollect(a));
        tap(a.findViewById(R.id.tv1015));
        assertEquals(asList("fe010011753100000a001202434818914e", OPEN, CLOSE), untilClosed());
    }

    @Test
    public void syncStopsWhenTheScreenIsClosed() throws Exception {
        open("A");
        tap(a.findViewById(R.id.tv1015));
        // Destroying the screen mid-sync must stop writes: the count taken right after destroy
        // must not grow over 700 ms.
        controller.destroy();
        int sent = AppHost.speaker().getCommands().size();
        Thread.sleep(700);
        AppHost.idle();
        assertEquals(sent, AppHost.speaker().getCommands().size());
    }

    @Test
    public void storedPositionsSwapAndDeleteByIdTakesTheSong() {
        Application app = RuntimeEnvironment.getApplication();
        MusicHelperTool db = new MusicHelperTool(app);
        db.insertChapter(new ChapterModel("国学经典", 1, 3));
        for (int id = 1; id <= 2; id++) {
            SharedPreferencesUtils.saveCurrentMaxCollect(app);
            db.insertMusicCollection(new MusicModel("song" + id, 0, id, "m" + id, "c2"), app);
        }
        // After this call, song1 reports location 3 and song2 location 2, listed in that order.
        // Deleting id 1 then removes song1 and leaves the chapter table alone.
        db.updateMusicCollection(2, 3);
        List<String> order = new ArrayList<>();
        for (MusicModel m : db.getMusicCollectListsByChapterID()) {
            order.add(m.getCollectLocation() + m.getMusicNames());
        }
        assertEquals(asList("3song1", "2song2"), order);
        db.deleteMusicCollectById(1);
        assertEquals("song2", db.getMusicCollectListsByChapterID().get(0).getMusicNames());
        assertEquals(1, db.getMusicCollectListsByChapterID().size());
        assertEquals(1, db.getChapterLists().size());
    }
}
