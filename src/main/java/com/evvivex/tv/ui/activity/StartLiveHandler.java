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
 * Routes socket events by message.what. Every branch except 11 casts message.obj to ChatBean, so
 * senders must supply one. Unlisted codes go to onHandle.
 */
class StartLiveHandler extends Handler {
    final StartLiveActivity this$0;

    StartLiveHandler(StartLiveActivity startLiveActivity) {
        this.this$0 = startLiveActivity;
    }

    @SuppressLint({"SetTextI18n"})
    public void handleMessage(Message message) {
        List arrayList;
        int i;
        super.handleMessage(message);
        if (message.what == 11) {
            this.this$0.videoPlayerEnd();
        } else if (message.what == 12) {
            this.this$0.videoPlayerEnd();
            // The dialog is not cancelable, so the end dialog can only be reached through its
            // button.
            DialogHelp.getMessageDialog(this.this$0, ((ChatBean) message.obj).getSuperClose().getData().getMsg(),
                    new StartLiveForcedCloseListener(this)).setCancelable(false).show();
        } else if (message.what == 20) {
            SwitchMode switchMode = ((ChatBean) message.obj).getSwitchMode();
            TLog.error("====SwitchMode==>" + switchMode.toString());
            Toasty.info(this.this$0, switchMode.getMsg()).show();
        } else if (message.what == 22) {
            // The invite fragment is created lazily and reused. A new invite that arrives while
            // one is showing is dropped.
            if (this.this$0.pkInviteDialogFragment == null) {
                this.this$0.pkInviteDialogFragment = new PkInviteDialogFragment();
            }
            if (!this.this$0.pkInviteDialogFragment.isShowing()) {
                this.this$0.showinvitPKDialog(((ChatBean) message.obj).getAskPk());
            }
        } else if (message.what == 23) {
            // Any PK setup or invite dialog still open is closed before the match starts.
            if (this.this$0.setPK_secDialogFragment != null) {
                this.this$0.setPK_secDialogFragment.dismiss();
            }
            if (this.this$0.setPKDialogFragment != null) {
                this.this$0.setPKDialogFragment.dismiss();
            }
            if (this.this$0.pkInviteDialogFragment != null) {
                this.this$0.pkInviteDialogFragment.dismiss();
            }
            BeginPk beginPk = ((ChatBean) message.obj).getBeginPk();
            this.this$0.pk_id = beginPk.getData().getPk_id();
            this.this$0.activeInfo = beginPk.getData().getActive_info();
            this.this$0.targetInfo = beginPk.getData().getTarget_info();
            if (this.this$0.guardListBeans_active != null) {
                this.this$0.guardListBeans_active.removeAll(this.this$0.guardListBeans_active);
            }
            this.this$0.guardListBeans_active.addAll(this.this$0.activeInfo.getGuard_list());
            if (this.this$0.targetInfo.getGuard_list().size() > 0) {
                // Target guards are stored in reverse order, e.g. [a, b, c] becomes [c, b, a]. An
                // empty target list leaves the previous target guards in place.
                arrayList = new ArrayList();
                i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.this$0.targetInfo.getGuard_list().size()) {
                        break;
                    }
                    arrayList.add(this.this$0.targetInfo.getGuard_list().get((this.this$0.targetInfo.getGuard_list().size() - 1) - i2));
                    i = i2 + 1;
                }
                if (this.this$0.guardListBeans_target != null) {
                    this.this$0.guardListBeans_target.removeAll(this.this$0.guardListBeans_target);
                }
                this.this$0.guardListBeans_target.addAll(arrayList);
            }
            this.this$0.isPkstate = true;
            this.this$0.startAnimationpk("匹配成功，开始PK");
        } else if (message.what == 24) {
            Pking pking = ((ChatBean) message.obj).getPking();
            // The time field must be a decimal integer string, because parseInt throws otherwise.
            String time = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
            this.this$0.tvTimetext.setText(time + "");
            this.this$0.ivTimeicon.setVisibility(0);
            if (this.this$0.ivTimeicon.getVisibility() != 0) {
                this.this$0.ivTimeicon.setVisibility(0);
            }
            // At exactly "10" the countdown and sound start. The completion listener restarts
            // playback, so the sound loops until time "0" or code 26 releases it.
            if ("10".equals(pking.getData().getTime())) {
                this.this$0.mCountDownIv.setVisibility(0);
                this.this$0.createCountdownThread();
                this.this$0.mMediaPlayer = MediaPlayer.create(this.this$0, R.raw.doudou);
                this.this$0.mMediaPlayer.start();
                this.this$0.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        TLog.log("MediaPlayer onCompletion:");
                        if (StartLiveHandler.this.this$0.mMediaPlayer != null) {
                            StartLiveHandler.this.this$0.mMediaPlayer.start();
                        }
                    }
                });
                this.this$0.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        TLog.log("MediaPlayer setOnErrorListener:");
                        if (StartLiveHandler.this.this$0.mMediaPlayer != null) {
                            StartLiveHandler.this.this$0.mMediaPlayer.reset();
                            StartLiveHandler.this.this$0.mMediaPlayer.release();
                            StartLiveHandler.this.this$0.mMediaPlayer = null;
                        }
                        return false;
                    }
                });
            }
            // Releasing and nulling the player lets the next "10" create a fresh one.
            if ("0".equals(pking.getData().getTime()) && this.this$0.mMediaPlayer != null) {
                this.this$0.mMediaPlayer.stop();
                this.this$0.mMediaPlayer.release();
                this.this$0.mMediaPlayer = null;
            }
        } else if (message.what == 25) {
            this.this$0.pkResult = ((ChatBean) message.obj).getPkResult();
            // "0" gives both sides awb. "1" and "-1" mirror each other, giving b26 to one side and
            // toumingtup to the other. Any other status leaves both views unchanged.
            if (this.this$0.pkResult.getData().getWin_status().equals("0")) {
                this.this$0.ivVideo01Result.setImageResource(R.drawable.awb);
                this.this$0.ivVideo02Result.setImageResource(R.drawable.awb);
                this.this$0.ivVideo01Result.setVisibility(0);
                this.this$0.ivVideo02Result.setVisibility(0);
            } else if (this.this$0.pkResult.getData().getWin_status().equals("1")) {
                this.this$0.ivVideo01Result.setImageResource(R.drawable.b26);
                this.this$0.ivVideo02Result.setImageResource(R.drawable.toumingtup);
                this.this$0.ivVideo01Result.setVisibility(0);
                this.this$0.ivVideo02Result.setVisibility(0);
            } else if (this.this$0.pkResult.getData().getWin_status().equals("-1")) {
                this.this$0.ivVideo01Result.setImageResource(R.drawable.toumingtup);
                this.this$0.ivVideo02Result.setImageResource(R.drawable.b26);
                this.this$0.ivVideo02Result.setVisibility(0);
                this.this$0.ivVideo01Result.setVisibility(0);
            }
        } else if (message.what == 26) {
            Acing acing = ((ChatBean) message.obj).getAcing();
            // This switches the timer to the post-PK text and stops any countdown sound still
            // looping.
            this.this$0.tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
            this.this$0.tvTimetext.setTextColor(this.this$0.getResources().getColor(R.color.main_blue));
            this.this$0.ivTimeicon.setVisibility(8);
            if (this.this$0.mMediaPlayer != null) {
                this.this$0.mMediaPlayer.stop();
                this.this$0.mMediaPlayer.release();
                this.this$0.mMediaPlayer = null;
            }
        } else if (message.what == 27) {
            this.this$0.endPK();
        } else if (message.what == 28) {
            UpdatePkEnergy updatePkEnergy = ((ChatBean) message.obj).getUpdatePkEnergy();
            this.this$0.pkenergy = updatePkEnergy.getData();
            this.this$0.tvPkProgressLeftside.setText(this.this$0.side01 + this.this$0.pkenergy.getActive_energy());
            this.this$0.tvPkProgressRightside.setText(this.this$0.side02 + this.this$0.pkenergy.getTarget_energy());
            // Energy is scaled by 100 for the bar, e.g. 0.25 gives 25. The icon sits at
            // progresswidth × energy minus half its width: 400 × 0.25 − 40 / 2 = 80, which centres
            // it on the split point.
            this.this$0.idProgressbar01.setProgress((int) (this.this$0.pkenergy.getEnergy() * 100.0f));
            this.this$0.currentPosition = ((float) this.this$0.progresswidth) * this.this$0.pkenergy.getEnergy();
            this.this$0.currentPosition -= (float) (this.this$0.ivProgressicon.getWidth() / 2);
            this.this$0.ivProgressicon.setTranslationX(this.this$0.currentPosition);
        } else if (message.what == 50) {
        } else {
            if (message.what == 51) {
                DenyConnectMsg denyConnectMsg = ((ChatBean) message.obj).getDenyConnectMsg();
                Toasty.info(this.this$0, denyConnectMsg.getData().getContent()).show();
            } else if (message.what == 52) {
                EventBus.getDefault().post(new InviteEvent(this.this$0.mInvitePosition));
                // After posting, the invite position is reset to -1.
                this.this$0.mInvitePosition = -1;
            } else if (message.what == 53) {
                // The breathing animation is stopped before the mic link is built.
                if (this.this$0.mBreathAnimatorSet != null && this.this$0.mBreathAnimatorSet.isStarted()) {
                    this.this$0.mBreathAnimatorSet.end();
                    this.this$0.mBreathAnimatorSet.cancel();
                }
                BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = ((ChatBean) message.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
                this.this$0.connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
            } else if (message.what == 54) {
                FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) message.obj).getFinishLinkMicMsg().getData();
                LogUtils.wTag("结束连麦", data.getContent());
                try {
                    int index = 0;
                    // Index i must refer to the same link in mLConnectVideo,
                    // mMoveTXCloudVideoViews and mTXLivePlayers. Only the first view whose tag
                    // equals link_mic_id is torn down, and any exception during the scan is
                    // logged.
                    while (index < this.this$0.mLConnectVideo.getChildCount()) {
                        MoveTXCloudVideoView moveTXCloudVideoView = (MoveTXCloudVideoView) this.this$0.mMoveTXCloudVideoViews.get(index);
                        TXLivePlayer tXLivePlayer = (TXLivePlayer) this.this$0.mTXLivePlayers.get(index);
                        if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), data.getLink_mic_data().getLink_mic_id())) {
                            moveTXCloudVideoView.getVideoView().onDestroy();
                            tXLivePlayer.stopPlay(true);
                            this.this$0.mMoveTXCloudVideoViews.remove(index);
                            this.this$0.mTXLivePlayers.remove(index);
                            this.this$0.mLConnectVideo.removeViewAt(index);
                            return;
                        }
                        index++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.what == 55) {
                RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData link_mic_data2 = ((ChatBean) message.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                this.this$0.mLinkMicData = link_mic_data2;
                List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data2 = link_mic_data2.getData();
                // A null or empty applicant list shows the idle state. Otherwise the total count
                // and the first applicant's avatar are shown.
                if (data2 == null || data2.size() <= 0) {
                    this.this$0.mTvApplyConnectVoice.setText("等待申请");
                    this.this$0.mIvApplyConnectNo.setVisibility(0);
                    this.this$0.mIvApplyConnect.setVisibility(8);
                } else {
                    this.this$0.mTvApplyConnectVoice.setText(link_mic_data2.getReply_total() + "人申请");
                    Glide.with(this.this$0).load(data2.get(0).getAvatar()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.ic_launcher)).into(this.this$0.mIvApplyConnect);
                    this.this$0.mIvApplyConnect.setVisibility(View.VISIBLE);
                    this.this$0.mIvApplyConnectNo.setVisibility(View.GONE);
                    this.this$0.playAnim(this.this$0.mLConnectUserInfo);
                }
                // An open detail dialog is refreshed with the same data.
                if (this.this$0.mDetailConnectVoiceDialog != null) {
                    this.this$0.mDetailConnectVoiceDialog.refreshManagerTitle(link_mic_data2);
                }
            } else if (message.what == 56) {
                RefreshRedPacketMsg redPacketMsg = ((ChatBean) message.obj).getRedPacketMsg();
                if (redPacketMsg != null) {
                    RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                    // A share packet whose red_id is already stored updates the amount in every
                    // matching entry instead of being added. Other types are always appended,
                    // duplicates included.
                    if (TextUtils.equals(redPacket_info.getType(), "share")) {
                        boolean z = false;
                        if (this.this$0.mRedPacketInfoList.size() > 0) {
                            i = 0;
                            LogUtils.wTag("share", "" + this.this$0.mRedPacketInfoList.size());
                            while (i < this.this$0.mRedPacketInfoList.size()) {
                                String red_id = ((RefreshRedPacketMsg) this.this$0.mRedPacketInfoList.get(i)).getData().getRedPacket_info().getRed_id();
                                LogUtils.wTag("share", "" + red_id);
                                if (red_id.equals(redPacket_info.getRed_id())) {
                                    ((RefreshRedPacketMsg) this.this$0.mRedPacketInfoList.get(i)).getData().getRedPacket_info().setShare_result_amount(redPacket_info.getShare_result_amount());
                                    z = true;
                                }
                                i++;
                            }
                        }
                        if (!z) {
                            this.this$0.mRedPacketInfoList.add(redPacketMsg);
                            LogUtils.wTag("share", "" + z);
                        }
                    } else {
                        this.this$0.mRedPacketInfoList.add(redPacketMsg);
                    }
                }
            } else {
                this.this$0.onHandle(message);
            }
        }
    }
}
