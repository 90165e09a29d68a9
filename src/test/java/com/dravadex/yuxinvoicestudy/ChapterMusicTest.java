/*
 * Drives the chapter, music-list and collection screens under Robolectric against the
 * MusicHelperTool tables. It checks what rows show, which screens open with which extras, and
 * which commands reach the speaker that AppHost records. Each test seeds the tables first, then
 * starts screens through AppHost or Robolectric.buildActivity. It idles the looper after every
 * action, so posted work and layout finish before views are read. Rows are read through their view
 * holders, so a lookup needs a prior layout pass. The helpers build entries and songs with fixed
 * names, so expected texts and addresses can be written literally.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.ui.Model.AlarmClockModel;
import com.dravadex.yuxinvoicestudy.ui.Model.Chapter2Model;
import com.dravadex.yuxinvoicestudy.ui.Model.ChapterModel;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;
import com.dravadex.yuxinvoicestudy.ui.adapter.AlarmClockAdapter;
import com.dravadex.yuxinvoicestudy.ui.adapter.MusicAdapter;
import com.dravadex.yuxinvoicestudy.ui.adapter.MusicCollectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterMusicTest {
    /**
     * Robolectric gives each test a fresh application, so the tables start out as the app creates
     * them for every test method.
     */
    private final MusicHelperTool db = new MusicHelperTool(RuntimeEnvironment.getApplication());

    @Test
    public void chapterTapListsItsEntriesOnceAndOpensTheMusicList() {
        // Chapter id 2 states a track count of 12; row 2 shows that stated count, not the number
        // of entries.
        db.insertChapter(new ChapterModel("歌曲民乐", 2, 12));
        // Two chapter 2 entries share the name 儿歌, so the entry list must fold them into one row;
        // the chapter 3 entry must not show at all.
        entry(2, "儿歌", "a1");
        entry(2, "儿歌", "a2");
        entry(2, "民谣", "b");
        entry(3, "故事", "c");
        // start(true) opens the main screen linked to the speaker; the pager then moves to page
        // index 3, where rcv_chapter lives.
        DravaDexMainActivity main = AppHost.start(true).get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        AppHost.idle();
        RecyclerView chapters = main.findViewById(R.id.rcv_chapter);
        // Eight rows, though only one chapter is inserted here: row 0, 国学经典, does not come from
        // this test, and the inserted chapter lands at position 2.
        assertEquals(8, chapters.getAdapter().getItemCount());
        assertEquals("国学经典", text(chapters, 0, R.id.tv1010));
        assertEquals("歌曲民乐", text(chapters, 2, R.id.tv1010));
        assertEquals("曲目数量：12", text(chapters, 2, R.id.tv1011));

        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity chapterList = open(main, ChapterListActivity.class);
        assertEquals("歌曲民乐", ((Toolbar) chapterList.findViewById(R.id.toolbar1)).getTitle().toString());
        RecyclerView entries = chapterList.findViewById(R.id.rcv_chapter);
        // Three chapter 2 entries with two distinct names give two rows. The 民谣 row shows 7
        // because entry() gives every entry that count.
        assertEquals(2, entries.getAdapter().getItemCount());
        assertEquals("儿歌", text(entries, 0, R.id.tv1010));
        assertEquals("民谣", text(entries, 1, R.id.tv1010));
        assertEquals("曲目数量：7", text(entries, 1, R.id.tv1011));

        // The 民谣 row has address b, which the music list receives as its address extra; the entry
        // name becomes the toolbar title.
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity list = open(chapterList, MusicListActivity.class);
        assertEquals("b", list.getIntent().getStringExtra("address"));
        assertEquals("民谣", ((Toolbar) list.findViewById(R.id.toolbar1)).getTitle().toString());
    }

    @Test
    public void chapterWithoutEntriesShowsEmptyList() {
        // Only chapter 3 has an entry, so chapter 5, passed as the extra, must find none.
        entry(3, "故事", "c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class).putExtra("chapter", 5);
        Activity activity = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
        AppHost.idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_chapter)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void musicListSortsMarksPlaysAndTogglesCollect() throws Exception {
        // Songs go in as 3, 1, 2, plus one under chapter address other. The list opened for e1
        // must show only the three e1 songs, as s1, s2, s3.
        db.insertMusicList(Arrays.asList(song(3), song(1), song(2), new MusicModel("x", 2, 4, "m4", "other")));
        // Collecting song 2 makes row 1 the only row marked as collected.
        db.insertMusicCollection(song(2), RuntimeEnvironment.getApplication());
        // Links the speaker, so the play tap below is written and recorded.
        AppHost.start(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class)
                .putExtra("address", "e1").putExtra("name", "儿歌");
        RecyclerView rows = Robolectric.buildActivity(MusicListActivity.class, intent).setup().get().findViewById(R.id.rcv_chapter);
        settle();
        assertEquals(3, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("s" + (i + 1), text(rows, i, R.id.tv1013));
            assertEquals(i == 1, row(rows, i).findViewById(R.id.item_lyric_is_collect).isSelected());
        }

        // Playing row 2 must make the on-demand command for its address m3 the latest write, and
        // mark that row's play icon selected.
        row(rows, 2).findViewById(R.id.iv_play_check).performClick();
        AppHost.idle();
        List<String> sent = AppHost.speaker().getCommands();
        assertEquals(new DravadexReqCmd().getOnDemandSongs("m3"), sent.get(sent.size() - 1));
        assertTrue(row(rows, 2).findViewById(R.id.iv_play_check).isSelected());

        // lc1009 toggles: row 0 (not collected) becomes collected, row 1 (collected) becomes
        // uncollected, leaving only m1 in the table.
        row(rows, 0).findViewById(R.id.lc1009).performClick();
        row(rows, 1).findViewById(R.id.lc1009).performClick();
        AppHost.idle();
        assertEquals(Arrays.asList("m1"), collected());
        assertTrue(row(rows, 0).findViewById(R.id.item_lyric_is_collect).isSelected());
        assertFalse(row(rows, 1).findViewById(R.id.item_lyric_is_collect).isSelected());
        // Waits again so the row images are set before their drawables are read; play_on must then
        // show only on row 2, and favor_on only on row 0.
        settle();
        for (int i = 0; i < 3; i++) {
            assertShows(R.drawable.selector_play_state_icon, i == 2 ? R.drawable.play_on : R.drawable.play_off, row(rows, i), R.id.iv_play_check);
            assertShows(R.drawable.selector_favor_icon, i == 0 ? R.drawable.favor_on : R.drawable.favor_off, row(rows, i), R.id.item_lyric_is_collect);
        }
    }

    // The image drawn follows the view's selected state only while Glide hands the state list on as
    // it is. Native graphics, since the legacy BitmapFactory would "decode" the selector's XML.
    private static void assertShows(int selector, int image, View row, int id) {
        Drawable drawable = ((ImageView) row.findViewById(id)).getDrawable();
        assertTrue(drawable instanceof StateListDrawable);
        assertEquals(selector, shadowOf(drawable).getCreatedFromResId());
        assertEquals(image, shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }

    /**
     * Six rounds of a 50 ms sleep and an idle, about 300 ms in all: the sleep lets other threads
     * finish, the idle runs what they posted to the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
    }

    @Test
    public void collectionHoldsAtMost200Songs() {
        for (int i = 1; i <= 200; i++) {
            assertTrue(db.insertMusicCollection(song(i), RuntimeEnvironment.getApplication()));
        }
        assertFalse(db.insertMusicCollection(song(201), RuntimeEnvironment.getApplication()));
        assertEquals(200, collected().size());
        assertFalse(collected().contains("m201"));
    }

    @Test
    public void rowsAfterAnInsertOrDeleteReportTheirNewPositions() {
        final List<Integer> got = new ArrayList<>();
        // After deleting a, b moves from position 1 to 0; after inserting c at 0, b moves back to
        // 1. So each of the three adapters must report 0 then 1, which a position kept from bind
        // time would get wrong.
        AlarmClockAdapter alarms = new AlarmClockAdapter(new ArrayList<>(Arrays.asList(new AlarmClockModel("a"), new AlarmClockModel("b"))));
        alarms.setOnItemClickListener((v, holder, position, item) -> got.add(position));
        RecyclerView rows = rows(alarms);
        alarms.deleteItem(0);
        click(rows, 0);
        alarms.addItem(0, new AlarmClockModel("c"));
        click(rows, 1);
        MusicCollectAdapter collect = new MusicCollectAdapter(new ArrayList<>(Arrays.asList(song(1), song(2))));
        collect.setOnItemClickListener((v, holder, position, item) -> got.add(position));
        rows = rows(collect);
        collect.deleteItem(0);
        click(rows, 0);
        collect.addItem(0, song(3));
        click(rows, 1);
        MusicAdapter music = new MusicAdapter(new ArrayList<>(Arrays.asList(song(1), song(2))));
        music.setOnItemClickListener((v, holder, position, item) -> got.add(position));
        rows = rows(music);
        music.deleteItem(0);
        click(rows, 0);
        music.addItem(0, song(3));
        click(rows, 1);
        assertEquals(Arrays.asList(0, 1, 0, 1, 0, 1), got);
        // Glide loads the row images on its own threads: they land here, not in the next test.
        Glide.tearDown();
        AppHost.idle();
    }

    /**
     * A ClauseActivity only supplies a window for the bare RecyclerView. The item animator is off
     * so inserts and deletes apply at once.
     */
    private static RecyclerView rows(RecyclerView.Adapter<?> adapter) {
        Activity host = Robolectric.buildActivity(ClauseActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setItemAnimator(null);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(adapter);
        host.setContentView(rows);
        AppHost.idle();
        return rows;
    }

    /**
     * Idles first, so the layout pass after an adapter change has bound the holders at their new
     * positions.
     */
    private static void click(RecyclerView rows, int position) {
        AppHost.idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Every entry gets a track count of 7, which is why entry rows show 曲目数量：7.
     */
    private void entry(int chapter, String name, String address) {
        Chapter2Model model = new Chapter2Model();
        model.setAddress(address);
        model.setChapterId(chapter);
        model.setChapter2Name(name);
        model.setChapter2musicCounts(7);
        db.insertChapter2(model);
    }

    /**
     * Name s plus id, music address m plus id, all under chapter address e1, the address the music
     * list is opened for.
     */
    private static MusicModel song(int id) {
        return new MusicModel("s" + id, 2, id, "m" + id, "e1");
    }

    /**
     * Music addresses from the collection table, in the order the helper returns them.
     */
    private List<String> collected() {
        List<String> addresses = new ArrayList<>();
        for (MusicModel m : db.getMusicCollectListsByChapterID()) {
            addresses.add(m.getMusicAddress());
        }
        return addresses;
    }

    /**
     * Robolectric records started activities but does not launch them. This takes the next
     * recorded intent, checks its target class and builds that activity from it.
     */
    private static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, intent).setup().get();
        AppHost.idle();
        return next;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet bound, so this fails with a
     * NullPointerException before layout.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
