package com.tencent.liteav.demo.videorecord;

/**
 * The recorder as the topic page opens it: the same screen as TCVideoRecordNewActivity.
 */
public class TCVideoRecordActivity extends TCVideoRecordNewActivity {
}
