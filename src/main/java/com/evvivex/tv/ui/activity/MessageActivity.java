/*
 * Shows the message screen: a server-fetched list of message categories sits above a recent-chats
 * fragment. Up to four categories are drawn as tiles in a horizontal row, and the rest are drawn
 * as rows in a vertical list. The fetch runs only while no response is cached; after that, each
 * onResume redraws from the cached response, so unread counts cleared by a click stay cleared when
 * the user returns. Tapping a recent chat goes through the permission dispatcher, which calls
 * initChat once camera, phone-state, storage and audio permissions are all held, or routes a
 * denial to one of the two denial handlers.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.MessageResponse;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.custom.reminder.ReminderManager;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nim.uikit.custom.session.extension.GuessAttachment;
import com.netease.nim.uikit.custom.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.custom.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MessageActivity extends BaseActivity {

    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    /**
     * Last successful response from msgHomePage; it stays null until a fetch succeeds, and onError
     * leaves it null, so the next onResume fetches again.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pins the toolbar under the status bar, colours the status bar with the page background,
        // keeps its icons light and makes the navigation bar black.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("消息");
        initFragment();
    }

    /**
     * Builds the recent-contacts fragment, wires its callback to this activity and adds it into
     * the R.id.content container.
     */
    private void initFragment() {
        final RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the total unread chat count to the shared reminder manager; this is
                // separate from the per-category counts drawn by dealWith.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Goes through the dispatcher instead of calling initChat directly, so the chat
                // opens only after every required permission is granted.
                MessageActivityPermissionsDispatcher.initChatWithPermissionCheck(MessageActivity.this, recent);
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {

                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recentContact) {
                String msgId = recentContact.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {

                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (messageList != null) {
            dealWith(messageList);
        } else {
            setData();
        }
    }

    /**
     * Clears both containers before inflating, so repeated calls from onResume rebuild the views
     * instead of appending duplicates.
     */
    private void dealWith(BaseResponse<List<MessageResponse>> response) {
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        // This local name hides the field: it is the response's data list, not the cached
        // response.
        List<MessageResponse> messageList = response.getData();
        // Splits the list: the first min(4, size) entries become tiles and the rest become rows;
        // with 6 entries that gives 4 tiles and 2 rows, and with 3 entries it gives 3 tiles and no
        // rows.
        int headerCount = Math.min(4, messageList.size());
        final List<MessageResponse> header = messageList.subList(0, headerCount);//上方的横排
        for (final MessageResponse messageResponse : header) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_cover);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView unread = (TextView) view.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, messageResponse.getIcon(), icon, 1f);
            name.setText(messageResponse.getTitle());
            // A zero count hides the badge; any other value is shown as its decimal text.
            if (messageResponse.getUnread() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(messageResponse.getUnread() + "");
            } else {
                unread.setVisibility(View.GONE);
            }
            // Opens the entry's URL through the JS jump helper and zeroes the unread count on the
            // cached object itself; the badge view is left as is, so it disappears only when
            // dealWith runs again on the next onResume.
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(messageResponse.getUrl(), mthis, "", false);
                messageResponse.setUnread(0);

            });
            headViewHorizon.addView(view);
        }
        // Rows take the remaining entries from index headerCount to the end; this range is empty
        // when there are four or fewer entries.
        final List<MessageResponse> subList = messageList.subList(headerCount, messageList.size());//下方的竖条
        for (final MessageResponse messageResponse : subList) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView icon = (ImageView) view.findViewById(R.id.msg_icon);
            TextView follow = (TextView) view.findViewById(R.id.tv_follow);
            TextView time = (TextView) view.findViewById(R.id.tv_time);
            TextView followContent = (TextView) view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis, messageResponse.getIcon(), icon);
            TextView unread = (TextView) view.findViewById(R.id.tv_unread);
            follow.setText(messageResponse.getTitle());
            followContent.setText(messageResponse.getSummary());
            time.setText(messageResponse.getLast_send_time());
            if (messageResponse.getUnread() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(messageResponse.getUnread() + "");
            } else {
                unread.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(messageResponse.getUrl(), mthis, "", false);
                messageResponse.setUnread(0);
            });
            headViewVertical.addView(view);
        }
    }


    /**
     * 与CHAT有关的权限检测
     */

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void initChat(RecentContact recent) {
        // Opens a one-to-one or team chat by contact id; a super team only shows an info toast,
        // and any other session type does nothing.
        switch (recent.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(this, recent.getContactId());
                break;
            case Team:
                SessionHelper.startTeamSession(this, recent.getContactId());
                break;
            case SUPER_TEAM:
                Toasty.info(this, "超大群开发者按需实现").show();
                break;
        }

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        // Called by the dispatcher when a permission was denied and no rationale may be shown,
        // meaning the system will no longer ask.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }


    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        // Called by the dispatcher for a plain denial where asking again is still possible.
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v", "v2");
        AppApiService.getInstance().msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> result) {
                messageList = result;
                dealWith(result);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which matches the request code and then grants or
        // reports the pending chat request.
        MessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
