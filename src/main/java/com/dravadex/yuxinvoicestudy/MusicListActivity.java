/*
 * Lists the songs under one chapter address, lets the user play a song or toggle its collection
 * state, and then marks the rows that the database check reports. onCreate builds the adapter over
 * an empty list, creates the OnGetMusicArrays callback and binds MusicService. Once connected, the
 * service gets that callback and the address extra, loads the songs and calls sendMusicArray. That
 * method sorts and shows the songs and schedules a one-shot task that posts message 17. The
 * handler then asks the service to check each row, and the service calls updateMusicCollect for
 * every match.
 */
package com.dravadex.yuxinvoicestudy;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.fastble.comm.ObserverManager;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;
import com.dravadex.yuxinvoicestudy.ui.adapter.MusicAdapter;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicListActivity extends DravaDexActivity {
    MusicService musicService;
    OnGetMusicArrays onGetMusicArrays;
    private MusicHelperTool musicHelperTool;
    private List<MusicModel> musicModelList;
    private  MusicAdapter musicAdapter;
    private ProgressDialog mDefaultDialog;
    private AlertDialog dialog;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because MusicService.MyBinder is the binder returned by onBind, and
            // the service runs in this process.
            musicService = ((MusicService.MyBinder) service).getService();
            musicService.setOnGetMusicArrays(onGetMusicArrays);
            musicService.queryMusicListArrays(musicHelperTool, getIntent().getStringExtra("address"));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        RecyclerView recyclerView = findViewById(R.id.rcv_chapter);
        recyclerView.setItemViewCacheSize(35);
        musicHelperTool = new MusicHelperTool(this);
        musicModelList = new ArrayList<>();
        musicAdapter = new MusicAdapter(musicModelList);
        // A one-element array lets the anonymous listener update it. It starts at 0, so the first
        // play tap clears row 0's play flag.
        final int[] oldPosition = {0};
        musicAdapter.setOnItemClickListener(new MusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MusicAdapter.ViewHolder viewHolder, int position, MusicModel data) {
                switch (view.getId()) {
                    case R.id.iv_play_check:
                        ObserverManager.getInstance().notifyObserverResp(5, new DravadexReqCmd().getOnDemandSongs(data.getMusicAddress()));
                        // oldPosition is overwritten before notifyItemChanged, so that call
                        // refreshes only the newly tapped row. The previously playing row is
                        // redrawn by the full refresh after the 200 ms pause.
                        musicModelList.get(oldPosition[0]).setPlay(false);
                        oldPosition[0] = position;
                        musicModelList.get(position).setPlay(true);
                        musicAdapter.notifyItemChanged(oldPosition[0]);
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        musicAdapter.notifyDataSetChanged();
                        break;
                    case R.id.lc1009:
                        SharedPreferencesUtils.saveCurrentMaxCollect(getApplicationContext());
                        int i = musicModelList.get(position).getCollectLocation();
                        // Toggles between 0 and 1: a value of 0 becomes 1, while 1, or the 2 set
                        // by updateMusicCollect, becomes 0.
                        musicModelList.get(position).setCollectLocation(i > 0 ? 0 : 1);
                        musicAdapter.notifyItemChanged(position);
                        // The add flag is the inverse of the row view's selected state, so an
                        // unselected row inserts a collection and a selected one deletes it. This
                        // needs queryMusicListArrays to have run first, because the service uses
                        // the helper stored there.
                        musicService.changeMusicCollectState(data, !viewHolder.collectLinearLayout.isSelected(), getApplicationContext());
                        break;
                    default:
                        break;
                }
            }
        });

        recyclerView.setAdapter(musicAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be assigned before bindService below, because onServiceConnected passes this
        // callback to the service.
        onGetMusicArrays = new OnGetMusicArrays() {
            @Override
            public void sendMusicArray(List<MusicModel> musicModels) {
                class MusicComparator implements Comparator<MusicModel> {
                    public int compare(MusicModel object1, MusicModel object2) {// 实现接口中的方法
                        return object1.getMusicId() - object2.getMusicId(); // 升序
                    }
                }
                // Sorts in place by ascending music id before appending; for example, ids 7, 3, 5
                // are shown as 3, 5, 7.
                Collections.sort(musicModels, new MusicComparator());
                // Appends to the same list the adapter was built with, so a data-set refresh is
                // enough to show the new rows.
                musicModelList.addAll(musicModels);
                musicAdapter.notifyDataSetChanged();
                // The delay is in milliseconds and equals the song count; for example, 30 songs
                // schedule the check after 30 ms.
                startCollectCheckTimer(musicModels.size());
            }

            @Override
            public void updateMusicCollect(int position) {
                // The value 2 marks rows reported by the database check, separate from the 0 and 1
                // set by a tap.
                musicModelList.get(position).setCollectLocation(2);
                musicAdapter.notifyItemChanged(position);
            }
        };

        bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void showLoadingDialog() {
        mDefaultDialog = new ProgressDialog(this);
        mDefaultDialog.setMessage("数据加载中.");
        mDefaultDialog.setCanceledOnTouchOutside(false);
        mDefaultDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the auto-created service, and cancel discards any scheduled check
        // task that has not yet run.
        unbindService(connection);
        timer.cancel();
    }


    public interface OnGetMusicArrays {
        void sendMusicArray(List<MusicModel> musicModels);

        void updateMusicCollect(int position);
    }


    /**
     * One Timer per activity, cancelled in onDestroy. Each call adds another task to it.
     */
    Timer timer = new Timer();
    TimerTask timerTask;

    public synchronized void startCollectCheckTimer(long delay) {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread, so it only posts a message and leaves the
                // list and service work to the handler.
                Message msg = new Message();
                msg.what = 17;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, delay);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, the main
     * thread, so message 17 is handled where views may be touched.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    musicService.checkMusicListIsCheck(musicHelperTool, musicModelList);
                    break;
                default:
                    break;
            }
        }
    };
}
