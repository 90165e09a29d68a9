/*
 * Runs every read and write on dravadex.db through one DravaDexOpenHelper. Each method opens a
 * database handle, runs SQL with bound arguments, and maps cursor rows by column index into the ui
 * model classes, so the column order in the CREATE TABLE statements must stay as it is. Most
 * methods close the handle before returning. The catalogue enters through insertChapter,
 * insertChapter2 and insertMusicList, is read back by chapter id or sub-chapter address, and is
 * wiped by clearMusicDb. Favourites live in musicCollect, where new positions come from a maximum
 * kept in SharedPreferencesUtils that clearCollectionDb resets to 0.
 */
package com.dravadex.yuxinvoicestudy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yuxinvoicestudy.ui.Model.AlarmClockModel;
import com.dravadex.yuxinvoicestudy.ui.Model.Chapter2Model;
import com.dravadex.yuxinvoicestudy.ui.Model.ChapterModel;
import com.dravadex.yuxinvoicestudy.ui.Model.MusicModel;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * internal tool for music and necessary operations in dravadex.db
 * 利用sql语句对数据库进行增删改查，
 */
public class MusicHelperTool {
    private DravaDexOpenHelper dbOpenHelper;

    /**
     * Building the tool opens nothing; the file is opened, and created through onCreate if
     * missing, at the first getReadableDatabase or getWritableDatabase call.
     */
    public MusicHelperTool(Context context) {
        dbOpenHelper = new DravaDexOpenHelper(context);
    }

    /*
     * 根据手机号查找学生id，找不到时返回0
     * */
    public Integer findId(String phone) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String sql = "select id from student where phone=?";
        int id = 0;
        Cursor cursor = db.rawQuery(sql, new String[]{phone});
        // Only the first row returned is read, so if several students share a phone number the
        // others are ignored.
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * 根据一级目录id查询该目录的音乐数量
     */
    public Integer findChapterMusicCountsById(int currentChapterId) {
        Cursor cursor;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        int musicCount = 0;
        String sql = "select musicCount from chapter where id=?";
        cursor = db.rawQuery(sql, new String[]{String.valueOf(currentChapterId)});
        // An unknown chapter id leaves musicCount at 0, which looks the same as a chapter with no
        // tracks.
        if (cursor.moveToNext()) {
            musicCount = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return musicCount;
    }

    /**
     * 根据一级目录id查询其下的二级目录
     */
    public List<Chapter2Model> findChapter2ByChapter1Id(int currentChapterId) {
        List<Chapter2Model> listModel = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String sql = "select * from secondChapter where c1ID=?";
        // c1ID is declared varchar and so has text affinity; ids written by insertChapter2 are
        // stored as text such as '3', which the stringified argument matches.
        cursor = db.rawQuery(sql, new String[]{String.valueOf(currentChapterId)});
        while (cursor.moveToNext()) {
            Chapter2Model model = new Chapter2Model();
            // Indexes 0 to 3 follow the secondChapter column order c2address, c1ID, musicCount,
            // name2 that select * returns.
            String c2address = cursor.getString(0);
            int c1id = cursor.getInt(1);
            int musicCounts = cursor.getInt(2);
            String c2name = cursor.getString(3);
            model.setAddress(c2address);
            model.setChapterId(c1id);
            model.setChapter2musicCounts(musicCounts);
            model.setChapter2Name(c2name);
            listModel.add(model);
        }
        cursor.close();
        db.close();
        return listModel;
    }

    public void insertChapter2(final Chapter2Model chapter2) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // The argument array must stay in the same order as the column list; musicCount here is
        // the sub-chapter's own count, stored apart from the chapter table's count.
        db.execSQL("insert into secondChapter(c2address,c1ID,musicCount,name2) values(?,?,?,?)", new Object[]{
                chapter2.getAddress(), chapter2.getChapterId(), chapter2.getChapter2musicCounts(), chapter2.getChapter2Name()
        });
        db.close();
    }

    public void insertAlarm(final AlarmClockModel model) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Only check1 is written; the other check columns stay NULL and id comes from
        // autoincrement.
        String sql = "insert into alarm(check1) values(?)";
        db.execSQL(sql, new Object[]{
                model.getCheck1()});
        db.close();
    }

    public void insertChapter22(final Chapter2Model chapter) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Chapter ids 0 to 7 each map to a fixed category name; any other id matches no case,
        // inserts nothing, and the handle is still closed below.
        switch (chapter.getChapterId()) {
            case 0:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{0, "国学经典", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 1:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{1, "历史文化", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 2:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{2, "歌曲民乐", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 3:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{3, "亲子故事", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 4:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{4, "百科全书", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 5:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{5, "中小学课本", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 6:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{6, "英语学习", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
            case 7:
                db.execSQL("insert into secondChapter(id,name,musicCount,address,name2) values(?,?,?,?,?)",
                        new Object[]{7, "外国经典", chapter.getChapter2musicCounts(),
                                chapter.getAddress(), chapter.getChapter2Name()});
                break;
        }
        db.close();
    }

    public void insertChapter(final ChapterModel chapter) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Deleting first makes this a replace: calling it twice with id 3 leaves one row holding
        // the latest count rather than two rows.
        db.execSQL("delete from chapter where id=?", new Object[]{
                chapter.getId()});
        // For an id outside 0 to 7, the delete above still removes any existing row but nothing is
        // reinserted.
        switch (chapter.getId()) {
            /*国学经典*/
            case 0:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        0, "国学经典", chapter.getMusicCounts()});
                break;
            /*历史文化*/
            case 1:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        1, "历史文化", chapter.getMusicCounts()});
                break;
            /*歌曲民乐*/
            case 2:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        2, "歌曲民乐", chapter.getMusicCounts()});
                break;
            /*亲子故事*/
            case 3:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        3, "亲子故事", chapter.getMusicCounts()});
                break;
            /*百科全书*/
            case 4:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        4, "百科全书", chapter.getMusicCounts()});
                break;
            /*中小学课本*/
            case 5:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        5, "中小学课本", chapter.getMusicCounts()});
                break;
            /*英语学习*/
            case 6:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        6, "英语学习", chapter.getMusicCounts()});
                break;
            /*外国经典*/
            case 7:
                db.execSQL("insert into chapter(id,name,musicCount) values(?,?,?)", new Object[]{
                        7, "外国经典", chapter.getMusicCounts()});
                break;
            default:
                break;
        }
        db.close();
    }

    public Boolean insertMusicCollection(final MusicModel musicModel, Context context) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select * from musicCollect", null);
        //得到有多少行
        int totalNumber = 0;
        // Rows are counted by stepping the cursor through every row of musicCollect.
        while (c.moveToNext()) {
            totalNumber++;
        }
        c.close();
        //最多收藏200首，达到上限时不再插入
        if (totalNumber >= 200) {
            return false;
        }
        // The new position is one past the stored maximum, so a stored maximum of 5 gives 6. This
        // method does not write the maximum back, so unless it is saved elsewhere the next insert
        // gets the same position.
        db.execSQL("insert into musicCollect(id,chapterId,name,addressByChapter2,address,collectPosition) values(?,?,?,?,?,?)", new Object[]{
                musicModel.getMusicId(), musicModel.getIdByChapter(), musicModel.getMusicNames(),
                musicModel.getChapter2address(), musicModel.getMusicAddress(),
                SharedPreferencesUtils.getCurrentMaxCollect(context) + 1});
        db.close();
        return true;
    }

    /**
     * Swaps the positions of two saved tracks in three updates. For from=2 and to=5, the row at 2
     * becomes -1, the row at 5 becomes 2, then the row at -1 becomes 5. If no row holds
     * toPosition, the moved row still ends at toPosition, and equal positions leave the row where
     * it was.
     */
    public Boolean updateMusicCollection(int fromPosition, int toPosition) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues values1 = new ContentValues();
        // The moved row waits at -1, so the second update does not match it again.
        values1.put("collectPosition", -1);
        db.update("musicCollect", values1, "collectPosition=?", new String[]{String.valueOf(fromPosition)});
        ContentValues values2 = new ContentValues();
        values2.put("collectPosition", fromPosition);
        db.update("musicCollect", values2, "collectPosition=?", new String[]{String.valueOf(toPosition)});
        // put replaces the -1 already held in values1, so this update writes toPosition.
        values1.put("collectPosition", toPosition);
        db.update("musicCollect", values1, "collectPosition=?", new String[]{"-1"});
        db.close();
        // Returns true whatever the update counts were.
        return true;
    }

    public Boolean updateMusicCollect(String address,int collectPosition) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("collectPosition",collectPosition);
        // Every row with this address gets the position; a null address becomes the text "null"
        // through String.valueOf and matches nothing real.
        db.update("musicCollect",values,"address=?",new String[]{String.valueOf(address)});
        db.close();
        return true;
    }

    public Boolean insertMusicList(List<MusicModel> models) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "insert into music(id,chapterId,name,addressByChapter2,address) values(?,?,?,?,?)";
        // One compiled statement is reused for every model, so the SQL is parsed only once.
        SQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();//开启事务，据说可以加快插入速度
        try {
            for (MusicModel model : models) {
                // All five parameters are rebound on each pass, so no value carries over from the
                // previous model.
                stmt.bindLong(1, model.getMusicId());
                stmt.bindLong(2, model.getIdByChapter());
                // A null name is stored as an empty string; bindString throws on null, so the two
                // address fields must be non-null.
                stmt.bindString(3, model.getMusicNames() == null ? "" : model.getMusicNames());
                stmt.bindString(4, model.getChapter2address());
                stmt.bindString(5, model.getMusicAddress());
                stmt.executeInsert();
            }
            // If any insert throws, this line is skipped and endTransaction rolls back, so none of
            // the list is stored.
            db.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement and handle are closed; an empty list
            // commits nothing and still returns true.
            db.endTransaction();
            stmt.close();
            db.close();
        }
        return true;
    }

    public void deleteOneMusicCollection(final String musicAddress) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Remaining rows keep their positions and the stored maximum is unchanged, so deletions
        // leave gaps in the collectPosition sequence.
        db.execSQL("delete from musicCollect where address=?", new Object[]{
                musicAddress});
        db.close();
    }

    public Boolean checkOneMusicIsSelect(final MusicModel musicModel) {
        Boolean result = false;
        Cursor cursor;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        String sql = "select address from musicCollect where address=?";
        cursor = db.rawQuery(sql, new String[]{musicModel.getMusicAddress()});
        // Any row with the same address counts as collected; other fields of the model are not
        // compared.
        if (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Deletes the collected music rows with this id.
     */
    public void deleteMusicCollectById(final int id) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.execSQL("delete from musicCollect where id=?", new Object[]{
                id});
        db.close();
    }

    public void clearMusicDb() {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // musicCollect and the stored maximum are left untouched, so favourites survive a
        // catalogue reload.
        db.execSQL("delete from music");
        db.execSQL("delete from chapter");
        db.execSQL("delete from secondChapter");
        db.close();
    }

    public void clearCollectionDb(Context context){
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.execSQL("delete from musicCollect");
        db.close();
        //清空后，最最重要的是 要重新保存当前最大位置，以免下次添加的歌曲位置仍旧是以前记录的最大位置值
        SharedPreferencesUtils.saveCurrentMaxCollect(context,0);
    }

    //得到父类目录的内容
    public List<ChapterModel> getChapterLists() {
        Cursor cursor;
        List<ChapterModel> listModel = new ArrayList<>();
        ChapterModel model;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from chapter";
        // With no ORDER BY, rows come back in SQLite's scan order; indexes 0 to 2 follow id, name,
        // musicCount.
        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            model = new ChapterModel();
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            int count = cursor.getInt(2);
            model.setId(id);
            model.setChapterNames(name);
            model.setMusicCounts(count);
            listModel.add(model);
        }
        cursor.close();
        db.close();
        return listModel;
    }

    public List<MusicModel> getMusicListsByChapter2Address(String chapter2Address) {
        Cursor cursor;
        List<MusicModel> musicModels = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from music where addressByChapter2 = ?";
        cursor = db.rawQuery(sql, new String[]{String.valueOf(chapter2Address)});
        while (cursor.moveToNext()) {
            MusicModel musicInstance = new MusicModel(0);
            // Indexes 0 to 4 follow the music column order id, chapterId, name, addressByChapter2,
            // address.
            musicInstance.setMusicId(cursor.getInt(0));
            musicInstance.setIdByChapter(cursor.getInt(1));
            musicInstance.setMusicNames(cursor.getString(2));
            musicInstance.setChapter2address(cursor.getString(3));
            musicInstance.setMusicAddress(cursor.getString(4));
            musicModels.add(musicInstance);
        }
        cursor.close();
        db.close();
        return musicModels;
    }

    public List<MusicModel> getMusicCollectListsByChapterID() {
        Cursor cursor;
        List<MusicModel> musicModels = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from musicCollect";
        // Every saved row is returned in scan order, not sorted by collectPosition.
        cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            MusicModel musicInstance = new MusicModel();
            musicInstance.setMusicId(cursor.getInt(0));
            musicInstance.setIdByChapter(cursor.getInt(1));
            musicInstance.setMusicNames(cursor.getString(2));
            musicInstance.setChapter2address(cursor.getString(3));
            musicInstance.setMusicAddress(cursor.getString(4));
            // Index 5 is collectPosition, the column music lacks.
            musicInstance.setCollectLocation(cursor.getInt(5));
            musicModels.add(musicInstance);
        }
        cursor.close();
        db.close();
        return musicModels;
    }
}
