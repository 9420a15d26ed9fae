/*
 * Stand-in for Umeng Share's ShareAction (Umeng Share is not served, and QQ and WeChat are not on this
 * machine). A share hands the page's title, description and link to the system's share sheet
 * (Intent.ACTION_SEND through a chooser) and reports start and result, or an error when no activity takes
 * it. open() does the same for the first platform of the display list.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (platform == null && displayList.length > 0) {
            platform = displayList[0];
        }
        share();
    }

    public void share() {
        SHARE_MEDIA target = platform;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null) {
            if (web.getTitle() != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
            StringBuilder text = new StringBuilder();
            if (web.getDescription() != null) {
                text.append(web.getDescription()).append('\n');
            }
            text.append(web.toUrl());
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onStart(target);
            }
            try {
                activity.startActivity(Intent.createChooser(send, target == null ? null : target.getName()));
                if (listener != null) {
                    listener.onResult(target);
                }
            } catch (ActivityNotFoundException e) {
                if (listener != null) {
                    listener.onError(target, e);
                }
            }
        });
    }
}
