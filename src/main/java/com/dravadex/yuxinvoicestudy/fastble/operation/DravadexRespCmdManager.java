/*
 * Reassembles device replies, which arrive as chunks of hex text, into one frame and passes its
 * payload to ObserverManager. A chunk starting with "fe0100" begins a new frame. Any other chunk
 * is appended to the frame kept between calls. A frame is parsed once it has at least 32
 * characters, begins with "fe01" and ends with "18914e". Its payload is classified by
 * getMessageCode and sent through notifyObserverResp, and frame is then cleared. The entry method
 * is synchronized, so chunks from different threads are applied one at a time.
 */
package com.dravadex.yuxinvoicestudy.fastble.operation;

import android.util.Log;

import com.dravadex.yuxinvoicestudy.fastble.comm.ObserverManager;

public class DravadexRespCmdManager {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class DravadexRespCmdManagerHolder {
        private final static DravadexRespCmdManager sInstance = new DravadexRespCmdManager();
    }

    public static DravadexRespCmdManager getInstance() {
        return DravadexRespCmdManagerHolder.sInstance;
    }

    /**
     * 拼接里层内容
     */
    boolean isCanAppend = false;
    /**
     * Holds the partial frame between calls. A first chunk replaces it, and every other chunk is
     * appended to it.
     */
    String frame;


    public synchronized void onGetDravaDexRespCmd(String dravadexResp) {
        if (dravadexResp.equals("914e")) {
            frame = frame + dravadexResp;
            Log.e("BlueToolActivity", "onGetDravaDexRespCmd: 914e");
        } else if (dravadexResp.equals("4e")) {
            frame = frame + dravadexResp;
            Log.e("BlueToolActivity", "onGetDravaDexRespCmd: 4e");
        } else if (dravadexResp.startsWith("fe0100") && dravadexResp.endsWith("18914e")) {//表示只有一包数据，里面直接包含两个核心；
            frame = dravadexResp;
        } else if (dravadexResp.startsWith("fe0100") && !dravadexResp.endsWith("18914e")) {//表示收到的是第一包数据，直接重置表头
            frame = dravadexResp;
        } else if (!dravadexResp.startsWith("fe0100") && !dravadexResp.endsWith("18914e")) {//表示收到是中间包数据，直接拼接
            frame = frame + dravadexResp;
        } else if (!dravadexResp.startsWith("fe0100") && dravadexResp.endsWith("18914e")) {//表示是最后一包数据
            frame = frame + dravadexResp;
        } else if (dravadexResp.equals("18914e")) {//只收到结尾数据
            frame = frame + dravadexResp;
            Log.e("BlueToolActivity", "onGetDravaDexRespCmd: 18914e");
        }

        // A frame that is too short or incomplete stays in place for the next chunk to extend. For
        // example, a chunk starting "fe0100" without the tail waits, and a later chunk ending
        // "18914e" completes it.
        if (frame.length() >= 32) {
            if (frame.endsWith("18914e")) {
                if (frame.startsWith("fe01")) {
                    //解析数据
                    // Removes the 24-character header and the 6-character tail. A 40-character
                    // frame leaves 10 payload characters, and the 32-character minimum leaves 2.
                    noWxString = frame.substring(24, frame.length() - 6);
                    ObserverManager.getInstance().notifyObserverResp(getMessageCode(), noWxString);
                    // Cleared so that the next chunk without a header does not join the frame just
                    // delivered.
                    frame = "";
                }
            }

        }
    }


    /**
     * 根据内容前缀获取设备发来的动作类型；
     */
    private int getMessageCode() {
        // The prefix match is case-sensitive: "bb01" gives 2 but "BB01" gives 0, and any other
        // prefix also gives 0.
        if (noWxString.startsWith("dd")) {
            return 1;
        } else if (noWxString.startsWith("bb")) {
            return 2;
        } else if (noWxString.startsWith("cc")) {
            return 3;
        } else if (noWxString.startsWith("aa")) {
            return 4;
        } else if (noWxString.startsWith("ff")) {
            return 8;
        }

        return 0;

    }

    /**
     * Payload of the latest complete frame; it is set just before getMessageCode reads it.
     */
    private String noWxString;

    /**
     * magic 重magic开始的判断
     *
     * @param data
     * @return 是否合法确认
     */
    private boolean checkFormat(String data) {
        if (data.startsWith("fe01")) {
            return true;
        } else {
            return false;
        }
    }


    //去除startIndex之前的字符串
    private static String trimstart(String value, String startIndex) {
        // Removes only one leading occurrence: ",,1" with "," gives ",1".
        if (value.startsWith(startIndex)) {
            return value.substring(startIndex.length());
        }
        return value;
    }

    //去除endIndex之后的字符串
    private static String trimend(String value, String endIndex) {
        if (value.endsWith(endIndex)) {
            return value.substring(0, value.length() - endIndex.length());
        }
        return value;
    }


    public static void main(String[] args) {
        // Both calls print "1,2,3".
        String s1 = trimstart(",1,2,3", ",");
        String s2 = trimend("1,2,3,", ",");
        System.out.println("trimstart的结果：" + s1);
        System.out.println("trimend" + "的结果：" + s2);
    }
}
