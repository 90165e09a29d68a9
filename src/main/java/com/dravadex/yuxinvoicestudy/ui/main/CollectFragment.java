/*
 * Shows the saved collection for one page of the tabbed screen, lets the user play, unfold,
 * reorder and delete entries, and pushes the whole collection to the connected device. onResume
 * loads and sorts the list through the activity's music helper; the list is shared with
 * MusicCollectAdapter, and reorders swap stored locations and then reload it. A 300 ms Timer posts
 * message 18 to the handler, which drives the sync. The first tick after sendSyncMusicCollect
 * writes a start command, each later tick writes one queued entry, and an empty queue writes a
 * closing command and dismisses the progress dialog. onCreateView must run before onResume,
 * because it creates the list and the adapter.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yuxinvoicestudy.BleService;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.DravaDexMainActivity;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;
import com.dravadex.yuxinvoicestudy.ui.Model.PageViewModel;
import com.dravadex.yuxinvoicestudy.ui.adapter.MusicCollectAdapter;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollectFragment extends Fragment {
    /**
     * Arguments key for the page index read in onCreate.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private MusicCollectAdapter musicCollectAdapter;
    /**
     * Backing list of the adapter: the same instance, cleared and refilled in place so the adapter
     * keeps seeing it.
     */
    private List<MusicModel> musicModelList;
    /**
     * Entries still to be written during a sync, copied from musicModelList and drained one per
     * tick from the front.
     */
    private List<MusicModel> collectMusicModels;
    /**
     * Ticks from the Timer thread arrive here, so every write to the device is made from this
     * handler's looper.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 18: 定时器发送的消息
            if (msg.what == 18) {
                // 同步数据到从机.
                if (isSync) {
                    DravadexReqCmd dravadexReqCmd = new DravadexReqCmd();
                    ((DravaDexMainActivity) getActivity()).initWrite(dravadexReqCmd.getAsynCollection1());
                    isSync = false;
                } else {
                    if (collectMusicModels.size() != 0) {
                        DravadexReqCmd dravadexReqCmd = new DravadexReqCmd();
                        String cmd = dravadexReqCmd.getAsyncCollection2(collectMusicModels.get(0).getMusicAddress());
                        // The command is written as its first 40 characters and then the rest,
                        // with a 142 ms pause between, so the result must be at least 40
                        // characters long. The pause blocks this handler's thread within the 300
                        // ms tick.
                        String subCmd = cmd.substring(40);
                        cmd = cmd.substring(0, 40);
                        ((DravaDexMainActivity) getActivity()).initWrite(cmd);
                        try {
                            Thread.sleep(142);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ((DravaDexMainActivity) getActivity()).initWrite(subCmd);
                        // Removing the head lets the next tick send the following entry. Example:
                        // 3 entries take 3 ticks after the start tick.
                        collectMusicModels.remove(0);
                    } else {
                        // The dialog is dismissed here, so the closing command goes out once per
                        // sync. Later ticks with an empty queue write nothing.
                        if (mDefaultDialog.isShowing() && collectMusicModels.size() == 0) {
                            DravadexReqCmd dravadexReqCmd = new DravadexReqCmd();
                            ((DravaDexMainActivity) getActivity()).initWrite(dravadexReqCmd.getAsynCollection3());
                            // 同步提醒恢复
                            SharedPreferencesUtils.saveIsSyncCollection(getActivity(), true);
                            mDefaultDialog.dismiss();
                            mDefaultDialog.hide();
                        }
                    }
                }
            }
        }
    };
    /**
     * Index of the row whose play flag was last set. It is reset to 0 whenever rows are deleted or
     * cleared.
     */
    private int[] oldPlayPosition;
    /**
     * Index of the row whose panel was last unfolded. The click listener folds that row before it
     * unfolds another.
     */
    private int[] oldFoldPosition;
    private PageViewModel pageViewModel;
    private ProgressDialog mDefaultDialog;
    /**
     * Set by sendSyncMusicCollect and cleared by the tick that writes the start command.
     */
    private Boolean isSync = false;
    BleService bleService;
    /**
     * One Timer for the fragment's whole life. Once onDestroy cancels it, it cannot schedule
     * again.
     */
    Timer timer = new Timer();
    TimerTask timerTask;
    TimerTask timerTask2;

    public CollectFragment(BleService bleService) {
        this.bleService = bleService;
    }

    /**
     * For the fragment manager, which makes the page again after a rotation or a restore.
     */
    public CollectFragment() {
    }

    public static CollectFragment newInstance(int index, BleService bleService) {
        CollectFragment fragment = new CollectFragment(bleService);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Defaults to page 1 when no arguments were set.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        pageViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rcv_music_collect);
        musicModelList = new ArrayList<>();
        // The adapter holds this same list, so changes made here show up after notify calls.
        musicCollectAdapter = new MusicCollectAdapter(musicModelList);
        oldFoldPosition = new int[1];
        oldPlayPosition = new int[1];
        oldPlayPosition[0] = 0;
        musicCollectAdapter.setOnItemClickListener(new MusicCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MusicCollectAdapter.ViewHolder viewHolder, int position, MusicModel data) {
                switch (view.getId()) {
                    case R.id.fl1000:
                        // Folds the previously unfolded row first. Example: when row 0 is open and
                        // row 2's button is tapped, row 0 folds, the index becomes 2, and row 2
                        // flips.
                        if (oldFoldPosition[0] != position) {
                            musicModelList.get(oldFoldPosition[0]).setUnfold(false);
                            musicCollectAdapter.notifyItemChanged(oldFoldPosition[0]);
                            oldFoldPosition[0] = position;
                        }
                        // Toggles against what is on screen rather than the stored flag.
                        data.setUnfold(!(viewHolder.linearLayout.getVisibility() == View.VISIBLE));
                        musicCollectAdapter.notifyItemChanged(position);
                        break;
                    case R.id.fl1001:
                        // Starting play clears the play flag of the last played row and tracks
                        // this one.
                        musicModelList.get(oldPlayPosition[0]).setPlay(false);
                        musicCollectAdapter.notifyItemChanged(oldPlayPosition[0]);
                        oldPlayPosition[0] = position;
                        // The flag flips against the icon's current selection, and the play
                        // command is sent either way.
                        data.setPlay(!viewHolder.ivPlayStates.isSelected());
                        sendPlayMusic(data.getMusicAddress());
                        musicCollectAdapter.notifyItemChanged(position);
                        break;
                    case R.id.fl1000down:
                        // The last row cannot move down. Otherwise the stored locations of this
                        // row and the next are swapped and the list is reloaded.
                        if (position != musicModelList.size() - 1) {
                            // When the tracked unfolded index lies after this row and is not 0, it
                            // moves back by one.
                            if (oldFoldPosition[0] > position && oldFoldPosition[0] != 0) {
                                oldFoldPosition[0] -= 1;
                            }
                            updateDbSequence(position + 1, position);
                            changeCollectPosition(musicModelList.get(position + 1).getMusicAddress(), musicModelList.get(position).getMusicAddress(), musicModelList.get(position + 1).getCollectLocation(), musicModelList.get(position).getCollectLocation());
                        }
                        break;
                    case R.id.fl1000up:
                        // Row 0 cannot move up. Otherwise its location is swapped with the row
                        // above.
                        if (position != 0) {
                            updateDbSequence(position - 1, position);
                            changeCollectPosition(musicModelList.get(position - 1).getMusicAddress(), musicModelList.get(position).getMusicAddress(), musicModelList.get(position - 1).getCollectLocation(), musicModelList.get(position).getCollectLocation());
                        }
                        break;
                    case R.id.fl1000top:
                        updateTopDbSequence(0, position);
                        if (position != 0) {
                            data.setUnfold(!(viewHolder.linearLayout.getVisibility() == View.VISIBLE));
                            // Swaps the locations of row 0 and this row rather than shifting the
                            // rows between them. Example: moving row 3 to the top sends row 0 to
                            // place 3.
                            changeCollectPosition(musicModelList.get(0).getMusicAddress(), musicModelList.get(position).getMusicAddress(), musicModelList.get(0).getCollectLocation(), musicModelList.get(position).getCollectLocation());
                        }
                        break;
                    case R.id.fl1000delete:
                        // Indexes reset to 0, because removing a row shifts every later row. The
                        // deletion also starts a full resync.
                        oldFoldPosition[0] = 0;
                        oldPlayPosition[0] = 0;
                        deleteCollect2Device(musicModelList.remove(position).getMusicAddress());
                        musicCollectAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(musicCollectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Binds the tv1016 and tv1015 click handlers.
        ButterKnife.bind(this, view);
        collectMusicModels = new ArrayList<>();
        // The queue and the dialog must exist before the timer starts, because a tick with an
        // empty queue reads mDefaultDialog.isShowing.
        mDefaultDialog = new ProgressDialog(getActivity());
        // Starts the repeating tick that drives syncing; onDestroyView stops it.
        startSyncTimer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only this view's task and drops ticks already queued, so none touches the
        // activity after the view is gone. The timer survives for a later view.
        timerTask.cancel();
        handler.removeMessages(18);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the timer thread. Any task still scheduled on it stops as well.
        timer.cancel();
    }

    /**
     * Removes the entry from the local store, then queues the whole remaining list for the device.
     */
    private void deleteCollect2Device(String address) {
        ((DravaDexMainActivity) getActivity()).getMusicHelperTool().deleteOneMusicCollection(address);
        sendSyncMusicCollect();
    }

    /**
     * Writes the second location to the first address and, only if that update reports success,
     * the first location to the second. The list is then reloaded and sorted in MusicModel's
     * natural order. Example: entries at locations 3 and 4 end at 4 and 3.
     */
    private void changeCollectPosition(String firstAddress, String secondAddress, int firstLocation, int secondLocation) {
        if (((DravaDexMainActivity) getActivity()).getMusicHelperTool().updateMusicCollect(firstAddress, secondLocation)) {
            ((DravaDexMainActivity) getActivity()).getMusicHelperTool().updateMusicCollect(secondAddress, firstLocation);
        }
        musicModelList.clear();
        musicModelList.addAll(((DravaDexMainActivity) getActivity()).getMusicHelperTool().getMusicCollectListsByChapterID());
        Collections.sort(musicModelList);
        musicCollectAdapter.notifyDataSetChanged();
    }

    private void updateDbSequence(int oldPosition, int newPosition) {
        updateDbSequence2Device(oldPosition, newPosition);
    }

    private void updateDbSequence2Device(int oldPosition, int newPosition) {
    }

    /**
     * 置顶
     */
    private void updateTopDbSequence(int oldPosition, int newPosition) {
        // TO DO 同步到设备
        updateDbSequence2Device(oldPosition, newPosition);
    }

    /**
     * Writes a single play command for the given address straight away, outside the timer queue.
     */
    private void sendPlayMusic(String address) {
        DravadexReqCmd dravadexReqCmd = new DravadexReqCmd();
        ((DravaDexMainActivity) getActivity()).initWrite(dravadexReqCmd.getAsyncCollection4(address));
    }

    @OnClick(R.id.tv1016)
    public void clearLocalDb() {
        // Resets the tracked indexes, empties the local store and the list, then writes a fixed
        // command to clear the device's collection.
        oldFoldPosition[0] = 0;
        oldPlayPosition[0] = 0;
        ((DravaDexMainActivity) getActivity()).getMusicHelperTool().clearCollectionDb(getActivity());
        musicModelList.clear();
        musicCollectAdapter.notifyDataSetChanged();
        // 清空设备内部收藏
        ((DravaDexMainActivity) getActivity()).initWrite("fe010011753100000a001202434818914e");
    }

    @OnClick(R.id.tv1015)
    public void sendSyncMusicCollect() {
        isSync = true;
        collectMusicModels.clear();
        collectMusicModels.addAll(musicModelList);
        showSyncDialog();
    }

    public synchronized void startSyncTimer() {
        // A new TimerTask is built on each call, because a TimerTask can be scheduled only once.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 18;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after 300 ms, and later ticks every 300 ms.
        timer.schedule(timerTask, 300, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the store each time the page returns, so changes made elsewhere show up.
        musicModelList.clear();
        musicModelList.addAll(((DravaDexMainActivity) getActivity()).getMusicHelperTool().getMusicCollectListsByChapterID());
        Collections.sort(musicModelList);
        musicCollectAdapter.notifyDataSetChanged();
    }

    private void runOnUiThread(Runnable runnable) {
        ((DravaDexMainActivity) getActivity()).runOnUiThread(runnable);
    }

    public void showSyncDialog() {
        mDefaultDialog.setMessage("收藏夹同步中.");
        // Touches outside the dialog do not close it while the sync runs.
        mDefaultDialog.setCanceledOnTouchOutside(false);
        mDefaultDialog.show();
    }
}
