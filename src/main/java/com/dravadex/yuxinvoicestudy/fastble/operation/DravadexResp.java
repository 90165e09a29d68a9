/*
 * Eagerly created singleton that has no state and offers only access to its one shared instance.
 */
package com.dravadex.yuxinvoicestudy.fastble.operation;

/**
 * 整合Fastble返回的数据
 */

public class DravadexResp {

    //饿汉式单例
    private static final DravadexResp ourInstance = new DravadexResp();


    public static DravadexResp getInstance() {
        return ourInstance;
    }

    private DravadexResp() {
    }


}
