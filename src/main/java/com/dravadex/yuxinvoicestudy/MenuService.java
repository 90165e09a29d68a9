/*
 * Bound service whose binder hands back the service instance itself, so a client in the same
 * process can call it directly.
 */
package com.dravadex.yuxinvoicestudy;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MenuService extends Service {
    public MenuService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    class MyBinder extends Binder{

        MenuService getService(){
            return MenuService.this;
        }
    }
}
