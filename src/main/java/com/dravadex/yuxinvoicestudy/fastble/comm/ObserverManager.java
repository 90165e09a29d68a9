package com.dravadex.yuxinvoicestudy.fastble.comm;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 被观察者的唯一实例，把设备消息分发给每个观察者
 */
public class ObserverManager implements Observable {

    private static final ObserverManager ourInstance = new ObserverManager();

    public static ObserverManager getInstance() {
        return ourInstance;
    }

    private ObserverManager() {
    }

    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(Observer obj) {
        observers.add(obj);
    }

    @Override
    public synchronized void deleteObserver(Observer obj) {
        observers.remove(obj);
    }

    @Override
    public void notifyObserver(BleDevice bleDevice) {
        for (Observer observer : snapshot()) {
            observer.disConnected(bleDevice);
        }
    }

    @Override
    public void notifyObserverResp(int type, String dravadexRespCmd) {
        for (Observer observer : snapshot()) {
            observer.onResp(type, dravadexRespCmd);
        }
    }

    @Override
    public void sendObserverMessage(Boolean list, Boolean list2, Boolean list3, Boolean list4, Boolean list5, Boolean list6, Boolean list7, int time1, int time2) {
        for (Observer observer : snapshot()) {
            observer.onChangeAlarm(list, list2, list3, list4, list5, list6, list7, time1, time2);
        }
    }

    /**
     * A copy, so an observer may leave while it is being told.
     */
    private synchronized List<Observer> snapshot() {
        return new ArrayList<>(observers);
    }
}
