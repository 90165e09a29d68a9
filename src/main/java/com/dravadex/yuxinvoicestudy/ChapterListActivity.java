/*
 * Shows the second-level chapters that belong to one top-level chapter and opens the song list for
 * a tapped entry. onCreate reads the chapter number from the launching intent, loads the matching
 * rows through MusicHelperTool, drops entries whose names repeat, and binds the rest to a vertical
 * RecyclerView. A tap starts MusicListActivity with that entry's address and name, which that
 * screen uses to query its songs and title its toolbar.
 */
package com.dravadex.yuxinvoicestudy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.ui.Model.Chapter2Model;
import com.dravadex.yuxinvoicestudy.ui.Model.ChapterModel;
import com.dravadex.yuxinvoicestudy.ui.adapter.ChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterListActivity extends DravaDexActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        RecyclerView recyclerView = findViewById(R.id.rcv_chapter);
        // Without a chapter extra the screen falls back to chapter 1.
        int chapter = getIntent().getIntExtra("chapter",1);
        final MusicHelperTool musicHelperTool = new MusicHelperTool(this);
        final ChapterModel chapterModel = new ChapterModel();
        // Deduplication happens before the adapter is built, so repeated names never reach the
        // list.
        List<Chapter2Model> chapterModels =removeDuplicationByName(musicHelperTool.findChapter2ByChapter1Id(chapter));
        ChapterAdapter chapterAdapter = new ChapterAdapter(chapterModels,chapter);
        chapterAdapter.setOnItemClickListener(new ChapterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ChapterAdapter.ViewHolder viewHolder, int position, Chapter2Model data) {
                Intent intent = new Intent(getApplicationContext(), MusicListActivity.class);
                // MusicListActivity reads these two extras under the same keys, so renaming a key
                // on only one side breaks the hand-off.
                intent.putExtra("address",data.getAddress());
                intent.putExtra("name",data.getChapter2Name());
                startActivity(intent);
            }
        });
       recyclerView.setAdapter(chapterAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        // The toolbar title comes from ChapterModel's lookup for the same chapter number that was
        // used for the query.
        getSupportActionBar().setTitle(chapterModel.getChapterNames(chapter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Has the public void (View) signature that click handlers named in a layout use, and ends the
     * activity the same way the toolbar's navigation button does.
     */
    public void finish(View v){
        finish();
    }

    /**
     * Keeps the first item for each chapter2 name and preserves order. For example, names A, B, A
     * become A, B. The passed list is changed in place and returned, so callers holding it see the
     * result. An empty list stays empty. Lookup is a list scan, so cost grows with the square of
     * the size.
     */
    public static List<Chapter2Model> removeDuplicationByName(List<Chapter2Model> list) {
        // 去重复
        List<String> listNew = new ArrayList<>();
        List<Chapter2Model> chapter2Models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // List.contains compares with equals, so names match by content, and a null name is
            // kept once like any other name.
            if(!listNew.contains(list.get(i).getChapter2Name())){
                listNew.add(list.get(i).getChapter2Name());
                chapter2Models.add(list.get(i));
            }
        }
        list.clear();
        list.addAll(chapter2Models);
        return list;
    }
}
