/*
 * Callback interface carrying an int code with text, bonded and newly found SearchResult lists, a
 * numbered received message, and a view-setup call.
 */
package com.dravadex.yuxinvoicestudy.io;

import com.dalvovex.bluelib.bean.SearchResult;

import java.util.List;

public interface OnSend2BlueToolListener {

    void blueMessageSend(int msg, String obj);
    void ConnectionSend(List<SearchResult> bondedList, List<SearchResult> newList);
    void Receiver(int num, String msg);
    void ViewSetListener();
}
