/*
 * Edits one alarm entry on a copy of a model and publishes the result. A caller stores the model
 * through the static setter before the activity starts. onCreate copies it and binds two 24-hour
 * time pickers (start and end, kept as minutes since midnight) and seven checkboxes to the copy.
 * saveAlarm checks that the start is before the end, then broadcasts the flags and times through
 * ObserverManager and closes. The caller's model object is never written here; receivers of the
 * broadcast get the new values.
 */
package com.dravadex.yuxinvoicestudy;

import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.dravadex.yuxinvoicestudy.fastble.comm.ObserverManager;
import com.dravadex.yuxinvoicestudy.ui.Model.AlarmClockModel;
import com.dravadex.yuxinvoicestudy.ui.main.AlarmClockFragment;

import java.lang.ref.WeakReference;

public class AlarmEditActivity extends DravaDexActivity {
    ServiceConnection connection;

    /**
     * Holds the model to edit from the caller's setter call until onCreate. The reference is weak,
     * so it does not keep the model alive by itself; the caller must still hold the model when the
     * activity starts.
     */
    private static WeakReference<AlarmClockModel> alarmClockModelWeakReference;

    /**
     * Passing null clears the reference. onCreate then has nothing to copy, so a non-null model
     * must be set before each launch.
     */
    public static void setAlarmClockModelWeakReference(AlarmClockModel alarmClockModel) {

        if (alarmClockModel != null) {
            AlarmEditActivity.alarmClockModelWeakReference = new WeakReference<>(alarmClockModel);
        } else {
            AlarmEditActivity.alarmClockModelWeakReference = null;
        }
    }

    private BleService bleService;

    public void setRefreshAlarmClockListener(AlarmClockFragment.RefreshAlarmClockListener refreshAlarmClockListener) {
        this.refreshAlarmClockListener = refreshAlarmClockListener;
    }

    AlarmClockFragment.RefreshAlarmClockListener refreshAlarmClockListener;


    /**
     * Working copy that the listeners in bindView edit and that saveAlarm reads; it is separate
     * from the caller's instance.
     */
    AlarmClockModel alarmClockModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_alarm_time);
        // A copy, so picker and checkbox changes reach the caller's model only through save.
        alarmClockModel = alarmClockModelWeakReference.get().copy();

        // tp1000 edits the start time and tp1001 the end time, as bindView wires them.
        timePicker = findViewById(R.id.tp1000);
        timePicker2 = findViewById(R.id.tp1001);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("设置闹钟");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setHour and setMinute exist only from API 23. On older devices the widgets are never
        // seeded or wired, so the copy keeps the caller's values unless something else changes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bindView(alarmClockModel);
        }
    }

    TimePicker timePicker;
    TimePicker timePicker2;

    @RequiresApi(api = Build.VERSION_CODES.M)
    void bindView(AlarmClockModel alarmClockModel) {
        // Times are minutes since midnight: a stored 450 gives hour 450 / 60 = 7 and minute 450 %
        // 60 = 30, shown as 07:30.
        timePicker.setHour(alarmClockModel.getTimeStart() / 60);
        timePicker.setMinute(alarmClockModel.getTimeStart() % 60);
        timePicker2.setHour(alarmClockModel.getTimeEnd() / 60);
        timePicker2.setMinute(alarmClockModel.getTimeEnd() % 60);
        timePicker.setIs24HourView(true);
        timePicker2.setIs24HourView(true);
        // Each change rewrites the copy at once, so saveAlarm sees the last picker values without
        // reading the widgets again.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                AlarmEditActivity.this.alarmClockModel.setTimeStart(getTimeNumber(hourOfDay, minute));
            }
        });
        timePicker2.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                AlarmEditActivity.this.alarmClockModel.setTimeEnd(getTimeNumber(hourOfDay, minute));
            }
        });
        // The seven checkboxes map one-to-one to check1 through check7. Each box is seeded before
        // its listener is attached, so the initial setChecked does not write back into the copy.
        AppCompatCheckBox check1 = findViewById(R.id.app_compat_checkbox1);
        check1.setChecked(alarmClockModel.getCheck1());
        check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck1(isChecked);
            }
        });

        AppCompatCheckBox check2 = findViewById(R.id.app_compat_checkbox2);
        check2.setChecked(alarmClockModel.getCheck2());
        check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck2(isChecked);
            }
        });

        AppCompatCheckBox check3 = findViewById(R.id.app_compat_checkbox3);
        check3.setChecked(alarmClockModel.getCheck3());
        check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck3(isChecked);
            }
        });
        AppCompatCheckBox check4 = findViewById(R.id.app_compat_checkbox4);
        check4.setChecked(alarmClockModel.getCheck4());
        check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck4(isChecked);
            }
        });
        AppCompatCheckBox check5 = findViewById(R.id.app_compat_checkbox5);
        check5.setChecked(alarmClockModel.getCheck5());
        check5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck5(isChecked);
            }
        });
        AppCompatCheckBox check6 = findViewById(R.id.app_compat_checkbox6);
        check6.setChecked(alarmClockModel.getCheck6());
        check6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck6(isChecked);
            }
        });
        AppCompatCheckBox check7 = findViewById(R.id.app_compat_checkbox7);
        check7.setChecked(alarmClockModel.getCheck7());
        check7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlarmEditActivity.this.alarmClockModel.setCheck7(isChecked);
            }
        });
    }

    private String changeNumber2Times(int startTime, int endTime, Boolean isStart) {
        int numHourTmp = startTime / 60;
        int numMinuteTmp = startTime % 60;
        String layHourTmp;
        String layMinuteTmp;
        layHourTmp = numHourTmp < 10 ? ("0" + numHourTmp) : (String.valueOf(numHourTmp));
        layMinuteTmp = numMinuteTmp < 10 ? ("0" + numMinuteTmp) : (String.valueOf(numMinuteTmp));

        numHourTmp = endTime / 60;
        numMinuteTmp = endTime % 60;
        String layHourTmp2;
        String layMinuteTmp2;
        layHourTmp2 = numHourTmp < 10 ? ("0" + numHourTmp) : (String.valueOf(numHourTmp));
        layMinuteTmp2 = numMinuteTmp < 10 ? ("0" + numMinuteTmp) : (String.valueOf(numMinuteTmp));
        if (isStart) {
            return layHourTmp + ":" + layMinuteTmp;
        } else {
            return layHourTmp2 + ":" + layMinuteTmp2;
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It only closes the activity and sends
     * nothing, so unsaved edits are dropped.
     */
    public void finish(View view) {
        finish();

    }

    /**
     * 保存闹钟日程
     */
    public void saveAlarm(View view) {

        // The start must be strictly earlier than the end. Equal times are rejected, and so is a
        // range that crosses midnight, such as 22:00 (1320) to 06:00 (360).
        if (alarmClockModel.getTimeStart() < alarmClockModel.getTimeEnd()) {

            // Sends the seven flags in order, followed by the start and end minutes. Only the
            // observers receive the values.
            ObserverManager.getInstance().sendObserverMessage(
                    alarmClockModel.getCheck1(),
                    alarmClockModel.getCheck2(),
                    alarmClockModel.getCheck3(),
                    alarmClockModel.getCheck4(),
                    alarmClockModel.getCheck5(),
                    alarmClockModel.getCheck6(),
                    alarmClockModel.getCheck7(),
                    alarmClockModel.getTimeStart(),
                    alarmClockModel.getTimeEnd()
            );

            // Closes only on success. On rejection a toast is shown and the activity stays open
            // for correction.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "时间输入错误，结束时间须晚于开始时间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverses the /60 and %60 split used in bindView: 7 hours 30 minutes gives 7 * 60 + 30 = 450.
     */
    public static int getTimeNumber(int hours, int minutes) {
        return hours * 60 + minutes;
    }
}
