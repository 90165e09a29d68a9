package com.dravadex.yuxinvoicestudy.fastble.operation;

/**
 * 定义固定的11个字节的开始命令到发开微信最后一位BYTE的数组
 */

public class OperationCmd {

    /**
     * 微信的magic
     */
    private static String blueOrder, wxMagicNumber = "fe01";
    //基本结束命令
    public static char[] baseEnd = new char[]{4};
    //固定开始检查命令
    private static char[] startDetect = new char[]{'1', '2', '0', '0'};
    //查看信息的固定命令
    private static char[] deviceInfo = new char[]{'<', '1', '0', '0'};
    private String wxBlueDataLength;
    private String seq = "0";
    /**
     * Held as hex text, two characters per byte, the same form as the frame strings in
     * DravadexReqCmd.
     */
    private String protoHead = "0a0012";
    private String protoLendth = "01";

    private String dravadexCmd = "";


}
