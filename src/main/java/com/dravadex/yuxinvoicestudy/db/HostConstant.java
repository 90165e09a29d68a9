/*
 * Plain holder whose two public fields mirror the host table's phoneID and hostUser columns.
 */
package com.dravadex.yuxinvoicestudy.db;

/**
 * host表对应的实体数据类
 */
public class HostConstant {
    public Integer PHONE_ID;
    public String HOST_USER;
}
