// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: playback events for the caller (url first,
// then the title and the player); override what is needed.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }
}
