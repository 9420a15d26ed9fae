/*
 * Fills the base AppDialogFragment's hooks to make a bottom sheet that hosts the IM library's
 * RecentContactsFragment. getContentView names the layout. onBindView adds the contacts fragment
 * into fl_recent_contacts with a callback that relays unread counts and opens chats.
 * setWindowAttributes and initDialogAnim size, place and style the window.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvivex.tv.R;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 私信: the viewer's private messages inside a live room, as a bottom sheet over the room. It
 * lists the IM recent contacts; a tap opens the one-to-one chat. Every change of the total unread
 * count is passed to the OnMsgListener set with setMsg, which the room uses for its red dot.
 */
public class PmDialogFragment extends AppDialogFragment {

    /**
     * Null until setMsg is called; unread counts reported before then are not delivered.
     */
    private OnMsgListener mMsgListener;

    public interface OnMsgListener {
        void onMsg(int count);
    }

    public void setMsg(OnMsgListener listener) {
        mMsgListener = listener;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_dialog_pm;
    }

    @Override
    protected void onBindView(@Nullable View rootView, @Nullable Bundle savedInstanceState) {
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            // Nothing is done when the list finishes loading.
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                if (mMsgListener != null) {
                    mMsgListener.onMsg(unreadCount);
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one sessions open a chat; taps on any other session type do nothing.
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // mActivity comes from the base class and is used as the context for starting
                    // the chat.
                    SessionHelper.startP2PSession(mActivity, recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // The contacts list is placed as a child fragment inside the dialog's container.
        // commitAllowingStateLoss lets the add go through even after the host's state was saved.
        // In that case the change can be missing when state is restored.
        getChildFragmentManager().beginTransaction().add(R.id.fl_recent_contacts, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void setWindowAttributes(Dialog dialog) {
        // A null dialog leaves the window untouched instead of failing on getWindow.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Transparent background lets the layout's own shape show; the window is then pinned to
        // the bottom, full width, as tall as its content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void initDialogAnim() {
        // Drops the title bar and applies the same bottom-sheet theme the other menus use.
        setStyle(STYLE_NO_TITLE, R.style.BottomViewTheme_Transparent);
    }
}
