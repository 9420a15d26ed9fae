/*
 * Shows the message screen: a recent-contacts list from the chat UI kit hosted as a child
 * fragment, above which sits a header built from a server-side message list. On the first resume,
 * setData fetches that list, caches the response in messageList and renders it through dealWith;
 * later resumes re-render from the cache without another request. Tapping a recent contact goes
 * through MessageFragmentPermissionsDispatcher, which calls initChat only once all five listed
 * permissions are held, and initChat then opens a one-to-one or team session. Tapping a header
 * entry opens its URL through JsToJumpUtil.
 */
package com.evvivex.tv.ui.fragment;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.MessageResponse;
import com.evvivex.tv.ui.activity.FriendActivity;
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

/**
 * Drives the permission annotations below; callers reach initChat through
 * MessageFragmentPermissionsDispatcher.initChatWithPermissionCheck so that the permission check
 * runs first.
 */
@RuntimePermissions
public class MessageFragment extends BaseFragment{

    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;

    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Holds the last successful header response. It stays null until a load succeeds, and while it
     * is null each onResume retries the request.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected void initView() {
        // The cast assumes rlTop sits inside a LinearLayoutCompat; any other parent type throws
        // ClassCastException here.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) rlTop.getLayoutParams();
        // Pushes the top bar below the status bar. Because the height is added to the existing
        // margin, running this twice would double the offset.
        params.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        rlTop.setLayoutParams(params);
        initFragment();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(view -> gotoActivity(FriendActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding from the cache on resume shows any unread counts cleared by clicks: an item
        // tapped with 3 unread was set to 0, so on return its badge is hidden.
        if (messageList != null){
            dealWith(messageList);
        }else {
            setData();
        }
    }

    private void initFragment() {
        // Reuses the child fragment if the manager already holds one (for example after
        // recreation), so it is not added a second time; the callback is attached in both cases.
        RecentContactsFragment fragment = (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.content);
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new RecentContactsFragment();
        }
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the list's total unread count to ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Goes through the dispatcher so that a chat opens only after the camera,
                // phone-state, storage and audio permissions are granted.
                MessageFragmentPermissionsDispatcher.initChatWithPermissionCheck(MessageFragment.this,recent);
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Supplies list previews for custom attachments; guesses use their own
                // description, and any other attachment type returns null.
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment){
                    return "[阅后即焚]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the stored message by its uuid, passed as a one-element list, and reads
                // only the first result.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // Returns the remote extension's "content" entry; this is null when the
                        // key is absent and throws ClassCastException if the value is not a
                        // String.
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
        if (!restored) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the risk of the add not surviving a restore.
            getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
        }
    }

    private void dealWith(BaseResponse<List<MessageResponse>> body) {
        // Both containers are cleared first, so repeated calls on resume replace rather than
        // append rows.
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> data = body.getData();
        // the first four entries go to the horizontal header, the rest to the vertical list
        int split = Math.min(4, data.size());
        // For example, 6 entries give split 4, putting items 0 to 3 here and 4 to 5 in the
        // vertical list; 3 entries give split 3, so all of them land here and the vertical loop
        // does nothing.
        for (MessageResponse item : data.subList(0, split)){
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_unread = view.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis,item.getIcon(),iv_cover,1.0F);
            tv_name.setText(item.getTitle());
            // The badge shows only for a nonzero count; GONE removes it from the layout, so it
            // takes no space.
            if (item.getUnread()!=0){
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(item.getUnread() + "");
            }else {
                tv_unread.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(item.getUrl(), mthis, "", false);
                // Clears the count on the cached model only; the badge on screen stays until
                // dealWith runs again, for example on the next onResume.
                item.setUnread(0);
            });
            headViewHorizon.addView(view);
        }
        // Takes the entries from split to the end, which is an empty range when there are four or
        // fewer.
        for (MessageResponse item : data.subList(split, data.size())){
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView msg_icon = view.findViewById(R.id.msg_icon);
            TextView tv_follow = view.findViewById(R.id.tv_follow);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_follow_content = view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis,item.getIcon(),msg_icon);
            TextView tv_unread = view.findViewById(R.id.tv_unread);
            tv_follow.setText(item.getTitle());
            tv_follow_content.setText(item.getSummary());
            tv_time.setText(item.getLast_send_time());
            if (item.getUnread()!=0){
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(item.getUnread() + "");
            }else {
                tv_unread.setVisibility(View.GONE);
            }
            view.setOnClickListener(v->{
                JsToJumpUtil.getInstance().JsTo(item.getUrl(), mthis, "", false);
                item.setUnread(0);
            });
            headViewVertical.addView(view);
        }
    }

    /**
     * This permission list must match the one in MessageFragmentPermissionsDispatcher and the two
     * handlers below. Super-team sessions only show a toast, and any other session type does
     * nothing.
     */
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO})
    void initChat(RecentContact recent) {
        switch (recent.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                break;
            case Team:
                SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                break;
            case SUPER_TEAM:
                Toasty.info(getActivity(),"超大群开发者按需实现").show();
                break;
            default:
                break;
        }
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    @OnPermissionDenied({Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(getActivity(),"该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher finish a pending chat request once the user answers the system
        // prompt.
        MessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v", "v2");
        // The endpoint receives api_v set to v2 as its only parameter.
        AppApiService.getInstance().msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base fragment's composite so that it can be
                // disposed with the fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> body) {
                // The response is cached before rendering so that later resumes reuse it instead
                // of fetching again.
                messageList = body;
                dealWith(body);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
