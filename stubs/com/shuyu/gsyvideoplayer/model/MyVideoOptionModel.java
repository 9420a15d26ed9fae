// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: one player option (category, name, value).
// The framework MediaPlayer this stand-in plays with takes no such options; GSYVideoManager keeps them.
package com.shuyu.gsyvideoplayer.model;

public class MyVideoOptionModel {
    private final int category;
    private final String name;
    private final int value;

    public MyVideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
