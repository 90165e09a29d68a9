/*
 * Runs the Bluetooth link as a bound service and relays its events to the UI. Clients bind and get
 * this instance through MyBinder. They then register their listeners and call initBLE, which
 * builds the four BlueManager callbacks and reconnects to the saved device. Each callback forwards
 * a numeric code plus text to OnSend2BlueToolListener. Some callbacks also post to an internal
 * Handler, whose codes 3, 4 and 85 update a text buffer or report the connection state to
 * OnSend2MainListener. Connection success stores the address and the name set by
 * setConnectedDeviceName. Alarm values reach the fragment through setRefreshAlarmUI.
 */
package com.dravadex.yuxinvoicestudy;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalvovex.bluelib.bean.SearchResult;
import com.dalvovex.bluelib.listener.OnConnectListener;
import com.dalvovex.bluelib.listener.OnReceiveMessageListener;
import com.dalvovex.bluelib.listener.OnSearchDeviceListener;
import com.dalvovex.bluelib.listener.OnSendMessageListener;
import com.dalvovex.bluelib.manage.BlueManager;
import com.dravadex.yuxinvoicestudy.io.OnSend2BlueToolListener;
import com.dravadex.yuxinvoicestudy.io.OnSend2MainListener;
import com.dravadex.yuxinvoicestudy.ui.main.AlarmClockFragment;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.List;

public class BleService extends Service {

    /**
     * Written only by handler code 3, which replaces its whole contents. It is created in initBLE,
     * so that code must not be posted before initBLE runs.
     */
    private StringBuilder stringBuilder;

    public static final String TAG = "BlueToolActivity";
    public BlueManager bluemanage;
    /**
     * Saved together with the address when a connection succeeds, so it must be set before
     * connecting for the stored pair to match.
     */
    public String connectedDeviceName = "";
    public void setConnectedDeviceName(String connectedDeviceName) {
        this.connectedDeviceName = connectedDeviceName;
    }

    private OnSearchDeviceListener onSearchDeviceListener;
    private OnConnectListener onConnectListener;
    private OnSendMessageListener onSendMessageListener;
    private OnReceiveMessageListener onReceiveMessageListener;
    private OnSend2BlueToolListener onSend2BlueToolListener;
    private AlarmClockFragment.RefreshAlarmClockListener refreshAlarmClockListener;

    public void setRefreshAlarmClockListener(AlarmClockFragment.RefreshAlarmClockListener refreshAlarmClockListener) {
        this.refreshAlarmClockListener = refreshAlarmClockListener;
    }


    /**
     * Passes the alarm values to the registered fragment listener. If no listener is registered,
     * the values are dropped without error.
     */
    public void setRefreshAlarmUI(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd) {

        if (refreshAlarmClockListener != null) {
            refreshAlarmClockListener.refreshAlarmItem(
                    check1, check2, check3, check4, check5, check6, check7, timeStart, timeEnd
            );
        }


    }

    public OnSend2BlueToolListener getOnSend2BlueToolListener() {
        return onSend2BlueToolListener;
    }

    public void setOnSend2BlueToolListener(OnSend2BlueToolListener onSend2BlueToolListener) {
        this.onSend2BlueToolListener = onSend2BlueToolListener;
    }

    public OnSend2MainListener getOnSend2MainListener() {
        return onSend2MainListener;
    }

    public void setOnSend2MainListener(OnSend2MainListener onSend2MainListener) {
        this.onSend2MainListener = onSend2MainListener;
    }


    /**
     * Receives the connection state: true directly from onConectSuccess or through handler code 4,
     * and false through handler code 85.
     */
    private OnSend2MainListener onSend2MainListener;

    public OnSendMessageListener getOnSendMessageListener() {
        return onSendMessageListener;
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Each bind gets a new binder object, but every binder returns this same service instance.
        return new MyBinder();
    }

    public class MyBinder extends Binder {

        public BleService getService() {
            return BleService.this;
        }

    }

    /**
     * Must run before connectCurrentDevice, because it assigns bluemanage. The callbacks call
     * onSend2BlueToolListener, and on success also onSend2MainListener, without a null check. Both
     * listeners must therefore be set before BlueManager reports anything.
     */
    public void initBlueManager() {

        onSearchDeviceListener = new OnSearchDeviceListener() {

            @Override
            public void onStartDiscovery() {
                onSend2BlueToolListener.blueMessageSend(0, "正在搜索设备..");
                Log.d(TAG, "onStartDiscovery()");

            }

            @Override
            public void onNewDeviceFound(BluetoothDevice device) {
                Log.d(TAG, "new device: " + device.getName() + " " + device.getAddress());

            }

            @Override
            public void onSearchCompleted(List<SearchResult> bondedList, List<SearchResult> newList) {
                Log.d(TAG, "SearchCompleted: bondedList" + bondedList.toString());
                Log.d(TAG, "SearchCompleted: newList" + newList.toString());
                onSend2BlueToolListener.blueMessageSend(0, "搜索完成，点击列表进行连接");
                // The UI side receives the bonded and newly found lists before it is asked to
                // attach its view listeners.
                onSend2BlueToolListener.ConnectionSend(bondedList, newList);
                onSend2BlueToolListener.ViewSetListener();

            }

            @Override
            public void onError(Exception e) {
                onSend2BlueToolListener.blueMessageSend(0, "搜索失败");
            }
        };

        onConnectListener = new OnConnectListener() {

            @Override
            public void onConnectStart() {
                onSend2BlueToolListener.blueMessageSend(0, "开始连接");
                Log.i("blue", "onConnectStart");

            }

            @Override
            public void onConnectting() {
                onSend2BlueToolListener.blueMessageSend(0, "正在连接...");
                Log.i("blue", "onConnectting");
            }


            //连接失败
            @Override
            public void onConnectFailed() {
                // The handler has no case for code 0, so that post does nothing. Code 85 makes the
                // handler report the link as down to onSend2MainListener.
                sendMessage(0, "连接失败！");
                onSend2BlueToolListener.blueMessageSend(0, "连接失败");
                sendMessage(85, "连接断开！");
                Log.i("blue", "onConnectFailed");
            }

            //连接成功
            @Override
            public void onConectSuccess(String address) {
                // Persists the address with connectedDeviceName so that initBLE can reconnect to
                // this device later. The UI listener gets code 4, while the main listener is told
                // directly here rather than through the handler.
                SharedPreferencesUtils.saveCurrentDeviceMac(getApplicationContext(), address, connectedDeviceName);
                onSend2BlueToolListener.blueMessageSend(4, "连接成功 MAC: " + address);
                onSend2MainListener.sendBleState(true);
                Log.i("blue", "onConectSuccess");

            }

            @Override
            public void onError(Exception e) {
                sendMessage(0, "连接异常！");
                onSend2BlueToolListener.blueMessageSend(0, "连接异常");
                Log.i("blue", "onError");
            }

        };
        onSendMessageListener = new OnSendMessageListener() {

            @Override
            public void onSuccess(int code, String msg) {
                sendMessage(0, "发送成功！");

                onSend2BlueToolListener.blueMessageSend(0, "发送成功");

                Log.i("blue", "send message is success ! ");
            }


            @Override
            public void onConnectionLost(Exception e) {
                sendMessage(0, "连接断开！");
                onSend2BlueToolListener.blueMessageSend(0, "连接断开");
                Log.i("blue", "send message is onConnectionLost ! ");

            }

            @Override
            public void onError(Exception e) {
                sendMessage(0, "发送失败！");
                onSend2BlueToolListener.blueMessageSend(0, "发送失败！");
                Log.i("blue", "send message is onError ! ");
            }


        };

        // Progress text goes out as code 1, and data chunks and lines as code 3. This lets the UI
        // listener tell them apart from the code 0 status texts.
        onReceiveMessageListener = new OnReceiveMessageListener() {
            @Override
            public void onProgressUpdate(String result, int progress) {
                onSend2BlueToolListener.blueMessageSend(1, result);
                sendMessage(1, result);
            }

            @Override
            public void onDetectDataUpdate(String data) {
                onSend2BlueToolListener.blueMessageSend(3, data);
            }

            @Override
            public void onDetectDataFinish() {
                onSend2BlueToolListener.blueMessageSend(0, "接收完成");
                Log.i("blue", "receive message is onDetectDataFinish");
            }

            @Override
            public void onNewLine(String line) {
                onSend2BlueToolListener.blueMessageSend(3, line);
            }

            @Override
            public void onConnectionLost(Exception e) {
                onSend2BlueToolListener.blueMessageSend(1, "连接断开");
                Log.i("blue", "receive message is onConnectionLost ! ");
            }

            @Override
            public void onError(Exception e) {

                // Receive errors are only logged; no listener is told.
                Log.i("blue", "receive message is onError ! ");
            }
        };

        //获取ble模块实例
        bluemanage = BlueManager.getInstance(getApplicationContext());
        //设置扫描结果回调
        bluemanage.setOnSearchDeviceListener(onSearchDeviceListener);
        //设置连接结果回调
        bluemanage.setOnConnectListener(onConnectListener);
        //设置发送结果回调
        bluemanage.setOnSendMessageListener(onSendMessageListener);
        //设置接收结果回调
        bluemanage.setOnReceiveMessageListener(onReceiveMessageListener);
        //尝试启动蓝牙
        bluemanage.requestEnableBt();
    }

    public void sendByte2Device() {
    }

    /**
     * Resets the buffer, wires the callbacks, then reconnects to the device id that
     * SharedPreferencesUtils last stored.
     */
    protected void initBLE() {
        stringBuilder = new StringBuilder();
        initBlueManager();
        bluemanage.connectDevice(SharedPreferencesUtils.getCurrentDeviceId(getBaseContext()));
    }

    /**
     * An empty id is skipped, but a null id would throw on equals. Synchronizing on the service
     * prevents two connect requests from running at the same time.
     */
    protected synchronized void connectCurrentDevice(String connectDevice) {
        if (!connectDevice.equals(""))
            bluemanage.connectDevice(connectDevice);

    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread for a Service, so handleMessage runs there. Only codes 3, 4 and 85 take action; every
     * other code falls through.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be non-null, because toString is called before the code is even
            // checked.
            String str = msg.obj.toString();
            switch (msg.what) {
                case 3:
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append(str);
                    break;
                case 4:
                    onSend2MainListener.sendBleState(true);
                    break;
                case 85:
                    onSend2MainListener.sendBleState(false);
                    break;
            }
        }
    };

    /**
     * Posts the message for later handling on the handler's thread. The what code selects the
     * branch: for example, sendMessage(85, ...) ends in sendBleState(false).
     */
    public void sendMessage(int what, String info) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = info;
            handler.sendMessage(msg);

        }
    }
}
