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

    void sendObserverMessage(Boolean list, Boolean list2, Boolean list3, Boolean list4, Boolean list5, Boolean list6, Boolean list7, int time1, int time2);
}
