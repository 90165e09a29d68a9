/*
 * Holds one second-level chapter row: the parent chapter name and number, the row's own title, a
 * track count, an image id and an audio address, filled by setters or the three-argument
 * constructor and read back through getters. ChapterAdapter reads the title, count and chapterId
 * to fill a row, and asks getChapterIconImageResource for the icon. That lookup works only from
 * the number passed in.
 */
package com.dravadex.yuxinvoicestudy.ui.Model;

import com.dravadex.yuxinvoicestudy.R;

public class Chapter2Model {
    /**
     * Track count of this row; ChapterAdapter shows it after a fixed label.
     */
    private int chapter2musicCounts;

    private int imageID;

    private String chapterNames;

    /**
     * Shown by ChapterAdapter as the row's sequence number.
     */
    private int chapterId;

    public int getChapter2musicCounts() {
        return chapter2musicCounts;
    }

    public void setChapter2musicCounts(int chapter2musicCounts) {
        this.chapter2musicCounts = chapter2musicCounts;
    }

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

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Title that ChapterAdapter displays for this row; chapterNames holds the parent chapter's
     * name instead.
     */
    public String getChapter2Name() {
        return chapter2Name;
    }

    public void setChapter2Name(String chapter2Name) {
        this.chapter2Name = chapter2Name;
    }

    private String chapter2Name;

    //图标的ID
    private int chapterIconImageResource;

    public Chapter2Model(){

    }

    /**
     * Count, image id, icon resource and address keep their defaults of 0 or null until their
     * setters are called.
     */
    public Chapter2Model(String chapterNames, int chapterId, String chapter2Name){
        this.chapterNames = chapterNames;
        this.chapterId = chapterId;
        this.chapter2Name = chapter2Name;
    }

    public void setChapterIconImageResource(int chapterIconImageResource) {
        this.chapterIconImageResource = chapterIconImageResource;
    }

//  获取音频数据的链接
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Fixed table from chapter number to drawable: 0 to 8 each map to one icon, for example 3
     * gives R.drawable.chirld, and any other number, negatives included, returns 0.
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

}
