/*
 * Stand-in for Tencent LiteAV's ITXLivePushListener (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). The stand-in pusher reports its events through it.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
