/*
 * Connects PublishActivity's fields to its views and routes taps on twelve views to
 * target.onViewClicked. The ids of the text, cover, location list, location search and privacy
 * views must all exist in the one source view when the binding is made. Every clickable view is
 * kept in its own field so that unbind can remove its listener, even where the activity has no
 * field for that view. After unbind the target is null and a further call throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here means the bindings are already gone.
   */
  private PublishActivity target;

  /**
   * The twelve view fields below each keep a view that got a click listener, for the sole purpose
   * of detaching it in unbind. Four of them (iv_back, text_publish, ll_atFriend, ll_topic) back no
   * activity field.
   */
  private View viewRlLocation;

  private View viewIvSearchBack;

  private View viewTvHidelocation;

  private View viewRlPrivacy;

  private View viewRlAlllook;

  private View viewRlFriendlook;

  private View viewRlOnlylook;

  private View viewPrivacysettingIvBack;

  private View viewIvBack;

  private View viewTextPublish;

  private View viewLlAtFriend;

  private View viewLlTopic;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    // Any required id that is absent, or whose view is of another class, throws
    // IllegalStateException naming the field.
    this.target = target;

    View view;
    // editPublishContent must be a RichEditText in the layout; a plain EditText fails the class
    // check.
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", ImageView.class);
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    // rl_location is found once and used for both the field and the listener. The description
    // names both the field and the method, so an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onViewClicked'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    viewRlLocation = view;
    // The debouncing listener drops a tap that comes before the main thread has finished an
    // earlier one on any debounced view. A quick double tap on publish or back therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all twelve views, so only the passed view tells them apart.
        target.onViewClicked(p0);
      }
    });
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // et_keywords must be an AutoCompleteTextView, not just an EditText, for the class check to
    // pass.
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewIvSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
    target.tv_hidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    viewTvHidelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The element under swipe_fresh must be a SmartRefreshLayout, since the check goes by the
    // class given here.
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RelativeLayout, so the element under this id must be one.
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
    target.rl_alllook = Utils.castView(view, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    viewRlAlllook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
    target.rl_friendlook = Utils.castView(view, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    viewRlFriendlook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
    target.rl_onlylook = Utils.castView(view, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    viewRlOnlylook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three images get no listener. Taps go to the rl_onlylook, rl_friendlook and rl_alllook
    // views bound above instead.
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
    target.privacysetting_iv_back = Utils.castView(view, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    viewPrivacysettingIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    target.iv_showtype = Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // iv_back and the three views after it are bound only for clicks. Their descriptions name just
    // the method, and only the private view fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "method 'onViewClicked'");
    viewTextPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_atFriend, "method 'onViewClicked'");
    viewLlAtFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    viewLlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any further unbind throw.
    this.target = null;

    // The activity's fields are nulled in the order they were bound. Activity code that runs after
    // unbind, such as a late callback, must not use them.
    target.editPublishContent = null;
    target.ivVideoPublishCover = null;
    target.cbSaveLocal = null;
    target.rl_location = null;
    target.textLocation = null;
    target.recycler_morelocation = null;
    target.tv_refresh = null;
    target.tv_city = null;
    target.et_keywords = null;
    target.iv_search_back = null;
    target.tv_hidelocation = null;
    target.swipe_fresh = null;
    target.ll_nodata = null;
    target.rl_searchmorelocation = null;
    target.rl_privacy = null;
    target.ll_publishvideoprivacysetting = null;
    target.rl_alllook = null;
    target.rl_friendlook = null;
    target.rl_onlylook = null;
    target.iv_onlylook = null;
    target.iv_friendlook = null;
    target.iv_alllook = null;
    target.privacysetting_iv_back = null;
    target.videoprivacy_content = null;
    target.iv_showtype = null;
    target.recycler_poisearch = null;
    target.tv_nodata = null;

    // Removing each listener drops the view's reference to the activity. All twelve views came
    // from findRequiredView, so none of these fields is null on the first call.
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
    viewTvHidelocation.setOnClickListener(null);
    viewTvHidelocation = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlAlllook.setOnClickListener(null);
    viewRlAlllook = null;
    viewRlFriendlook.setOnClickListener(null);
    viewRlFriendlook = null;
    viewRlOnlylook.setOnClickListener(null);
    viewRlOnlylook = null;
    viewPrivacysettingIvBack.setOnClickListener(null);
    viewPrivacysettingIvBack = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTextPublish.setOnClickListener(null);
    viewTextPublish = null;
    viewLlAtFriend.setOnClickListener(null);
    viewLlAtFriend = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
  }
}
