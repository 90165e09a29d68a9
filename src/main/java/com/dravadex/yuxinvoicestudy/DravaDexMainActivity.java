/*
 * Runs the main screen: onCreate binds BleService and joins ObserverManager, and only when the
 * binding connects does it register itself with the service, start the reconnect and build the
 * four pages around the service. Bluetooth state reaches the status text through sendBleState and
 * blueMessageSend, and a tap on that text starts a search; search results fill the device list,
 * and picking one connects to it. Observer callbacks bring device replies, of which type 5 is
 * written back out, and alarm edits, which become three commands for the slot the alarms page last
 * opened. bleService stays null until the connection arrives, so every path that uses it needs the
 * binding done.
 */
package com.dravadex.yuxinvoicestudy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.clj.fastble.data.BleDevice;
import com.dalvovex.bluelib.bean.SearchResult;
import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.fastble.comm.Observer;
import com.dravadex.yuxinvoicestudy.fastble.comm.ObserverManager;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexRespCmdManager;
import com.dravadex.yuxinvoicestudy.io.OnSend2BlueToolListener;
import com.dravadex.yuxinvoicestudy.io.OnSend2MainListener;
import com.dravadex.yuxinvoicestudy.ui.DisclaimerDialog;
import com.dravadex.yuxinvoicestudy.ui.main.SectionsPagerAdapter;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：绑定BleService后显示遥控、收藏、闹钟、目录四页，并显示蓝牙连接状态
 */
public class DravaDexMainActivity extends DravaDexActivity implements OnSend2MainListener, OnSend2BlueToolListener, Observer {

    /**
     * Set in onServiceConnected and never cleared; searches, writes and connections all go through
     * it.
     */
    private BleService bleService;
    private MusicHelperTool musicHelperTool;
    /**
     * Built in onServiceConnected, not onCreate, because every page takes the service;
     * onChangeAlarm reaches the alarms page through it.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;
    private TextView tvBleState;
    private ListView lvDevices;
    /**
     * Backs the device list; a list position indexes this list directly, so ConnectionSend clears
     * and refills it as one unit.
     */
    private final List<SearchResult> searchResults = new ArrayList<>();

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds for the binder BleService returns from onBind within this process.
            bleService = ((BleService.MyBinder) service).getService();
            // Both listeners are set before initBLE below, so anything that call reports can
            // already reach this screen.
            bleService.setOnSend2MainListener(DravaDexMainActivity.this);
            bleService.setOnSend2BlueToolListener(DravaDexMainActivity.this);
            // 重连上次保存的设备
            bleService.initBLE();
            // Pages that the fragment manager made again after a rotation have no service: new
            // ones take their place.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // FragmentPagerAdapter adds its pages to the pager's container, so this id picks
                // out exactly the old pager pages.
                if (fragment.getId() == R.id.view_pager) {
                    transaction.remove(fragment);
                }
            }
            // Committed at once so the old pages are gone before setAdapter: FragmentPagerAdapter
            // reuses any page it finds under its position tag instead of calling getItem, which
            // would bring back pages without a service.
            transaction.commitNowAllowingStateLoss();
            sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), bleService);
            viewPager.setAdapter(sectionsPagerAdapter);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Kept for the chapter page, which reads track counts through getMusicHelperTool.
        musicHelperTool = new MusicHelperTool(this);
        viewPager = findViewById(R.id.view_pager);
        lvDevices = findViewById(R.id.lv_devices);
        tvBleState = findViewById(R.id.tv_ble_state);
        // 点击状态栏搜索设备
        tvBleState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only once the service is bound; the results come back through
                // ConnectionSend.
                bleService.bluemanage.searchDevices();
            }
        });
        // Paired with deleteObserver in onDestroy; the manager holds this activity until then.
        ObserverManager.getInstance().addObserver(this);
        // BIND_AUTO_CREATE creates the service if needed; onServiceConnected runs later on the
        // main thread, not inside this call.
        bindService(new Intent(this, BleService.class), connection, Context.BIND_AUTO_CREATE);
        // 首次启动显示服务条款与隐私说明; after a rotation the fragment manager has shown it again
        if (SharedPreferencesUtils.getClauseState(this) == 0 && getSupportFragmentManager().findFragmentByTag("DisclaimerDialog") == null) {
            // The tag given to show must match the one looked up above, or a second dialog could
            // be stacked.
            DisclaimerDialog disclaimerDialog = DisclaimerDialog.newInstance();
            disclaimerDialog.setContext(this);
            disclaimerDialog.show(getSupportFragmentManager(), "DisclaimerDialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().deleteObserver(this);
        // The same connection object passed to bindService must be given here to release this
        // client's binding.
        unbindService(connection);
    }

    /**
     * 通过蓝牙向设备写入一条命令
     */
    public void initWrite(String hex) {
        // Hands the hex string unchanged to the service's manager; onResp, onChangeAlarm and the
        // alarm switch on the alarms page all write through here.
        bleService.bluemanage.sendMessage(hex);
    }

    public MusicHelperTool getMusicHelperTool() {
        return musicHelperTool;
    }

    @Override
    public void sendBleState(Boolean state) {
        // Boolean.TRUE.equals counts a null state as not connected.
        tvBleState.setText(Boolean.TRUE.equals(state) ? "蓝牙已连接" : "蓝牙未连接，点击搜索设备");
    }

    @Override
    public void sendSynchronizeMusic() {
    }

    @Override
    public void sendSynchronizeChapter() {
    }

    @Override
    public void blueMessageSend(int msg, String obj) {
        // Code 0 carries text for the status line and code 3 a reply for DravadexRespCmdManager to
        // parse; any other code is dropped.
        switch (msg) {
            case 0:
                tvBleState.setText(obj);
                break;
            case 3:
                DravadexRespCmdManager.getInstance().onGetDravaDexRespCmd(obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void ConnectionSend(List<SearchResult> bondedList, List<SearchResult> newList) {
        // Bonded devices come first, then the newly found ones; a fresh ArrayAdapter shows each
        // entry's toString.
        searchResults.clear();
        searchResults.addAll(bondedList);
        searchResults.addAll(newList);
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, searchResults));
        lvDevices.setVisibility(View.VISIBLE);
    }

    @Override
    public void Receiver(int num, String msg) {
    }

    @Override
    public void ViewSetListener() {
        // The listener reads searchResults at click time, so it follows later refills without
        // being set again.
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvDevices.setVisibility(View.GONE);
                // The chosen entry's name is stored on the service before the connection to its
                // address starts.
                bleService.setConnectedDeviceName(searchResults.get(position).getName());
                bleService.connectCurrentDevice(searchResults.get(position).getAddress());
            }
        });
    }

    @Override
    public void disConnected(BleDevice bleDevice) {
        // A disconnect reported through ObserverManager shows the same text as
        // sendBleState(false).
        sendBleState(false);
    }

    @Override
    public void onResp(int type, String dravadexResp) {
        // 5: 歌曲列表的点播命令
        if (type == 5) {
            // Other reply types are ignored here; for type 5 the reply string itself is written as
            // the command.
            initWrite(dravadexResp);
        }
    }

    /**
     * Writes the edited alarm to the speaker: its days as the two hex digits of a mask (check1 the
     * lowest bit), then its start and end, and shows it on the alarms page.
     */
    @Override
    public void onChangeAlarm(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd) {
        Boolean[] days = new Boolean[]{check1, check2, check3, check4, check5, check6, check7};
        int mask = 0;
        // Example: check1 and check3 true give 1 | 4 = 5; all seven give 127.
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                mask |= 1 << i;
            }
        }
        // The slot is whichever row last opened the editor, read from the page the adapter holds,
        // so the edit must have come from there.
        int num = sectionsPagerAdapter.getAlarmClockFragment().getEditingNumber();
        DravadexReqCmd dravadexReqCmd = new DravadexReqCmd();
        // Integer.toHexString adds no leading zero: mask 5 is passed as "5" and 127 as "7F".
        initWrite(dravadexReqCmd.getSetAloneAlarmDaysCmd(num, Integer.toHexString(mask).toUpperCase()));
        // Minutes since midnight split into hour and minute: 425 gives 7 and 5, 1350 gives 22 and
        // 30.
        initWrite(dravadexReqCmd.getSetAloneAlarmStartCmd(timeStart / 60, timeStart % 60));
        initWrite(dravadexReqCmd.getSetAloneAlarmEndCmd(timeEnd / 60, timeEnd % 60));
        // The same values go to the service, where the alarms page registered its refresh
        // listener, so the row can show what was written.
        bleService.setRefreshAlarmUI(check1, check2, check3, check4, check5, check6, check7, timeStart, timeEnd);
    }
}
