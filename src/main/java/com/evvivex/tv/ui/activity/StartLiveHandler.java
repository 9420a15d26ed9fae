/*
 * Dispatches live-room socket messages for the broadcaster by switching on message.what. For most
 * codes, message.obj is a ChatBean, and the matching getter on it carries the payload. Codes 11
 * and 12 end playback, 20 reports a mode switch, and 22 to 28 drive a PK match (invite, start,
 * countdown, result, end, energy bar). Codes 51 to 55 handle link-mic requests, 56 collects red
 * packets, and any other code except 50 goes to activity.onHandle. The handler reads and writes
 * activity fields directly (PK state, guard lists, media player, link-mic view lists), so it
 * shares that state with the activity's own methods.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivex.tv.R;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.response.RedPacketInfo;
import com.evvivex.tv.entity.response.socket.Acing;
import com.evvivex.tv.entity.response.socket.BeginPk;
import com.evvivex.tv.entity.response.socket.BuildLinkMicMsg;
import com.evvivex.tv.entity.response.socket.DenyConnectMsg;
import com.evvivex.tv.entity.response.socket.FinishLinkMicMsg;
import com.evvivex.tv.entity.response.socket.Pking;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.entity.response.socket.RefreshReplyLinkmicMsg;
import com.evvivex.tv.entity.response.socket.SwitchMode;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.evvivex.tv.event.InviteEvent;
import com.evvivex.tv.ui.fragment.dialog.PkInviteDialogFragment;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.MoveTXCloudVideoView;
import com.evvivex.tv.websocket.ChatBean;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the no-argument Handler constructor, so it is bound to the Looper of the thread that
 * constructs it, and every branch runs on that thread.
 */
class StartLiveHandler extends Handler {
    final StartLiveActivity activity;

    StartLiveHandler(StartLiveActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"SetTextI18n"})
    public void handleMessage(Message message) {
        // Scratch locals shared by the PK-start (23) and red-packet (56) branches.
        List reversedGuards;
        int i;
        super.handleMessage(message);
        if (message.what == 11) {
            activity.videoPlayerEnd();
        } else if (message.what == 12) {
            activity.videoPlayerEnd();
            // The forced-close dialog cannot be cancelled, so the user must press its button,
            // which then opens the live-end dialog through StartLiveForcedCloseListener.
            DialogHelp.getMessageDialog(activity, ((ChatBean) message.obj).getSuperClose().getData().getMsg(),
                    new StartLiveForcedCloseListener(this)).setCancelable(false).show();
        } else if (message.what == 20) {
            // A mode switch is only logged and shown as a toast of its message text.
            SwitchMode switchMode = ((ChatBean) message.obj).getSwitchMode();
            TLog.error("====SwitchMode==>" + switchMode.toString());
            Toasty.info(activity, switchMode.getMsg()).show();
        } else if (message.what == 22) {
            // The fragment is created here only so isShowing() can be asked; showinvitPKDialog
            // does the showing, and an invite that arrives while one is already showing is
            // dropped.
            if (activity.pkInviteDialogFragment == null) {
                activity.pkInviteDialogFragment = new PkInviteDialogFragment();
            }
            if (!activity.pkInviteDialogFragment.isShowing()) {
                activity.showinvitPKDialog(((ChatBean) message.obj).getAskPk());
            }
        } else if (message.what == 23) {
            // PK has started, so any setup or invite dialog still open is closed first; each is
            // null-checked because any of them may never have been created.
            if (activity.setPK_secDialogFragment != null) {
                activity.setPK_secDialogFragment.dismiss();
            }
            if (activity.setPKDialogFragment != null) {
                activity.setPKDialogFragment.dismiss();
            }
            if (activity.pkInviteDialogFragment != null) {
                activity.pkInviteDialogFragment.dismiss();
            }
            BeginPk beginPk = ((ChatBean) message.obj).getBeginPk();
            // The PK id and both sides' info are kept on the activity for later PK messages and
            // UI.
            activity.pk_id = beginPk.getData().getPk_id();
            activity.activeInfo = beginPk.getData().getActive_info();
            activity.targetInfo = beginPk.getData().getTarget_info();
            if (activity.guardListBeans_active != null) {
                // removeAll of the list itself empties it, so the active side's guards are
                // replaced by activeInfo's list in server order.
                activity.guardListBeans_active.removeAll(activity.guardListBeans_active);
            }
            activity.guardListBeans_active.addAll(activity.activeInfo.getGuard_list());
            // The target side's guards are copied in reverse by reading index size-1-i for i from
            // 0 to size-1, so [A, B, C] becomes [C, B, A]; an empty target list leaves
            // guardListBeans_target with its previous contents.
            if (activity.targetInfo.getGuard_list().size() > 0) {
                reversedGuards = new ArrayList();
                i = 0;
                while (true) {
                    if (i >= activity.targetInfo.getGuard_list().size()) {
                        break;
                    }
                    reversedGuards.add(activity.targetInfo.getGuard_list().get((activity.targetInfo.getGuard_list().size() - 1) - i));
                    i++;
                }
                if (activity.guardListBeans_target != null) {
                    activity.guardListBeans_target.removeAll(activity.guardListBeans_target);
                }
                activity.guardListBeans_target.addAll(reversedGuards);
            }
            // PK is marked active before the start animation plays with the match-success text.
            activity.isPkstate = true;
            activity.startAnimationpk("匹配成功，开始PK");
        } else if (message.what == 24) {
            Pking pking = ((ChatBean) message.obj).getPking();
            // The remaining seconds arrive as a string; parseInt turns it into an int, which
            // StringUtils.getTime formats for tvTimetext.
            String time = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
            activity.tvTimetext.setText(time + "");
            // Makes the clock icon visible again, since code 26 hides it.
            activity.ivTimeicon.setVisibility(View.VISIBLE);
            if (activity.ivTimeicon.getVisibility() != View.VISIBLE) {
                activity.ivTimeicon.setVisibility(View.VISIBLE);
            }
            // At exactly "10" seconds left, the countdown image and thread start and a sound
            // loops: the completion listener restarts playback each time it ends, for as long as
            // the player field is set.
            if ("10".equals(pking.getData().getTime())) {
                activity.mCountDownIv.setVisibility(View.VISIBLE);
                activity.createCountdownThread();
                activity.mMediaPlayer = MediaPlayer.create(activity, R.raw.doudou);
                activity.mMediaPlayer.start();
                activity.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        TLog.log("MediaPlayer onCompletion:");
                        if (activity.mMediaPlayer != null) {
                            activity.mMediaPlayer.start();
                        }
                    }
                });
                // On a playback error the player is reset, released and nulled. Returning false
                // makes MediaPlayer also call the completion listener, which then finds the field
                // null and does not restart.
                activity.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        TLog.log("MediaPlayer setOnErrorListener:");
                        if (activity.mMediaPlayer != null) {
                            activity.mMediaPlayer.reset();
                            activity.mMediaPlayer.release();
                            activity.mMediaPlayer = null;
                        }
                        return false;
                    }
                });
            }
            // At "0" seconds the looping sound is stopped and released; the null check covers a
            // player already released by the error listener or never created.
            if ("0".equals(pking.getData().getTime()) && activity.mMediaPlayer != null) {
                activity.mMediaPlayer.stop();
                activity.mMediaPlayer.release();
                activity.mMediaPlayer = null;
            }
        } else if (message.what == 25) {
            activity.pkResult = ((ChatBean) message.obj).getPkResult();
            // win_status picks the drawables for the two result images: "0" puts awb on both, "1"
            // puts b26 on the first and toumingtup on the second, and "-1" swaps those two. Any
            // other value changes nothing.
            if (activity.pkResult.getData().getWin_status().equals("0")) {
                activity.ivVideo01Result.setImageResource(R.drawable.awb);
                activity.ivVideo02Result.setImageResource(R.drawable.awb);
                activity.ivVideo01Result.setVisibility(View.VISIBLE);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);
            } else if (activity.pkResult.getData().getWin_status().equals("1")) {
                activity.ivVideo01Result.setImageResource(R.drawable.b26);
                activity.ivVideo02Result.setImageResource(R.drawable.toumingtup);
                activity.ivVideo01Result.setVisibility(View.VISIBLE);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);
            } else if (activity.pkResult.getData().getWin_status().equals("-1")) {
                activity.ivVideo01Result.setImageResource(R.drawable.toumingtup);
                activity.ivVideo02Result.setImageResource(R.drawable.b26);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);
                activity.ivVideo01Result.setVisibility(View.VISIBLE);
            }
        } else if (message.what == 26) {
            Acing acing = ((ChatBean) message.obj).getAcing();
            // The clock shows the message text followed by the formatted time in blue, the clock
            // icon is hidden, and any countdown sound still playing is stopped and released.
            activity.tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
            activity.tvTimetext.setTextColor(activity.getResources().getColor(R.color.main_blue));
            activity.ivTimeicon.setVisibility(View.GONE);
            if (activity.mMediaPlayer != null) {
                activity.mMediaPlayer.stop();
                activity.mMediaPlayer.release();
                activity.mMediaPlayer = null;
            }
        } else if (message.what == 27) {
            activity.endPK();
        } else if (message.what == 28) {
            UpdatePkEnergy updatePkEnergy = ((ChatBean) message.obj).getUpdatePkEnergy();
            activity.pkenergy = updatePkEnergy.getData();
            // Each side label is its prefix (side01 or side02) followed by that side's energy.
            activity.tvPkProgressLeftside.setText(activity.side01 + activity.pkenergy.getActive_energy());
            activity.tvPkProgressRightside.setText(activity.side02 + activity.pkenergy.getTarget_energy());
            // getEnergy() is a fraction of the bar and the cast truncates: 0.359 gives progress
            // 35. With progresswidth 600 and a 40 px icon, the icon is moved to 600 × 0.359 − 20 =
            // 195.4, which centres it on the split point.
            activity.idProgressbar01.setProgress((int) (activity.pkenergy.getEnergy() * 100.0f));
            activity.currentPosition = ((float) activity.progresswidth) * activity.pkenergy.getEnergy();
            activity.currentPosition -= (float) (activity.ivProgressicon.getWidth() / 2);
            activity.ivProgressicon.setTranslationX(activity.currentPosition);
        } else if (message.what == 50) {
        } else {
            // Code 50 falls into the empty branch above and is consumed with no action.
            if (message.what == 51) {
                DenyConnectMsg denyConnectMsg = ((ChatBean) message.obj).getDenyConnectMsg();
                Toasty.info(activity, denyConnectMsg.getData().getContent()).show();
            } else if (message.what == 52) {
                // Posts the stored invite position to EventBus subscribers, then resets it to -1,
                // so a later 52 without a new invite posts -1.
                EventBus.getDefault().post(new InviteEvent(activity.mInvitePosition));
                activity.mInvitePosition = -1;
            } else if (message.what == 53) {
                // The breathing animation is stopped before the mic connects; end() moves it to
                // its final values before cancel() runs.
                if (activity.mBreathAnimatorSet != null && activity.mBreathAnimatorSet.isStarted()) {
                    activity.mBreathAnimatorSet.end();
                    activity.mBreathAnimatorSet.cancel();
                }
                BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = ((ChatBean) message.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
                // The new link is connected using its pull address, avatar and link_mic_id; the id
                // is what code 54 later matches against view tags.
                activity.connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
            } else if (message.what == 54) {
                FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) message.obj).getFinishLinkMicMsg().getData();
                LogUtils.wTag("结束连麦", data.getContent());
                try {
                    int index = 0;
                    // One index must refer to the same link in mLConnectVideo,
                    // mMoveTXCloudVideoViews and mTXLivePlayers. Only the first view whose tag
                    // equals link_mic_id is torn down, and any exception during the scan is
                    // logged.
                    while (index < activity.mLConnectVideo.getChildCount()) {
                        MoveTXCloudVideoView moveTXCloudVideoView = activity.mMoveTXCloudVideoViews.get(index);
                        TXLivePlayer tXLivePlayer = activity.mTXLivePlayers.get(index);
                        // View tags are compared as Strings with link_mic_id; TextUtils.equals
                        // treats two nulls as equal.
                        if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), data.getLink_mic_data().getLink_mic_id())) {
                            moveTXCloudVideoView.getVideoView().onDestroy();
                            tXLivePlayer.stopPlay(true);
                            activity.mMoveTXCloudVideoViews.remove(index);
                            activity.mTXLivePlayers.remove(index);
                            activity.mLConnectVideo.removeViewAt(index);
                            // Returns straight after the removal, so the loop never continues over
                            // indices that have just shifted.
                            return;
                        }
                        index++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.what == 55) {
                RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData link_mic_data = ((ChatBean) message.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                // The latest applicant data is kept on the activity for later use by other code.
                activity.mLinkMicData = link_mic_data;
                List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> applicants = link_mic_data.getData();
                // A null or empty applicant list shows the waiting text and the no-applicant icon.
                // Otherwise the count comes from reply_total rather than the list size, and only
                // the first applicant's avatar is loaded, with the launcher icon as placeholder.
                if (applicants == null || applicants.size() <= 0) {
                    activity.mTvApplyConnectVoice.setText("等待申请");
                    activity.mIvApplyConnectNo.setVisibility(View.VISIBLE);
                    activity.mIvApplyConnect.setVisibility(View.GONE);
                } else {
                    activity.mTvApplyConnectVoice.setText(link_mic_data.getReply_total() + "人申请");
                    Glide.with(activity).load(applicants.get(0).getAvatar()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.ic_launcher)).into(activity.mIvApplyConnect);
                    activity.mIvApplyConnect.setVisibility(View.VISIBLE);
                    activity.mIvApplyConnectNo.setVisibility(View.GONE);
                    activity.playAnim(activity.mLConnectUserInfo);
                }
                // An open detail dialog is refreshed with the same data, whichever branch ran
                // above.
                if (activity.mDetailConnectVoiceDialog != null) {
                    activity.mDetailConnectVoiceDialog.refreshManagerTitle(link_mic_data);
                }
            } else if (message.what == 56) {
                RefreshRedPacketMsg redPacketMsg = ((ChatBean) message.obj).getRedPacketMsg();
                // A null red-packet message is ignored.
                if (redPacketMsg != null) {
                    RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                    // Share-type packets are merged by red_id: every stored packet with the same
                    // red_id gets the new share_result_amount, and the message is appended only if
                    // none matched. With stored ids [a, b], a share for b updates b, while a share
                    // for c is appended. Packets of any other type are always appended.
                    if (TextUtils.equals(redPacket_info.getType(), "share")) {
                        boolean found = false;
                        if (activity.mRedPacketInfoList.size() > 0) {
                            i = 0;
                            LogUtils.wTag("share", "" + activity.mRedPacketInfoList.size());
                            while (i < activity.mRedPacketInfoList.size()) {
                                String red_id = activity.mRedPacketInfoList.get(i).getData().getRedPacket_info().getRed_id();
                                LogUtils.wTag("share", "" + red_id);
                                if (red_id.equals(redPacket_info.getRed_id())) {
                                    activity.mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacket_info.getShare_result_amount());
                                    found = true;
                                }
                                i++;
                            }
                        }
                        if (!found) {
                            activity.mRedPacketInfoList.add(redPacketMsg);
                            LogUtils.wTag("share", "" + found);
                        }
                    } else {
                        activity.mRedPacketInfoList.add(redPacketMsg);
                    }
                }
            } else {
                // Codes not handled above go to the activity's own handler.
                activity.onHandle(message);
            }
        }
    }
}
