/*
 * A lazily created singleton that manages this device's registration with the push agent held by
 * MyApplication. addAlias tags the device "movie" and binds the value of getUserId_2 as an alias
 * of type "user_id". deleteAlias unbinds the same pair, so it must run while getUserId_2 still
 * returns the bound id. Each result comes back asynchronously and is only logged.
 */
package com.evvivex.tv.push.umeng;

import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmengPushUtil {

  private UmengPushUtil() {
  }

  public static UmengPushUtil getInstance() {
    return ImageUtilsHolder.instance;
  }

  /**
   * The holder class is loaded on the first getInstance call, so the instance is built lazily and
   * only once, a guarantee of class initialisation.
   */
  private static class ImageUtilsHolder {
    private static UmengPushUtil instance = new UmengPushUtil();
  }

  public void addAlias() {
    MyApplication.getInstance().mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
      @Override
      public void onMessage(boolean b, ITagManager.Result result) {
        TLog.log("ckl", "getTagManager " + b + "\t msg=" + result.msg);
      }
    }, "movie");

    TLog.log("ckl", "user_id="+ MyApplication.getInstance().getUserId_2());
    MyApplication.getInstance().mPushAgent.addAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean b, String s) {
        TLog.log("ckl", "addAlias " + b + "\t message=" + s);
      }
    });
  }

  public void deleteAlias() {
    MyApplication.getInstance().mPushAgent.deleteAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
      @Override
      public void onMessage(boolean b, String s) {
        TLog.log("ckl", "deleteAlias " + b + "\t message=" + s);
      }
    });
  }


}
