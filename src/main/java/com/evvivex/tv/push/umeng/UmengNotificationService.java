/*
 * Passes each push payload on: it reads the "body" extra, logs it, and starts
 * MyNotificationService with that text under "UmengMsg", which does all further handling.
 */
package com.evvivex.tv.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

  @Override
  public void onMessage(Context context, Intent intent) {
    String msgContent = intent.getStringExtra("body");
    LogUtils.eTag("UmengNotificationService", msgContent);
    Intent intent2 = new Intent();
    intent2.setClass(context, MyNotificationService.class);
    intent2.putExtra("UmengMsg",msgContent);
    context.startService(intent2);
  }
}
