/*
 * Routes messages posted to the player activity's handler by their what code. Each branch reads
 * its payload from the ChatBean in msg.obj and acts directly on the activity's fields and views:
 * ending playback, kick and ban notices, paid-view results, PK state and score bar, link-mic
 * invites and sessions, and red packet bookkeeping. Views are touched directly, and Android allows
 * that only on the thread that created them, so this handler must run on that thread's looper. The
 * PK branches after the start message depend on the pk_id set by the start branch and return early
 * while it is empty.
 */
package com.evvivex.tv.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.response.RedPacketInfo;
import com.evvivex.tv.entity.response.socket.Acing;
import com.evvivex.tv.entity.response.socket.BeginPk;
import com.evvivex.tv.entity.response.socket.BuildLinkMicMsg;
import com.evvivex.tv.entity.response.socket.DenyConnectMsg;
import com.evvivex.tv.entity.response.socket.FinishLinkMicMsg;
import com.evvivex.tv.entity.response.socket.InviteLinkMicMsg;
import com.evvivex.tv.entity.response.socket.LivePay;
import com.evvivex.tv.entity.response.socket.PkResult;
import com.evvivex.tv.entity.response.socket.Pking;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.entity.response.socket.SwitchMode;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.evvivex.tv.ui.fragment.dialog.EndConnectVoiceDialog;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.MoveTXCloudVideoView;
import com.evvivex.tv.websocket.ChatBean;
import com.star.baselibrary.dialog.MessageDialog;

import java.util.ArrayList;

/**
 * Holds a strong reference to the activity, so any message still queued keeps it alive until the
 * message is handled or removed.
 */
class VideoPlayerHandler extends Handler {
    private final VideoPlayerActivity activity;

    VideoPlayerHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Any open message dialog is dismissed first, so it is not left on top of the live-end
        // dialog.
        if (msg.what == 11) {
            if (activity.msgDialog != null && activity.msgDialog.isShowing()) {
                activity.msgDialog.dismiss();
            }
            //结束播放
            activity.videoPlayerEnd();
            activity.showLiveEndDialog(activity.roomId, "Consumer");
        } else if (msg.what == 7) {
            activity.onKick((ChatBean) msg.obj);
        } else if (msg.what == 12) {
            activity.videoPlayerEnd();
            // The dialog is not cancelable, so the only way on is its button, which opens the same
            // live-end dialog as code 11.
            DialogHelp.getMessageDialog(activity, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.showLiveEndDialog(activity.roomId, "Consumer");
                }
            }).setCancelable(false).show();
        } else if (msg.what == 19) {
            String content = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
            activity.videoPlayerEnd();

            // A message containing the ban phrase closes the activity at once; any other text,
            // including an empty one, is shown in a dialog whose button closes the activity.
            if (!content.isEmpty() && content.contains("已被封禁")) {
                activity.finish();
            } else {
                activity.ShowCommonDialog(activity, content, view ->
                        activity.finish());

            }
        } else if (msg.what == 20) {
            //切流结果
            SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
            activity.onDealWithRoom(switchMode);
        } else if (msg.what == 21) {
            //判断是不是试看版
            LivePay livePay = ((ChatBean) msg.obj).getLivePay();
            // Code "0" starts the stream only once: isBeLive stops playback from restarting when
            // the result arrives again, and the loading cover is hidden at the same moment.
            if (TextUtils.equals("0", livePay.getCode())) {
                activity.isPay = true;
                if (!activity.isBeLive) {
                    activity.mLivePlayer.startPlay(activity.publishUrl, activity.mMainPlayType);
                    activity.ivBgLoading.setVisibility(View.GONE);
                    activity.isBeLive = true;
                }
            } else if (TextUtils.equals("1005", livePay.getCode())) {
                //余额不足
                activity.isPay = false;
                activity.showRechargeDialog("1");
                // For room type "3" the heartbeat task is cancelled and the stream stopped, and
                // isBeLive is cleared so that a later code "0" starts playback again.
                if (activity.roomType.equals("3")) {
                    if (activity.mHandler != null) {
                        activity.mHandler.removeCallbacks(activity.heartbeatTask);
                    }
                    activity.onLiveStop();
                    activity.isBeLive = false;
                }
            } else if (TextUtils.equals("1008", livePay.getCode())) {
                activity.isPay = false;
                // The dialog is not cancelable, so one button must be chosen: confirm sends a pay
                // request through the socket service when that service exists, and the other
                // button ends playback and closes the activity.
                DialogHelp.getConfirmDialog(activity, livePay.getMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity.wsChatService != null) {
                            activity.wsChatService.payByLive(activity.roomId, activity.roomType, activity.getUserID());
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.videoPlayerEnd();
                        activity.finish();
                    }
                }).setCancelable(false).show();


            } else {
                // Any other code leaves isPay false and only shows the server's message.
                activity.isPay = false;
                Toasty.info(activity, livePay.getMsg()).show();
            }
        } else if (msg.what == 23) {
            //pk开始
            BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
            // The PK id, type and both sides' info are stored on the activity, and the later PK
            // codes check pk_id before acting.
            activity.pk_id = beginPk.getData().getPk_id();
            activity.pk_type = beginPk.getData().getPk_type();
            activity.activeInfo = beginPk.getData().getActive_info();
            activity.targetInfo = beginPk.getData().getTarget_info();
            if (activity.guardListBeans_active != null) {
                // The guard lists are emptied and refilled rather than replaced, so any holder of
                // the same list instance sees the new contents.
                activity.guardListBeans_active.removeAll(activity.guardListBeans_active);
            }
            activity.guardListBeans_active.addAll(activity.activeInfo.getGuard_list());
            if (activity.targetInfo.getGuard_list().size() > 0) {
                ArrayList<BeginPk.DataBean.GuardListBean> datas = new ArrayList<>();
                // The target side's guards are copied in reverse, so [a, b, c] becomes [c, b, a];
                // when the incoming target list is empty, the previous target guards stay as they
                // were.
                for (int i = activity.targetInfo.getGuard_list().size() - 1; i >= 0; i--) {//将数据源的数据翻转
                    datas.add(activity.targetInfo.getGuard_list().get(i));
                }
                if (activity.guardListBeans_target != null) {
                    activity.guardListBeans_target.removeAll(activity.guardListBeans_target);
                }
                activity.guardListBeans_target.addAll(datas);
            }
            activity.isPkstate = true;
            activity.startPK();

        } else if (msg.what == 24) {
            //pk中
            if (TextUtils.isEmpty(activity.pk_id)) {
                return;
            }
            Pking pking = ((ChatBean) msg.obj).getPking();
            // The time field must be a decimal integer string; it is parsed and formatted by
            // StringUtils.getTime for display.
            String minute = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
            activity.tvTimetext.setText("" + minute);
            activity.ivTimeicon.setVisibility(View.VISIBLE);
            // The time panel is made visible only while the target user list is visible.
            if (activity.hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                activity.llTimepanel.setVisibility(View.VISIBLE);
            }
            // At remaining time "8" a sound starts, and the completion listener restarts it each
            // time it ends, so it loops until the "0" branch below stops and releases it.
            if ("8".equals(pking.getData().getTime())) {
                activity.mMediaPlayer = MediaPlayer.create(activity, R.raw.doudou);
                //启动
                activity.mMediaPlayer.start();

                //音频播放完的监听
                activity.mMediaPlayer.setOnCompletionListener(mp -> {
                    TLog.log("MediaPlayer onCompletion:");
                    if (activity.mMediaPlayer != null) {
                        activity.mMediaPlayer.start();
                    }

                });

                //播放错误的监听
                activity.mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    TLog.log("MediaPlayer setOnErrorListener:");
                    if (activity.mMediaPlayer != null) {
                        activity.mMediaPlayer.reset();//还原到未初始化状态
                        activity.mMediaPlayer.release();//释放MediaPlayer对象
                        activity.mMediaPlayer = null;
                    }
                    return false;
                });
            }
            if ("0".equals(pking.getData().getTime()) && activity.mMediaPlayer != null) {
                activity.mMediaPlayer.stop();
                activity.mMediaPlayer.release();
                activity.mMediaPlayer = null;
            }
            //10秒 的
            if ("10".equals(pking.getData().getTime())) {
                activity.mCountDownIv.setVisibility(View.VISIBLE);

                activity.createCountdownThread();
            }

        } else if (msg.what == 25) {
            //pk结束
            if (TextUtils.isEmpty(activity.pk_id)) {
                return;
            }
            PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
            // Win_status "0" puts the same image on both sides, while "1" and "-1" put b26 on one
            // side and toumingtup on the other, mirrored; any other value leaves both result
            // images unchanged.
            if (pkResult.getData().getWin_status().equals("0")) {
                activity.ivVideo01Result.setImageResource(R.drawable.awb);
                activity.ivVideo02Result.setImageResource(R.drawable.awb);
                activity.ivVideo01Result.setVisibility(View.VISIBLE);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);

            } else if (pkResult.getData().getWin_status().equals("1")) {
                activity.ivVideo01Result.setImageResource(R.drawable.b26);
                activity.ivVideo02Result.setImageResource(R.drawable.toumingtup);
                activity.ivVideo01Result.setVisibility(View.VISIBLE);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);

            } else if (pkResult.getData().getWin_status().equals("-1")) {
                activity.ivVideo01Result.setImageResource(R.drawable.toumingtup);
                activity.ivVideo02Result.setImageResource(R.drawable.b26);
                activity.ivVideo02Result.setVisibility(View.VISIBLE);
                activity.  ivVideo01Result.setVisibility(View.VISIBLE);

            }
        } else if (msg.what == 26) {
            //PK准备中
            if (TextUtils.isEmpty(activity.pk_id)) {
                return;
            }
            Acing acing = ((ChatBean) msg.obj).getAcing();
            // The label is the server text followed by the formatted time, tinted main_blue; the
            // clock icon is hidden in this phase and shown again by the in-progress branch.
            activity.tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
            activity.tvTimetext.setTextColor(activity.getResources().getColor(R.color.main_blue));
            activity.llTimepanel.setVisibility(View.VISIBLE);
            activity.ivTimeicon.setVisibility(View.GONE);
            activity. tvTimetext.setVisibility(View.VISIBLE);

        } else if (msg.what == 27) {
            //PK取消
            if (TextUtils.isEmpty(activity.pk_id)) {
                return;
            }
            activity.endPK();
        } else if (msg.what == 28) {
            UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
            activity.pkenergy = updatePkEnergy.getData();
            // The side01 and side02 prefixes are placed before each side's energy value.
            activity.tvPkProgressLeftside.setText(activity.side01+activity.pkenergy.getActive_energy());
            activity.tvPkProgressRightside.setText(activity.side02+activity.pkenergy.getTarget_energy());
            // Energy is a fraction of the bar. The progress bar gets it times 100, truncated by
            // the cast (0.255 gives 25), and the icon is shifted so its centre sits on that point:
            // width 400, energy 0.25 and a 20 px icon give 400*0.25-10 = 90.
            activity.idProgressbar01.setProgress((int) (activity.pkenergy.getEnergy() * 100));
            activity.currentPosition = activity.progresswidth * activity.pkenergy.getEnergy() - activity.ivProgressicon.getWidth() / 2;
            activity.ivProgressicon.setTranslationX(activity.currentPosition);


        } else if (msg.what == 50) {
            InviteLinkMicMsg linkMicMsg = ((ChatBean) msg.obj).getLinkMicMsg();
            // An invite without a message or without data is dropped without showing anything.
            if (linkMicMsg == null) {
                return;
            }
            InviteLinkMicMsg.InviteLinkMic data = linkMicMsg.getData();
            if (data == null) {
                return;
            }
            LogUtils.wTag("邀请成功", data.getContent());
            // The dialog is set not cancelable, so the user must accept or refuse; both buttons
            // send the invite's link-mic id through the socket service and do nothing when the
            // service is gone.
            new MessageDialog.Builder(activity)
                    .setCancel("拒绝")
                    .setCancelColor(0xFF00D4C7)
                    .setCancelable(false)
                    .setConfirm("上麦")
                    .setConfirmColor(0xFF00D4C7)
                    .setMessageSize(16)
                    .setMessageColor("#4A4F4F")
                    .setMessage(data.getContent())
                    .setTitle("")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            if (activity.wsChatService != null) {
                                activity
                                        .wsChatService
                                        .allowConnect(activity.anchorUid, activity.roomId, data.getLink_mic_data().getLink_mic_id());
                            }

                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            if (activity.wsChatService != null) {
                                activity
                                        .wsChatService
                                        .denyConnect(activity.anchorUid, activity.roomId, data.getLink_mic_data().getLink_mic_id());
                            }
                        }
                    })
                    .show();
        } else if (msg.what == 51) {
            DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
            Toasty.info(activity, denyConnectMsg.getData().getContent()).show();

        } else if (msg.what == 52) {
            // mConnectVoiceStatus is set to 1 here, to 2 when this user's own link is built, and
            // back to 0 when this user's own link ends.
            activity.mConnectVoiceStatus = 1;
        } else if (msg.what == 53) {
            BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
            BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = buildLinkMicMsg.getData().getLink_mic_data();
            // Every build message is kept in mLinkMicMsgs before the branch below.
            activity.mLinkMicMsgs.add(buildLinkMicMsg);
            // If the link belongs to the logged-in user, the activity starts pushing to user_push
            // and records the link id as its own; otherwise the other user's pull URL, avatar and
            // link id go to connectMic.
            if (TextUtils.equals(link_mic_data.getUser_id(),
                    MyApplication.getInstance().getUserId_2())) {
                activity.initLiveTencentPlay(link_mic_data.getUser_push(),
                        link_mic_data.getLink_mic_id());
                activity.mConnectVoiceStatus = 2;
                activity.mSelfConnectMicId = link_mic_data.getLink_mic_id();
            } else {
                activity.connectMic(link_mic_data.getUser_pull(),
                        link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
            }
        } else if (msg.what == 54) {
            FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
            try {
                // Walks the connected video views by index, relying on mMoveTXCloudVideoViews and
                // the children of mLConnectVideo staying in the same order. The view tagged with
                // the finished link id is removed from both, and break ends the loop right after
                // the removal so shifted indices are not visited.
                for (int i = 0; i < activity.mLConnectVideo.getChildCount(); i++) {
                    MoveTXCloudVideoView view = activity.mMoveTXCloudVideoViews.get(i);
                    String tag = (String) view.getTag();
                    if (TextUtils.equals(tag,
                            data.getLink_mic_data().getLink_mic_id())) {
                        // onDestroy is called on the video view before it leaves the list and the
                        // layout.
                        view.getVideoView().onDestroy();
                        activity.mMoveTXCloudVideoViews.remove(i);
                        activity.mLConnectVideo.removeViewAt(i);
                        // When the finished link is this user's own (its tag equals mSelfTag),
                        // pushing stops, the status goes back to 0 and a dialog carrying the
                        // finish data is shown.
                        if (TextUtils.equals(tag, activity.mSelfTag)) {
                            if (activity.mLivePusher != null) {
                                activity.stopPublishRtmp();
                            }
                            activity.mConnectVoiceStatus = 0;
                            EndConnectVoiceDialog endConnectVoiceDialog = new EndConnectVoiceDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FinishLinkMicMsg", data);
                            endConnectVoiceDialog.setArguments(bundle);
                            if (!endConnectVoiceDialog.isAdded() && !endConnectVoiceDialog.isShowing()) {
                                endConnectVoiceDialog.show(activity.getSupportFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                            } else {
                                endConnectVoiceDialog.dismiss();
                            }
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 56) {
            RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
            if (redPacketMsg != null) {
                RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                // Share-type packets are merged: an entry equal by RedPacketInfo.equals gets its
                // share result amount updated instead of a duplicate being added, while every
                // other type is appended even if it is already present.
                if (TextUtils.equals(redPacket_info.getType(), "share")) {
                    boolean isExit = false;
                    if (activity.mRedPacketInfoList.size() > 0) {
                        for (int i = 0; i < activity.mRedPacketInfoList.size(); i++) {
                            RefreshRedPacketMsg refreshRedPacketMsg = activity.mRedPacketInfoList.get(i);
                            RedPacketInfo redPacket_info1 =
                                    refreshRedPacketMsg.getData().getRedPacket_info();
                            if (redPacket_info1.equals(redPacket_info)) {
                                redPacket_info1.setShare_result_amount(redPacket_info.getShare_result_amount());
                                isExit = true;
                                break;
                            }
                        }
                    }
                    if (!isExit) {
                        activity.mRedPacketInfoList.add(redPacketMsg);

                    }
                } else {
                    activity.mRedPacketInfoList.add(redPacketMsg);
                }
            }
        } else {
            activity.onHandle(msg);
        }
    }
}
