/*
 * Builds the dravadex.db schema at version 1. It holds a student table of account fields, a host
 * table and an alarm table, plus four music tables. The music tables are chapter (top-level
 * categories with a track count), secondChapter (sub-categories tied to a chapter through c1ID),
 * music (tracks tied to a sub-category address) and musicCollect (saved tracks ordered by
 * collectPosition). SQLiteOpenHelper calls onCreate the first time the file is opened, and the
 * package-private constructor means only classes in this package, such as MusicHelperTool, can
 * build the helper.
 */
package com.dravadex.yuxinvoicestudy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Name DravaDexOpenHelper
 * @Description 创建yuxin.db中的各个表
 */
public class DravaDexOpenHelper extends SQLiteOpenHelper {

    DravaDexOpenHelper(Context context) {
        // Version 1 is what SQLiteOpenHelper compares against the stored version; raising it makes
        // the framework call onUpgrade on existing files instead of onCreate, and null selects the
        // default cursor factory.
        super(context, "dravadex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when dravadex.db does not exist yet, so edits here do not reach
        // databases already installed.
        db.execSQL("CREATE TABLE IF NOT EXISTS student " +
                "(id integer primary key autoincrement, phone varchar(11),collegeID int(6),collegeName varchar(80)," +
                "collegeYear int(4),sex boolean, name varchar(60),headKey varchar(50)," +
                "schoolID varchar(16),schoolName varchar(80),classID varchar(16),className varchar(80),UUC int(12))");
        db.execSQL("CREATE TABLE IF NOT EXISTS host " +
                "(id integer primary key autoincrement, phoneID varchar(5),hostUser varchar(5))");
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm" +
                "(id integer primary key autoincrement,checkl int(2),check2 int(2),check3 int(2),check4 int(2),check5 int(2),check6 int(2),check7 int(2),check1 int(1))");
        // Neither chapter, secondChapter nor music declares a key, so the schema itself never
        // rejects duplicate rows; insertChapter deletes an id before reinserting it for that
        // reason.
        db.execSQL("CREATE TABLE IF NOT EXISTS chapter " +
                "(id int(2),name varchar(40),musicCount int(5))");
        db.execSQL("CREATE TABLE IF NOT EXISTS secondChapter " +
                "(c2address vrchar(40),c1ID varchar(40),musicCount int(5),name2 varchar(40))");
        db.execSQL("CREATE TABLE IF NOT EXISTS music " +
                "(id int(12),chapterId int(2),name varchar(40),addressByChapter2 varchar(20),address varchar(20))");
        // Same columns as music plus collectPosition, which MusicHelperTool uses to order the
        // saved tracks.
        db.execSQL("CREATE TABLE IF NOT EXISTS musicCollect " +
                "(id int(12),chapterId int(2),name varchar(40),addressByChapter2 varchar(20),address varchar(20),collectPosition int(4))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
