/*
 * Stand-in for Tencent LiteAV's ITXLivePlayListener (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). The stand-in players report their events through it.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
