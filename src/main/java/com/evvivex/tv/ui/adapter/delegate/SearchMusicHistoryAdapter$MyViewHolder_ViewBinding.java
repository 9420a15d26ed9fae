/*
 * Wires a SearchMusicHistoryAdapter.MyViewHolder to its row views. The constructor looks up the
 * keyword text view and the clear button inside the inflated row and stores them in the holder,
 * and unbind drops those references again. Utils.findRequiredViewAsType throws when an id is
 * missing or holds another view type, so the row layout must contain both ids with those types.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SearchMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMusicHistoryAdapter.MyViewHolder target;

  @UiThread
  public SearchMusicHistoryAdapter$MyViewHolder_ViewBinding(SearchMusicHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicHistoryAdapter.MyViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
