/*
 * Callback interface that passes a Boolean state and two requests without arguments to its
 * implementer.
 */
package com.dravadex.yuxinvoicestudy.io;

public interface OnSend2MainListener {


    void sendBleState(Boolean state);

    void sendSynchronizeMusic();
    void sendSynchronizeChapter();

}
