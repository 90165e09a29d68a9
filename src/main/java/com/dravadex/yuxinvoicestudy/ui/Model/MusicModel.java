/*
 * Holds one track: its name, its chapter index, its id, its playback address and a second-level
 * chapter address, plus two view-state flags for playing and unfolded. MusicAdapter reads the
 * name, the playing flag and collectLocation to draw a row. Objects order by collectLocation, so
 * sorting a list arranges tracks by that value.
 */
package com.dravadex.yuxinvoicestudy.ui.Model;

public class MusicModel implements Comparable<MusicModel> {
    //没有收藏为0
    private int collectLocation;

//  歌名
    private String musicNames;

    private int idByChapter;

    private int musicId;
    /**
     * Boxed flag starting at false; MusicAdapter unboxes it in setSelected, so setPlay must not be
     * given null.
     */
    private Boolean isPlay = false;
    private Boolean isUnfold = false;

//  播放文件的地址
    private String musicAddress;

    private String chapter2address;

    public MusicModel(){

    }
    public MusicModel(int collectLocation){
        this.collectLocation = collectLocation;
    }
    public MusicModel(int collectLocation, String musicNames){
        this.collectLocation = collectLocation;
        this.musicNames = musicNames;
    }
    /**
     * The address argument is stored as musicAddress; collectLocation stays 0, so a track built
     * here starts as not favourited.
     */
    public MusicModel(String musicNames,  int idByChapter, int musicId, String address, String chapter2address){
        this.musicNames = musicNames;
        this.idByChapter = idByChapter;
        this.musicId = musicId;
        this.musicAddress = address;
        this.chapter2address = chapter2address;
    }

    public Boolean getUnfold() {
        return isUnfold;
    }

    public void setUnfold(Boolean unfold) {
        isUnfold = unfold;
    }

    public int getCollectLocation() {
        return collectLocation;
    }

    public void setCollectLocation(int collectLocation) {
        this.collectLocation = collectLocation;
    }

    public String getMusicNames() {
        return musicNames;
    }

    public void setMusicNames(String musicNames) {
        this.musicNames = musicNames;
    }

    public int getIdByChapter() {
        return idByChapter;
    }

    public void setIdByChapter(int idByChapter) {
        this.idByChapter = idByChapter;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public Boolean getPlay() {
        return isPlay;
    }

    public void setPlay(Boolean play) {
        isPlay = play;
    }

    @Override
    public int compareTo(MusicModel o) {
        return collectLocation - o.getCollectLocation();
    }

    public String getMusicAddress() {
        return musicAddress;
    }

    public String getChapter2address() {
        return chapter2address;
    }

    public void setChapter2address(String chapter2address) {
        this.chapter2address = chapter2address;
    }

    public void setMusicAddress(String musicAddress) {
        this.musicAddress = musicAddress;
    }
}
