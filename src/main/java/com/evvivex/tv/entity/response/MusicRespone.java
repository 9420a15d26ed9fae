/*
 * Describes one music track: ids, title, singer, image, link, a lrc string, a use_num string and a
 * collect marker, plus a play boolean.
 */
package com.evvivex.tv.entity.response;

public class MusicRespone {
    private String image;
    /**
     * is_collect is held as an int, not a boolean, and reads 0 when unset.
     */
    private int is_collect;
    private String link;
    private String lrc;
    private String music_id;
    private String singer;
    private String title;
    /**
     * use_num is a String, so any numeric use needs parsing and a null check.
     */
    private String use_num;
    private String user_id;
    /**
     * play starts false and nothing here links it to other instances, so setting one track to true
     * leaves every other instance unchanged.
     */
    private boolean play;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
