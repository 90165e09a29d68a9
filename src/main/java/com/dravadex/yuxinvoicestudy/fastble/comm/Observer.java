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

    void onChangeAlarm(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd);
}
