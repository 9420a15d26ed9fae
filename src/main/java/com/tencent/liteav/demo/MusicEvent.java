package com.tencent.liteav.demo;

/**
 * The background track chosen on a music screen, posted as the object of a "music_message"
 * MessageEvent and read by the video editor.
 */
public class MusicEvent {
    private String music_id;
    private String name;
    private String path;   // 下载到本地的音乐文件路径

    public MusicEvent(String music_id, String name, String path) {
        this.music_id = music_id;
        this.name = name;
        this.path = path;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
