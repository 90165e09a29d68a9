/*
 * Bound service that loads a chapter's songs and changes or checks their collection state for
 * MusicListActivity. The activity binds, stores its callback with setOnGetMusicArrays and then
 * calls queryMusicListArrays. That call keeps the helper for later collection changes and passes
 * the loaded list straight back through the callback. checkMusicListIsCheck reports matches by
 * their list index.
 */
package com.dravadex.yuxinvoicestudy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dravadex.yuxinvoicestudy.db.MusicHelperTool;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;

import java.util.List;

public class MusicService extends Service {
    private MusicListActivity.OnGetMusicArrays onGetMusicArrays;
    MusicHelperTool musicHelperTool;

    public MusicService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    class MyBinder extends Binder{

        MusicService getService(){
            return MusicService.this;
        }
    }


    public void checkMusicListIsCheck( MusicHelperTool musicHelperTool, List<MusicModel> list){
        int i = 0;
        for(MusicModel one : list){
            // The counter i tracks the element's index, so the callback receives the position that
            // the activity's list uses for that row.
            if(musicHelperTool.checkOneMusicIsSelect(one)){
                onGetMusicArrays.updateMusicCollect(i);
            }
            i += 1;
        }
    }





    public MusicListActivity.OnGetMusicArrays getOnGetMusicArrays() {
        return onGetMusicArrays;
    }

    public void setOnGetMusicArrays(MusicListActivity.OnGetMusicArrays onGetMusicArrays) {
        this.onGetMusicArrays = onGetMusicArrays;
    }

    public void queryMusicListArrays(MusicHelperTool musicHelperTool, String address){
        this.musicHelperTool = musicHelperTool;
        getOnGetMusicArrays().sendMusicArray(musicHelperTool.getMusicListsByChapter2Address(address));
    }



    public void changeMusicCollectState(MusicModel musicModel, Boolean ifAdd, Context context){
        // Uses the helper stored by queryMusicListArrays rather than one passed in, so that call
        // must come first.
        if(ifAdd){
            musicHelperTool.insertMusicCollection(musicModel,context);
        }else {
            musicHelperTool.deleteOneMusicCollection(musicModel.getMusicAddress());
        }
    }
}
