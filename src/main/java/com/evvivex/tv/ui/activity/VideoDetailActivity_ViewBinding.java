/*
 * Butter Knife binding for VideoDetailActivity: the two-argument constructor finds each of
 * forty-two views by id inside source and writes it into the matching activity field, and unbind
 * later sets all of those fields to null. Bindings mix platform widgets with the player
 * DetailFullScreenLayoutVideo, LottieAnimationView, a WebView and app views such as
 * LikeAnimationView, RippleSpreadView, MusicalNoteLayout and Love. A field added to one side needs
 * a matching line both in the constructor and in unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;
import com.evvivex.tv.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.widget.RippleSpreadView;
import com.evvivex.tv.widget.music.MusicalNoteLayout;
import com.evvivex.tv.widget.treasure.Love;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Passes the window's decor view as source, so every id is searched across the whole activity
    // hierarchy; calling this before the content view is set would make the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class; the quoted field text names the field in that error.
    this.target = target;

    // The player is bound with its concrete DetailFullScreenLayoutVideo type, so the layout must
    // declare that class for detail_player.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyVideoPlayer'", DetailFullScreenLayoutVideo.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llVideoMenu = Utils.findRequiredViewAsType(source, R.id.ll_video_menu, "field 'llVideoMenu'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tvContentinfo = Utils.findRequiredViewAsType(source, R.id.tv_contentinfo, "field 'tvContentinfo'", TextView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.iv_myattention = Utils.findRequiredViewAsType(source, R.id.iv_myattention, "field 'iv_myattention'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    // iv_commend is bound as LikeAnimationView rather than ImageView, unlike the other icon fields
    // around it.
    target.ivCommend = Utils.findRequiredViewAsType(source, R.id.iv_commend, "field 'ivCommend'", LikeAnimationView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.ivGiftSend = Utils.findRequiredViewAsType(source, R.id.iv_gift_send, "field 'ivGiftSend'", ImageView.class);
    // The field name mWevViewNiuDanji differs from its id webview_niudanjivideo; the id, not the
    // name, decides which view is found.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanjivideo, "field 'mWevViewNiuDanji'", WebView.class);
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'rippleImageView'", RippleSpreadView.class);
    target.mIvVideoLiving = Utils.findRequiredViewAsType(source, R.id.iv_video_living, "field 'mIvVideoLiving'", ImageView.class);
    target.iv_musiccover = Utils.findRequiredViewAsType(source, R.id.iv_musiccover, "field 'iv_musiccover'", ImageView.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.music_note_layout = Utils.findRequiredViewAsType(source, R.id.music_note_layout, "field 'music_note_layout'", MusicalNoteLayout.class);
    target.ll_musicsrc = Utils.findRequiredViewAsType(source, R.id.ll_musicsrc, "field 'll_musicsrc'", LinearLayout.class);
    // Three fields use LottieAnimationView: animationView here, and animationTreasure and
    // animationTreasureopen below.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llLeftsetting = Utils.findRequiredViewAsType(source, R.id.ll_leftsetting, "field 'llLeftsetting'", LinearLayout.class);
    target.animationTreasure = Utils.findRequiredViewAsType(source, R.id.animation_treasure, "field 'animationTreasure'", LottieAnimationView.class);
    // The rlOne, rlTwo and rlThree containers and their ivOneimage, ivTwoimage and ivThreeimage
    // icons are each looked up separately, in the order two, one, three.
    target.ivTwoimage = Utils.findRequiredViewAsType(source, R.id.iv_twoimage, "field 'ivTwoimage'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.ivOneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'ivOneimage'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.ivThreeimage = Utils.findRequiredViewAsType(source, R.id.iv_threeimage, "field 'ivThreeimage'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    // llRanklist and llFixranklist are separate LinearLayouts with their own ids, so both must
    // exist in the layout.
    target.llRanklist = Utils.findRequiredViewAsType(source, R.id.ll_ranklist, "field 'llRanklist'", LinearLayout.class);
    target.llFixranklist = Utils.findRequiredViewAsType(source, R.id.ll_fixranklist, "field 'llFixranklist'", LinearLayout.class);
    target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_videoControl, "field 'rlVideoControl'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields, in the same order they were bound, drops the activity's references to
    // the view tree. Code in the activity that touches these fields after unbind sees null.
    target.gsyVideoPlayer = null;
    target.authorIcon = null;
    target.ivAttention = null;
    target.tvCommend = null;
    target.tvLookNum = null;
    target.tvShare = null;
    target.llVideoMenu = null;
    target.tvAdress = null;
    target.tv_nickname = null;
    target.tvContentinfo = null;
    target.ivQuit = null;
    target.iv_myattention = null;
    target.rlTopbar = null;
    target.viewLiveContent = null;
    target.ivCommend = null;
    target.ivShare = null;
    target.llShowGiftAnimator = null;
    target.ivGiftSend = null;
    target.mWevViewNiuDanji = null;
    target.rippleImageView = null;
    target.mIvVideoLiving = null;
    target.iv_musiccover = null;
    target.rl_music = null;
    target.tv_music = null;
    target.music_note_layout = null;
    target.ll_musicsrc = null;
    target.animationView = null;
    target.llLeftsetting = null;
    target.animationTreasure = null;
    target.ivTwoimage = null;
    target.rlTwo = null;
    target.ivOneimage = null;
    target.rlOne = null;
    target.ivThreeimage = null;
    target.rlThree = null;
    target.llRanklist = null;
    target.llFixranklist = null;
    target.rlVideoControl = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
    target.ivComment = null;
    target.tvCommentNum = null;
  }
}
