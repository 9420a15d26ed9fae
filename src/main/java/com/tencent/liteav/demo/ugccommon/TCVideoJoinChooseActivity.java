package com.tencent.liteav.demo.ugccommon;

import com.tencent.liteav.demo.videorecord.UpdateActivity;

/**
 * Picks local videos (one to cut, several to join) or pictures for a photo movie: the same
 * screen as UpdateActivity, under the name the web page's "/postVideo" link opens.
 */
public class TCVideoJoinChooseActivity extends UpdateActivity {
}
