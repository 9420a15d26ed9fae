/*
 * Connects a RecordLrcView to its child views by resource id. The constructor looks up each
 * required child, checks its type and stores it on the target. It also gives four of those
 * children click listeners that all forward to the target's single onClick. The binder keeps its
 * own references to those four views so that unbind can detach their listeners after clearing
 * every target field. unbind can succeed only once per binding.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;

public class RecordLrcView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind is detected.
   */
  private RecordLrcView target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the other three View
   * fields below serve the same role.
   */
  private View rSongLrcErrorView;

  private View rSoundEffectView;

  private View rSongAgainView;

  private View rSoundEndView;

  @UiThread
  public RecordLrcView_ViewBinding(RecordLrcView target) {
    // RecordLrcView is itself a View, so it is both the object whose fields are filled and the
    // root searched for child ids.
    this(target, target);
  }

  @UiThread
  public RecordLrcView_ViewBinding(final RecordLrcView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent from source. A layout
    // that drops the view therefore fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.r_song_lrc_error, "field 'mRSongLrcError' and method 'onClick'");
    // castView checks the found view against RelativeLayout and fails with the field description
    // when the types disagree.
    target.mRSongLrcError = Utils.castView(view, R.id.r_song_lrc_error, "field 'mRSongLrcError'", RelativeLayout.class);
    rSongLrcErrorView = view;
    // Each of the four click targets gets a debouncing listener that drops rapid repeat clicks
    // before passing the tapped view to target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_sound_effect, "field 'mRSoundEffect' and method 'onClick'");
    target.mRSoundEffect = Utils.castView(view, R.id.r_sound_effect, "field 'mRSoundEffect'", RelativeLayout.class);
    rSoundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_song_again, "field 'mRSongAgain' and method 'onClick'");
    target.mRSongAgain = Utils.castView(view, R.id.r_song_again, "field 'mRSongAgain'", RelativeLayout.class);
    rSongAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_song_end, "field 'mRSoundEnd' and method 'onClick'");
    target.mRSoundEnd = Utils.castView(view, R.id.r_song_end, "field 'mRSoundEnd'", RelativeLayout.class);
    rSoundEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining children are only looked up and type-checked; none gets a listener, so unbind
    // only nulls their fields.
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mLtvLrcFirst = Utils.findRequiredViewAsType(source, R.id.tv_lrc_first, "field 'mLtvLrcFirst'", AppCompatTextView.class);
    target.mLtvLrcSecond = Utils.findRequiredViewAsType(source, R.id.tv_lrc_second, "field 'mLtvLrcSecond'", AppCompatTextView.class);
    target.mPbMusic = Utils.findRequiredViewAsType(source, R.id.pb_music, "field 'mPbMusic'", ProgressBar.class);
    target.mLottiePlaying = Utils.findRequiredViewAsType(source, R.id.lottie_playing, "field 'mLottiePlaying'", LottieAnimationView.class);
    target.mLlRootLrc = Utils.findRequiredViewAsType(source, R.id.ll_root_lrc, "field 'mLlRootLrc'", LinearLayout.class);
    target.mLLrcController = Utils.findRequiredViewAsType(source, R.id.l_lrc_controller, "field 'mLLrcController'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLLrc = Utils.findRequiredViewAsType(source, R.id.l_lrc, "field 'mLLrc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLrcView target = this.target;
    // Clearing this.target before anything else makes a second unbind throw here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRSongLrcError = null;
    target.mRSoundEffect = null;
    target.mRSongAgain = null;
    target.mRSoundEnd = null;
    target.mTvPlayTime = null;
    target.mLtvLrcFirst = null;
    target.mLtvLrcSecond = null;
    target.mPbMusic = null;
    target.mLottiePlaying = null;
    target.mLlRootLrc = null;
    target.mLLrcController = null;
    target.mTvEmpty = null;
    target.mLLrc = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners,
    // which capture target, no longer keep it reachable through the view tree.
    rSongLrcErrorView.setOnClickListener(null);
    rSongLrcErrorView = null;
    rSoundEffectView.setOnClickListener(null);
    rSoundEffectView = null;
    rSongAgainView.setOnClickListener(null);
    rSongAgainView = null;
    rSoundEndView.setOnClickListener(null);
    rSoundEndView = null;
  }
}
