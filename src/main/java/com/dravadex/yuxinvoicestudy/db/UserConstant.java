/*
 * Plain holder for account fields matching the student table's columns; it has no methods, so
 * callers fill and read the public fields directly.
 */
package com.dravadex.yuxinvoicestudy.db;

/**
 * @Name UserConstant
 * @Description 用以记录账户信息
 */
public class UserConstant {
    public String phone;
    public String schoolID;
    public String schoolName;
    public String collegeID;
    public String collegeName;
    public Integer collegeYear;
    public String sex;
    public String name;
    public String className;
    public String classID;
    public String headKey;
    /**
     * UUC is a primitive int, so it defaults to 0 where the boxed collegeYear defaults to null.
     */
    public int UUC;
}
