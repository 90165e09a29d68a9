/*
 * Lists a fixed eight chapters through an adapter written inline. Each row binds its position to a
 * ChapterModel icon and name, a track count from the host activity's MusicHelperTool and the
 * position number itself, and a tap starts ChapterListActivity with that position as the "chapter"
 * extra.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.BleService;
import com.dravadex.yuxinvoicestudy.ChapterListActivity;
import com.dravadex.yuxinvoicestudy.DravaDexMainActivity;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.ui.Model.ChapterModel;
import com.dravadex.yuxinvoicestudy.ui.Model.PageViewModel;

/**
 * The eight first-level chapters; a tap opens that chapter's list.
 */
public class ChapterFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final int CHAPTER_COUNT = 8;

    private PageViewModel pageViewModel;

    private ChapterFragment(BleService bleService) {
    }

    /**
     * The public no-argument constructor lets the fragment manager make the page again after a
     * rotation.
     */
    public ChapterFragment() {
    }

    /**
     * Package-private; SectionsPagerAdapter calls it with index 3.
     */
    static ChapterFragment newInstance(int index, BleService bleService) {
        ChapterFragment fragment = new ChapterFragment(bleService);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Falls back to 1 when no arguments were set.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_chapter);
        // One model per view creation, shared by every row.
        final ChapterModel chapterModel = new ChapterModel();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it
                // caches no child views.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lyric_chapter, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                // Children are looked up again on every bind, and the count query runs on each
                // bind through the host, which must be DravaDexMainActivity; the position, 0 to 7,
                // is passed as the id.
                View item = holder.itemView;
                ((ImageView) item.findViewById(R.id.civ1000)).setImageResource(chapterModel.getChapterIconImageResource(position));
                ((TextView) item.findViewById(R.id.tv1010)).setText(chapterModel.getChapterNames(position));
                ((TextView) item.findViewById(R.id.tv1011)).setText("曲目数量：" + ((DravaDexMainActivity) getActivity()).getMusicHelperTool().findChapterMusicCountsById(position));
                ((TextView) item.findViewById(R.id.tv1012)).setText(String.valueOf(position));
                // Each bind replaces the previous listener; the captured position stays right
                // because the list never changes.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChapterListActivity.class);
                        // ChapterListActivity must read an int under this same key.
                        intent.putExtra("chapter", position);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Fixed at eight whatever ChapterModel holds, so positions run 0 to 7.
                return CHAPTER_COUNT;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return view;
    }
}
