/*
 * Stand-in for Tencent LiteAV's TXLiveConstants (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). The values are those of LiteAV 9.1, because the app
 * also compares events with literal numbers (1001, 1002, -1307 ...).
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Key of an event's description in its Bundle (the code reads it as "EVT_MSG"). */
    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_TIME = "EVT_TIME";

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int PUSH_EVT_CHANGE_RESOLUTION = 1005;
    public static final int PUSH_EVT_CHANGE_BITRATE = 1006;
    public static final int PUSH_WARNING_RECONNECT = 1102;
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int PUSH_ERR_OPEN_MIC_FAIL = -1302;
    public static final int PUSH_ERR_VIDEO_ENCODE_FAIL = -1303;
    public static final int PUSH_ERR_AUDIO_ENCODE_FAIL = -1304;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final int PUSH_ERR_SCREEN_CAPTURE_START_FAILED = -1308;
    public static final int PUSH_ERR_SCREEN_CAPTURE_UNSURPORT = -1309;
    public static final int PUSH_ERR_INVALID_ADDRESS = -1313;

    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    public static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    public static final int PAUSE_FLAG_PAUSE_AUDIO = 2;
}
