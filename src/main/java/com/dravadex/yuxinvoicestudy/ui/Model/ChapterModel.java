/*
 * Describes one top-level chapter: its name, id, track count and image id, set through the
 * three-argument constructor or setters. Two lookups turn a chapter index into display data from
 * fixed tables. The icon table covers indexes 0 to 8 and the name table covers 0 to 7.
 */
package com.dravadex.yuxinvoicestudy.ui.Model;

import com.dravadex.yuxinvoicestudy.R;

public class ChapterModel {
    private int musicCounts;

    private int imageID;

    private String chapterNames;

    private int id;

    //图标的ID
    private int chapterIconImageResource;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getChapterNames() {
        return chapterNames;
    }

    public void setChapterNames(String chapterNames) {
        this.chapterNames = chapterNames;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMusicCounts() {
        return musicCounts;
    }

    public void setMusicCounts(int musicCounts) {
        this.musicCounts = musicCounts;
    }

    public ChapterModel(){

    }

    /**
     * Image id and icon resource stay 0 here; only name, id and count are set.
     */
    public ChapterModel(String chapterNames, int id, int musicCounts){
        this.chapterNames = chapterNames;
        this.id = id;
        this.musicCounts = musicCounts;
    }

    public void setChapterIconImageResource(int chapterIconImageResource) {
        this.chapterIconImageResource = chapterIconImageResource;
    }

    /**
     * Same index-to-icon table as Chapter2Model: 0 to 8 map to drawables and anything else returns
     * 0.
     */
    public int getChapterIconImageResource(int id) {
        switch (id){
            case 0: return R.drawable.country_icon;
            case 1: return R.drawable.history;
            case 2: return R.drawable.song_country;
            case 3: return R.drawable.chirld;
            case 4: return R.drawable.bake_book;
            case 5: return R.drawable.min_school;
            case 6: return R.drawable.english_study;
            case 7: return R.drawable.english;

            case 8: return R.drawable.what;
            default: return 0;
        }
    }

    /**
     * Covers only 0 to 7, so index 8 has an icon but no name, and 8 or any out-of-range index
     * returns null; callers must handle null before displaying it.
     */
    public String getChapterNames(int id) {
        switch (id){
            case 0: return "国学经典";
            case 1: return "历史文化";
            case 2: return "歌曲民乐";
            case 3: return "亲子故事";
            case 4: return "百科全书";
            case 5: return "中小学课本";
            case 6: return "英语学习";
            case 7: return "外国经典";
            default: return null;
        }
    }
}
