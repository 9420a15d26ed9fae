/*
 * Opens the live room named by the "room_id" intent extra. It checks the room with the server,
 * then acts on the returned type: it shows a password input, a paid-entry confirmation or a plain
 * confirmation, or it shows a toast and closes, or it goes straight in. Control runs initData →
 * checkRoom → paymoney (paid rooms only) → enterRoom → a player screen. The "from" extra is passed
 * unchanged down this chain into the player's bundle. Every request hands its Disposable to
 * addCompositeDisposable, and any network error or cancel ends the activity.
 */
package com.evvivex.tv.push.umeng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LiveNetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.bean.EnterRoomBean;
import com.evvivex.tv.entity.response.bean.VerifyRoomBean;
import com.evvivex.tv.ui.activity.MoviePlayerActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.InputFragment;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UmengLiveActivity extends BaseActivity {

  @Override
  protected int getInflaterLayout() {
    return R.layout.activity_umeng_live;
  }

  /**
   * 重写沉浸式状态图方法
   */
  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    // Makes the status bar transparent with dark icons and the navigation bar black, and uses
    // R.id.top_view as the title bar.
    mImmersionBar.titleBar(R.id.top_view).statusBarColor(R.color.transparent).statusBarDarkFont(
        true, 0.3f).navigationBarColor(R.color.black).init();
  }

  @Override protected void initData() {
    super.initData();
    String roomId = getIntent().getStringExtra("room_id");
    String from = getIntent().getStringExtra("from");
    // A missing or empty room id leaves nothing to check, so the screen closes at once.
    if (!TextUtils.isEmpty(roomId)) {
      checkRoom(roomId, from);
      // Clears the stored "body" entry once the room check has been sent.
      AppConfig.getAppConfig().set(this, "body", "");
    } else {
      finish();
    }
  }

  /**
   * @Title:checkRoom
   * @Description:进入房间验证
   */
  public void checkRoom(final String roomId, final String from) {
    // This loading dialog can't be cancelled. Every branch below dismisses it, except the
    // direct-entry branch, which leaves it up until enterRoom's callbacks dismiss it.
    showDialog("直播间中...", false);
    Map<String, Object> map = new HashMap<>();
    map.put("room_id", roomId);
    AppApiService.getInstance().getVerifyRoom(map, new LiveNetObserver<BaseResponse<VerifyRoomBean>>(this, false) {

      @Override
      public void disposable(Disposable mDisposable) {
        addCompositeDisposable(mDisposable);
      }

      @Override
      public void onSuccess(BaseResponse<VerifyRoomBean> response) {
        // The type picks the branch below. The mode travels on as roomType, and a value of "2"
        // later selects MoviePlayerActivity.
        String type = response.getData().getType();
        final String roomType = response.getData().getMode();
        // type={1：输入密码，2：确认后付费进入，3：确认后进入，4和5：提示并退出，其他：直接进入}
        if (type.equals("1")) {
          dismissDialog();
          Bundle bundle = new Bundle();
          bundle.putString("extra_content", "您要输入的密码（长度为6位纯数字）");
          bundle.putString("extra_title", "输入房间密码");
          final InputFragment fragment = new InputFragment();
          fragment.setArguments(bundle);
          fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
              // An empty password keeps the input open and only shows a toast. Any non-empty text
              // is sent to enterRoom with no local length check.
              if (TextUtils.isEmpty(pwd)) {
                Toasty.info(mthis, "密码不能为空", Toast.LENGTH_SHORT).show();
              } else {
                enterRoom(roomId, pwd, roomType, "", from);
                fragment.dismiss();
              }
            }

            @Override
            public void cancel() {
              // Hides the soft keyboard before finishing, so it does not stay on screen after the
              // input is cancelled.
              KeyboardUtils.hideSoftInput(UmengLiveActivity.this);
              finish();
            }
          });
          fragment.show(getSupportFragmentManager(), "input");
        } else if (type.equals("2")) {
          dismissDialog();
          final CommonDialog commonDialog = new CommonDialog(mthis);
          commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              commonDialog.dismiss();
              finish();
            }
          }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              paymoney(roomId, roomType, from);
              commonDialog.dismiss();
            }
          });
          commonDialog.show();
          commonDialog.mTvTips.setText(response.getData().getTips());
          commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
          commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
        } else if (type.equals("3")) {
          final CommonDialog commonDialog2 = new CommonDialog(mthis);
          commonDialog2.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              commonDialog2.dismiss();
              finish();
            }
          }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              enterRoom(roomId, "", roomType,
                  response.getData().getTips(), from);
              commonDialog2.dismiss();
            }
          });
          commonDialog2.show();
          commonDialog2.mTvTips.setText(response.getData().getTips());
          commonDialog2.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
          commonDialog2.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
          dismissDialog();
        } else if (type.equals("4")) {
          // Types 4 and 5 behave the same. The toast uses the application context, so it stays
          // visible after finish().
          Toasty.info(MyApplication.getInstance(), response.getData().getTips(), Toast.LENGTH_SHORT).show();
          dismissDialog();
          finish();
        } else if (type.equals("5")) {
          Toasty.info(MyApplication.getInstance(), response.getData().getTips(), Toast.LENGTH_SHORT).show();
          dismissDialog();
          finish();
        } else {
          // Any other type, including an unexpected one, enters without a prompt.
          enterRoom(roomId, "", roomType, "", from);
        }
      }

      @Override
      public void onError(int code, String errorMsg) {
        // An error code of -1 suppresses the toast, but the activity still closes.
        if (code != -1) Toasty.info(MyApplication.getInstance(), errorMsg).show();
        dismissDialog();
        finish();
      }
    });
  }

  /**
   * Sends only the room id to livepaa and ignores the response body. On success it enters with an
   * empty password and an empty typeMsg.
   */
  protected void paymoney(final String roomId, final String roomType, final String from) {
    Map<String, Object> map = new HashMap<>();
    map.put("room_id", roomId);
    AppApiService.getInstance().livepaa(map, new LiveNetObserver<BaseResponse>(mthis, false) {

      @Override
      public void disposable(Disposable mDisposable) {
        addCompositeDisposable(mDisposable);
      }


      @Override
      public void onSuccess(BaseResponse response) {
        enterRoom(roomId, "", roomType, "", from);
      }

      @Override
      public void onError(int code, String errorMsg) {
        if (code != -1) Toasty.info(UmengLiveActivity.this, errorMsg).show();
        dismissDialog();
        finish();
      }
    });
  }

  /**
   * @Title:enterRoom
   * @Description:进房验证成功之后进入房间，请求的是房间信息
   */
  protected void enterRoom(final String roomId, String pwd, final String roomType, final String typeMsg, final String from) {
    Map<String, Object> map = new HashMap<>();
    map.put("room_id", roomId);
    // The password is empty on every path except the type "1" input flow.
    map.put("password", pwd);
    AppApiService.getInstance().getEnterRoom(map, new LiveNetObserver<BaseResponse<EnterRoomBean>>(this, false) {
      @Override
      public void disposable(Disposable d) {
        addCompositeDisposable(d);
      }

      @Override
      public void onSuccess(BaseResponse<EnterRoomBean> response) {
        dismissDialog();
        Bundle bundle = new Bundle();
        // The player screen reads the room data, typeMsg and from under these three keys.
        bundle.putParcelable("enterRoom", response.getData());
        bundle.putString("typeMsg", typeMsg);
        bundle.putString("from", from);
        // Only a roomType of exactly "2" opens MoviePlayerActivity. Any other value, null
        // included, opens VideoPlayerActivity.
        if (TextUtils.equals("2", roomType)) {
          gotoActivity(MoviePlayerActivity.class, true , bundle);
        } else {
          gotoActivity(VideoPlayerActivity.class, true , bundle);
        }
      }

      @Override
      public void onError(int code, String errorMsg) {
        if (code != -1) Toasty.info(UmengLiveActivity.this, errorMsg).show();
        dismissDialog();
        finish();
      }
    });
  }
}
