/*
 * Builds the hex-text command strings sent to the device. Most builders wrap a payload between a
 * fixed hex header and the tail "18914e". str2HexStr makes each payload by turning every byte of a
 * text value into two uppercase hex digits, so a number travels as its digit characters: 12
 * becomes "3132". A few getters return preset frames or unframed fragments unchanged. The class
 * holds no changing state, and its static builders work without an instance.
 */
package com.dravadex.yuxinvoicestudy.fastble.operation;

/**
 * 拼接发往设备的请求命令
 */

public class DravadexReqCmd {

    private String shutAlarmClockCmd = "473031";
    private String openAlarmClockCmd = "473030";
    private String asyncAllAlarmCmd = "4347";
    private String setAloneAlarmCmd = "44313938";
    private String playPauseDeviceCmd = "4331";
    private String asyncTheChapter = "434b3033303030";
    private String asyncEndTheChapter = "434b3030";
    private String asynCollection1 = "fe010015753100000a0012064C535441525418914e";
    private String asynCollection2 = "4c3030303032613038";
    private String asynCollection3 = "fe010013753100000a0012044c454e4418914e";

    private String sendMusicAdress = "fe010018753100000A001209";
    private String getAllAlarmClock = "fe010011753100000a001202434718914e";

    public String getShutAlarmClockCmd() {
        return shutAlarmClockCmd;
    }

    public String getAsyncAllAlarmCmd() {
        // Returns the complete framed query, header and tail included, rather than a bare payload.
        return getAllAlarmClock;
    }


    /**
     * Frames are a fixed hex header, then the hex payload, then the tail "18914e";
     * DravadexRespCmdManager looks for the same tail on replies.
     */
    public String getSetAloneAlarmDaysCmd(int num, String alarmClockPick) {
        // Only a one-character pick is padded, while num is never padded: num 2 with pick "5"
        // gives the payload "32" + "3035", and num 12 would add two bytes.
        if (alarmClockPick.length() == 1) {
            alarmClockPick = "0" + alarmClockPick;
        }
        String cmd1 = "fe010013753100000a00120444", cmd2 = "18914e";
        return cmd1 + str2HexStr(String.valueOf(num)) + str2HexStr(alarmClockPick) + cmd2;
    }

    public String getSetAloneAlarmStartCmd(int hour, int min) {
        String cmd1 = "fe010014753100000a00120545", cmd2 = "18914e";

        // Pads each value to two digits before encoding: hour 7 becomes "07", encoded "3037", and
        // 12 stays "12", encoded "3132".
        String strH = String.valueOf(hour < 10 ? "0" + hour : hour);
        String strM = String.valueOf(min < 10 ? "0" + min : min);
        return cmd1 + str2HexStr(strH) + str2HexStr(strM) + cmd2;
    }

    public String getSetAloneAlarmEndCmd(int hour, int min) {
        // Uses the same two-digit padding as the start command; only the last header byte differs.
        String cmd1 = "fe010014753100000a00120546", cmd2 = "18914e";

        String strH = String.valueOf(hour < 10 ? "0" + hour : hour);
        String strM = String.valueOf(min < 10 ? "0" + min : min);
        return cmd1 + str2HexStr(strH) + str2HexStr(strM) + cmd2;
    }


    public String getShutOrOpenAlarmClockCmd(int num, Boolean open) {
        String cmd1 = "fe010012753100000a00120347", cmd2 = "18914e";
        // open true sends the digit 0 and false sends 1, so num 3 with open true gives the payload
        // "33" + "30".
        String k = String.valueOf(open ? 0 : 1);
        return cmd1 + str2HexStr(String.valueOf(num)) + str2HexStr(k) + cmd2;
    }


    public String getPlayPauseDeviceCmd() {
        return playPauseDeviceCmd;
    }

    public String getAsyncTheChapter(String channel, String res) {

        // Unlike the other builders, this adds no header or tail, so the caller receives only the
        // prefix and the encoded values.
        return "434b" + str2HexStr(channel) + str2HexStr(res);
    }

    public String getAsyncEndTheChapter() {
        return asyncEndTheChapter;
    }

    public String getAsynCollection1() {
        return asynCollection1;
    }

    public String getAsyncCollection2(String res) {
        String cmd1 = "fe010018753100000a0012094c", cmd2 = "18914e";
        return cmd1 + str2HexStr(res) + cmd2;
    }

    //整数转十六进制字符串（大写）
    private static String intToHex(int value) {
        StringBuffer sb = new StringBuffer();
        char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Collects digits from least significant to most, then reverses them at the end: 26
        // appends "A", then "1", and returns "1A".
        while (value != 0) {
            sb.append(chars[value % 16]);
            value = value / 16;
        }
        return sb.reverse().toString();
    }

    public String getOnDemandSongs(String song) {
        String cmd2 = "18914e";
        // Differs from getAsyncCollection4 only in the one byte that follows the shared header.
        return sendMusicAdress + "52" + str2HexStr(song) + cmd2;
    }

    public String getAsyncCollection4(String song) {
        String cmd2 = "18914e";
        return sendMusicAdress + "4d" + str2HexStr(song) + cmd2;
    }

    public static String getAsyncTimeH(int delayTime) {
        String cmd1 = "fe010014753100000a00120548", cmd2 = "18914e";
        // delayTime is sent as its unpadded decimal digits: 5 gives "35" and 30 gives "3330".
        return cmd1 + str2HexStr(String.valueOf(delayTime)) + cmd2;
    }

    public static String getAsyncTimeI(String playOrPause, String volume) {
        String cmd1 = "fe010014753100000a00120549", cmd2 = "18914e";
        return cmd1 + str2HexStr(playOrPause) + str2HexStr(volume) + cmd2;
    }

    public static String getAsyncTimeJ(String cycle, String songNum) {
        String cmd1 = "fe010014753100000a0012054A", cmd2 = "18914e";
        return cmd1 + str2HexStr(cycle) + str2HexStr(songNum) + cmd2;
    }

    public static String getAsyncTimeK(String totalNum, int packageNum) {
        String cmd1 = "fe010013753100000a0012044b", cmd2 = "18914e";
        // totalNum + packageNum is string concatenation, so "3" and 5 give "35", which encodes to
        // "3335".
        return cmd1 + str2HexStr(totalNum + packageNum) + cmd2;
    }


    public String getAsynCollection3() {
        return asynCollection3;
    }

    public static String getRetransmissionCmd(int count, int packageNum) {
        // The header stops before the length byte, which every branch appends as "08". The count
        // digits are not padded.
        String cmd1 = "fe010017753100000a0012", cmd2 = "434b";
        String count1 = String.valueOf(count);
        String cmd = null;
        // The package number takes four digits, as the length byte counts: 5 gives "0005", 42
        // gives "0042", and 1234 stays "1234".
        if (packageNum >= 1000) {
            String packageNum1 = String.valueOf(packageNum);
            cmd = cmd1 + "08" + cmd2 + str2HexStr(count1) + "32" + str2HexStr(packageNum1);
        } else if (packageNum >= 100) {
            String packageNum1 = "0" + String.valueOf(packageNum);
            cmd = cmd1 + "08" + cmd2 + str2HexStr(count1) + "32" + str2HexStr(packageNum1);
        } else if (packageNum >= 10) {
            String packageNum1 = "00" + String.valueOf(packageNum);
            cmd = cmd1 + "08" + cmd2 + str2HexStr(count1) + "32" + str2HexStr(packageNum1);
        } else {
            String packageNum1 = "000" + String.valueOf(packageNum);
            cmd = cmd1 + "08" + cmd2 + str2HexStr(count1) + "32" + str2HexStr(packageNum1);
        }
        return cmd + "18914e";
    }

    /**
     * 字符串转十六进制
     *
     * @param str
     * @return
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes() uses the platform default charset. For ASCII text each character is one byte,
        // so "05" yields "3035".
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Writes the high nibble first, then the low one: byte 0x4c becomes "4C".
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }

        return sb.toString().trim();
    }

}
