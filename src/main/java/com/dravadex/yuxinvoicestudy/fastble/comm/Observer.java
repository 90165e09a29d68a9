package com.dravadex.yuxinvoicestudy.fastble.comm;

import com.clj.fastble.data.BleDevice;

/**
 * 观察者
 */
public interface Observer {

    void disConnected(BleDevice bleDevice);

    /**
     * type is a numeric action code and dravadexResp is hex text, two characters per byte.
     */
    void onResp(int type, String dravadexResp);

    void onChangeAlarm(Boolean list, Boolean list2, Boolean list3, Boolean list4, Boolean list5, Boolean list6, Boolean list7, int time1, int time2);
}
