/*
 * Binds MsgRewardActivity's view fields by id from a root view and wires the reply button to
 * onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat taps. Each
 * lookup is required, so a missing id fails at bind time rather than later. unbind clears every
 * field and the button's listener, and may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRewardActivity_ViewBinding implements Unbinder {

    private MsgRewardActivity target;

    private View textReplyBtnView;

    @UiThread
    public MsgRewardActivity_ViewBinding(MsgRewardActivity target) {
        // Uses the window's decor view as the root so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgRewardActivity_ViewBinding(final MsgRewardActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
        // The send button is kept in its own field because unbind must remove its click listener
        // later.
        View view = Utils.findRequiredView(source, R.id.text_reply_btn, "field 'textReplyBtn' and method 'onViewClicked'");
        target.textReplyBtn = Utils.castView(view, R.id.text_reply_btn, "field 'textReplyBtn'", TextView.class);
        textReplyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgRewardActivity target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.editTextContent = null;
        target.textReplyBtn = null;
        target.llReply = null;

        textReplyBtnView.setOnClickListener(null);
        textReplyBtnView = null;
    }
}
