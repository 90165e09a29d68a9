package com.dravadex.yuxinvoicestudy.fastble.comm;

import com.clj.fastble.data.BleDevice;

/**
 * 被观察者
 */
public interface Observable {

    void addObserver(Observer obj);

    void deleteObserver(Observer obj);

    void notifyObserver(BleDevice bleDevice);

    /**
     * type is the numeric action code for the reply and dravadexRespCmd is its hex text.
     */
    void notifyObserverResp(int type, String dravadexRespCmd);

    void sendObserverMessage(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd);
}
