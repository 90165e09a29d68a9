/*
 * Keeps one process-wide list of observers and passes each device event to every one of them: a
 * disconnection, a parsed reply with its type, or an edited alarm. Adding and deleting lock the
 * instance, and each notify walks a copy taken under that lock, so callbacks run outside it.
 */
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

    /**
     * A list, not a set: an observer added twice is told twice, and deleteObserver removes one
     * entry.
     */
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
    public void sendObserverMessage(Boolean check1, Boolean check2, Boolean check3, Boolean check4, Boolean check5, Boolean check6, Boolean check7, int timeStart, int timeEnd) {
        for (Observer observer : snapshot()) {
            observer.onChangeAlarm(check1, check2, check3, check4, check5, check6, check7, timeStart, timeEnd);
        }
    }

    /**
     * A copy, so an observer may leave while it is being told.
     */
    private synchronized List<Observer> snapshot() {
        return new ArrayList<>(observers);
    }
}
