/*
 * Stores and reads a few app settings in one private SharedPreferences file named by
 * CURRENT_PLAY_SETTING: the chosen Bluetooth device's address and name, a sync flag, a clause
 * state and a collect counter. Each method opens the file again from the given Context, so callers
 * keep no state between calls. Saves use apply(), which writes to disk in the background. Readers
 * return a default (false, empty string or zero) when a key was never saved. The counter can be
 * raised by one or set to any value.
 */
package com.dravadex.yuxinvoicestudy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static final String BACKGROUND = "background";
    public static final String CLAUSE_STATE = "clause_state";
    public static final String FONT_SIZE = "fontSize";
    public static final String BACKGROUP_TYPE = "backgroupType";
    public static final String BLUE_DEVICE_MAC = "BlueDeviceMac";
    /**
     * This key is private, so other classes reach the device name only through
     * saveCurrentDeviceMac and getCurrentDeviceName.
     */
    private static final String BLUE_DEVICE_NAME = "BlueDeviceName";
    public static final String IS_SYNC_COLLECTION = "IsSyncCollection";
    // 配置参数文件名
    public static final String CURRENT_PLAY_SETTING = "CurrentPlaySetting";
    //设备id
    public static final String DEVICE_ID = "DeviceId";
    // 蓝牙设备是否是AI语音设备
    public static final String IS_AI_DEVICE = "AIDevice";

    /**
     * The deviceId argument is stored under the BLUE_DEVICE_MAC key, and getCurrentDeviceId reads
     * it back from that key. Both values go through one editor, so a single apply() writes them
     * together.
     */
    public static void saveCurrentDeviceMac(Context context, String deviceId, String blueDeviceName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(BLUE_DEVICE_MAC, deviceId);
        editor.putString(BLUE_DEVICE_NAME, blueDeviceName);
        editor.apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void saveIsSyncCollection(Context context, Boolean isSyncCollection) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_SYNC_COLLECTION, isSyncCollection);
        editor.apply();
    }

    public static Boolean getIsSyncCollection(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE);
        // This returns false until saveIsSyncCollection has been called once.
        return mSharedPreferences.getBoolean(IS_SYNC_COLLECTION, false);
    }

    /**
     * 获取当前设备的id
     *
     * @param context
     * @return
     */
    public static String getCurrentDeviceId(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE);
        // An empty string means no device has been saved yet.
        return mSharedPreferences.getString(BLUE_DEVICE_MAC, "");
    }

    public static String getCurrentDeviceName(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(BLUE_DEVICE_NAME, "");
    }

    //存储最大收藏值
    public static final String DB_MAX_COLLECT = "damaxcollect";

    public static int getCurrentMaxCollect(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE);
        return mSharedPreferences.getInt(DB_MAX_COLLECT, 0);
    }

    /**
     * 保存最大存储值，在原来的基础上加一，也就是说最大存储值永远递增
     *
     * @param context
     */
    public static void saveCurrentMaxCollect(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE).edit();
        // The new value is built from the stored one. For example, a stored 4 becomes 5, and a
        // counter that was never saved goes from its default 0 to 1. apply() updates the in-memory
        // preferences at once, so the next read on the same thread already sees the new value.
        editor.putInt(DB_MAX_COLLECT, getCurrentMaxCollect(context) + 1);
        editor.apply();
    }

    /**
     * 保存最大存储值
     *
     * @param context
     * @param maxCollect 最大值
     */
    public static void saveCurrentMaxCollect(Context context,
                                             int maxCollect) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE).edit();
        // This overwrites the counter with any value, even a smaller one. The one-argument
        // overload, by contrast, only ever adds one.
        editor.putInt(DB_MAX_COLLECT, maxCollect);
        editor.apply();
    }

    /**
     * 保存条款状态
     *
     * @param context
     * @param state
     */
    public static void saveClauseState(Context context, int state) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE).edit();
        editor.putInt(CLAUSE_STATE, state);
        editor.apply();
    }

    public static int getClauseState(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                CURRENT_PLAY_SETTING, Context.MODE_PRIVATE);
        // This returns 0 when no clause state has been saved, so 0 is also the value before
        // saveClauseState is ever called.
        return mSharedPreferences.getInt(CLAUSE_STATE, 0);
    }

}
