/*
 * Shows three alarm slots backed by models held in the page itself. Tapping a row's switch flips
 * its on flag, redraws it and writes an open or shut command for that slot through the main
 * activity; tapping the rest of the row records the slot in editingNumber, hands its model to
 * AlarmEditActivity and starts it. A saved edit comes back through the refresh listener that
 * onCreate gives the service, which writes the values into the model at editingNumber and redraws
 * that row, while DravaDexMainActivity reads getEditingNumber to address its commands.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yuxinvoicestudy.AlarmEditActivity;
import com.dravadex.yuxinvoicestudy.BleService;
import com.dravadex.yuxinvoicestudy.DravaDexMainActivity;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.fastble.operation.DravadexReqCmd;
import com.dravadex.yuxinvoicestudy.ui.Model.AlarmClockModel;
import com.dravadex.yuxinvoicestudy.ui.Model.PageViewModel;
import com.dravadex.yuxinvoicestudy.ui.adapter.AlarmClockAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarms page. The speaker's alarm slots are numbered from 0, one digit, as in its open and shut
 * commands.
 */
public class AlarmClockFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Slots 0 to 2, named 闹钟1 to 闹钟3.
     */
    private static final int ALARM_COUNT = 3;

    private PageViewModel pageViewModel;
    private BleService bleService;
    /**
     * Filled in the constructor, so a page made again starts with every alarm at its defaults.
     */
    private final List<AlarmClockModel> alarmClockModels = new ArrayList<>();
    private AlarmClockAdapter alarmClockAdapter;
    /**
     * The slot whose editor was opened last; its saved values come back through the refresh
     * listener.
     */
    private int editingNumber;

    public interface RefreshAlarmClockListener {
        void refreshAlarmItem(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd);
    }

    public AlarmClockFragment(BleService bleService) {
        this.bleService = bleService;
        for (int i = 0; i < ALARM_COUNT; i++) {
            alarmClockModels.add(new AlarmClockModel("闹钟" + (i + 1)));
        }
    }

    /**
     * For the fragment manager after a rotation; the main screen puts a new page, with the
     * service, in its place.
     */
    public AlarmClockFragment() {
        this(null);
    }

    /**
     * Only the index goes into the arguments bundle; the service lives in a field, so a page the
     * fragment manager recreates has none.
     */
    public static AlarmClockFragment newInstance(int index, BleService bleService) {
        AlarmClockFragment fragment = new AlarmClockFragment(bleService);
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
        // A page that the fragment manager makes again has no service; it is replaced.
        if (bleService != null) {
            // The listener reads editingNumber when it is called, not when it is set, so it
            // updates whichever row opened the editor last.
            bleService.setRefreshAlarmClockListener(new RefreshAlarmClockListener() {
                @Override
                public void refreshAlarmItem(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd) {
                    AlarmClockModel model = alarmClockModels.get(editingNumber);
                    model.setCheck1(check1);
                    model.setCheck2(check2);
                    model.setCheck3(check3);
                    model.setCheck4(check4);
                    model.setCheck5(check5);
                    model.setCheck6(check6);
                    model.setCheck7(check7);
                    model.setTimeStart(timeStart);
                    model.setTimeEnd(timeEnd);
                    // alarmClockAdapter is made in onCreateView, so this needs the page's view to
                    // have been created.
                    alarmClockAdapter.notifyItemChanged(editingNumber);
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_clock, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_alarm_clock);
        // A new adapter on each view creation, but over the same list, so the values survive the
        // view being rebuilt.
        alarmClockAdapter = new AlarmClockAdapter(alarmClockModels);
        alarmClockAdapter.setOnItemClickListener(new AlarmClockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, AlarmClockAdapter.ViewHolder holder, int position, AlarmClockModel item) {
                if (v.getId() == R.id.iv_alarm_check) {
                    // 开关闹钟
                    item.setCheck0(!item.getCheck0());
                    // The row is redrawn, then the command goes out with the adapter position as
                    // the slot number; the host must be DravaDexMainActivity for the cast.
                    alarmClockAdapter.notifyItemChanged(position);
                    ((DravaDexMainActivity) getActivity()).initWrite(new DravadexReqCmd().getShutOrOpenAlarmClockCmd(position, item.getCheck0()));
                } else {
                    // Set before the editor starts, because both the refresh listener and
                    // onChangeAlarm read it after a save.
                    editingNumber = position;
                    // Hands over the row's own model object.
                    AlarmEditActivity.setAlarmClockModelWeakReference(item);
                    startActivity(new Intent(getActivity(), AlarmEditActivity.class));
                }
            }
        });
        recyclerView.setAdapter(alarmClockAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return view;
    }

    /**
     * Read by DravaDexMainActivity.onChangeAlarm to pick the slot its commands address.
     */
    public int getEditingNumber() {
        return editingNumber;
    }
}
