/*
 * Looks up each view of the movie live screen in a source view and stores it in the matching field
 * of the target activity, then wires the click handlers; unbind undoes both. The target and the
 * five clickable views are kept in fields so that unbind can clear the activity's fields and
 * detach every listener. Once unbind has run, the binding cannot be used again.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.hipraiseanimation.HiPraiseAnimationView;
import com.evvivex.tv.R;
import com.evvivex.tv.widget.MySurfaceView;
import com.evvivex.tv.widget.wkvideoplayer.view.SuperVideoPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds the views of MovieLiveActivityBase's layout to its fields and sends taps on the five views
 * of its @OnClick list to target.onClick. MoviePlayerActivity_ViewBinding extends this class and
 * binds the player's own views on top.
 */
public class MovieLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private MovieLiveActivityBase target;

  /**
   * Each of the five view fields keeps a view that got a click listener, so unbind can remove it.
   * Four of them also back a field of the activity; iv_live_more backs none.
   */
  private View view2131299394;

  private View view2131297235;

  private View view2131297316;

  private View view2131298931;

  private View view2131297231;

  @UiThread
  public MovieLiveActivityBase_ViewBinding(MovieLiveActivityBase target) {
    // Binds against the window's decor view, so it finds views anywhere in the content set on the
    // activity. It must run after the layout is set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieLiveActivityBase_ViewBinding(final MovieLiveActivityBase target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class. Binding stops at the first failure, so the order of lookups
    // decides which missing view is reported.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    // A view that is both a field and a click target is found once. It is cast for the field, kept
    // for unbind and then given a listener, so the field and the handler always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'vtnDanMu' and method 'onClick'");
    target.vtnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'vtnDanMu'", Button.class);
    view2131299394 = view;
    // The debouncing listener drops a tap that arrives before the main thread has finished
    // handling an earlier one, across all such listeners, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target, not the field. It keeps calling
        // the activity until unbind removes the listener itself, and it passes the tapped view so
        // onClick can tell the senders apart by id.
        target.onClick(p0);
      }
    });
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.mLiveHonorCar = Utils.findRequiredViewAsType(source, R.id.tv_live_honorcar_join_room_animation, "field 'mLiveHonorCar'", TextView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    // The class given must match both the field and the layout element: mFlOne must be a
    // FrameLayout, but mFlTwo must be a ConstraintLayout.
    target.mFlTwo = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'mFlTwo'", ConstraintLayout.class);
    target.mLiveHonorCarAvatar = Utils.findRequiredViewAsType(source, R.id.live_honorcar_avatar, "field 'mLiveHonorCarAvatar'", ImageView.class);
    target.mTvHonorCarName = Utils.findRequiredViewAsType(source, R.id.tv_honorcar_name, "field 'mTvHonorCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.ivLiveZoom = Utils.findRequiredViewAsType(source, R.id.iv_live_zoom, "field 'ivLiveZoom'", ImageView.class);
    target.tvYingpiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvYingpiaoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAttention is bound as an ImageView, so the element under tv_attention must be an image
    // view or the cast check fails.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    view2131298931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The element under iv_star must be an AppCompatImageView; the check goes by the class given
    // here.
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.ivLiveGift = Utils.findRequiredViewAsType(source, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
    target.ivLiveChat = Utils.findRequiredViewAsType(source, R.id.iv_live_chat, "field 'ivLiveChat'", ImageView.class);
    target.ivLiveClose = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    // This view has a click handler but no field. onClick has no case for it, so a tap ends in the
    // switch's default branch.
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onClick'");
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field cleared before anything else, so any later
    // call throws instead of clearing twice.
    MovieLiveActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views stay in the layout. Activity code that runs
    // after unbind must not rely on these fields.
    target.danmakuView = null;
    target.mSuperVideoPlayer = null;
    target.llShowGiftAnimator = null;
    target.tvLiveNum = null;
    target.tvLiveJoinRoomAnimation = null;
    target.vtnDanMu = null;
    target.rlLiveRoot = null;
    target.mLlAnimation = null;
    target.llBottomMenu = null;
    target.viewLiveContent = null;
    target.etLiveChatInput = null;
    target.btSendChat = null;
    target.llLiveChatEdit = null;
    target.hlRoomUserList = null;
    target.lvLiveRoom = null;
    target.mSurfaceView = null;
    target.mLiveHonorCar = null;
    target.mFlOne = null;
    target.mFlTwo = null;
    target.mLiveHonorCarAvatar = null;
    target.mTvHonorCarName = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.ivLiveZoom = null;
    target.tvYingpiaoNum = null;
    target.ivShou = null;
    target.tvAttention = null;
    target.bubbleView = null;
    target.tvCacheChat = null;
    target.ivStar = null;
    target.ivLiveGift = null;
    target.ivLiveChat = null;
    target.ivLiveClose = null;
    target.ivLiveShare = null;

    // Each listener holds the activity, so it is detached before the reference to the view is
    // dropped. All five views came from required lookups, so none of these fields is null on the
    // first unbind.
    view2131299394.setOnClickListener(null);
    view2131299394 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131298931.setOnClickListener(null);
    view2131298931 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
