/*
 * Bottom sheet popup that offers share targets and actions (like, collect, follow, download,
 * report, dislike, delete, blacklist) for either a video or an author. Each constructor first
 * stores the origin code and its subject objects, then calls setView. setView inflates the layout,
 * chooses the visible buttons from from_way, starts the share-parameter request and dims the host
 * window. The constructors then set follow, like and collect labels and icons. Every button goes
 * through onClick, which sends a request through AppApiService, often flips the shared VideoInfo
 * or AuthorInfo locally, posts EventBus events so other screens can follow, and then dismisses the
 * popup; mContext is cast to Activity throughout.
 */
package com.evvivex.tv.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.AuthorInfo;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.AuthorChangeUIEvent;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.RefreshVideoDetailEvent;
import com.evvivex.tv.event.UpdateFollowHeaderEvent;
import com.evvivex.tv.event.UploadVideoEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.DownLoadVideoUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.UMengUtil;
import com.evvivex.tv.utils.Util;
import com.evvivex.videoupload.event.StopUploadVideoEvent;
import com.evvivex.videoupload.uploadmodule.HttpUploadManager;
import com.evvivex.videoupload.uploadmodule.VideoUpload;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MoreViewDialog extends PopupWindow implements View.OnClickListener {
    /**
     * Cast to Activity for requests and window dimming, and to BaseActivity for downloads, so it
     * must be an activity context.
     */
    private Context mContext;
    private View view;
    private int width;
    /**
     * Obtained in setView; used only to pass activity results on to the share SDK.
     */
    private UMShareAPI umShareAPI;
    private HorizontalScrollView hsv_share;
    private TextView ibtn_circle, ibtn_wxfriend;
    private TextView ibtn_qq;
    private TextView ibtn_qqspace;
    private ImageView iv_close;
    private TextView ibtn_collect;
    private TextView ibtn_keepon;
    private TextView ibtn_download;
    private TextView ibtn_report;
    private TextView ibtn_commend;
    private TextView ibtn_dislike;
    private TextView ibtn_delete;
    private TextView ibtn_blackList;
    private View ll_other_function;
    private View rl_dialog_other_function;
    /**
     * 此界面来源
     */
    private int from_way;
    /**
     * 从本地上传获取的数据
     */
    private VideoUpload videoUpload;
    /**
     * 影片详情获取的数据
     */
    private VideoInfo videoInfo;
    /**
     * Set only by the author constructor; setShare, submitfollow, report and addBlacklist read it
     * on the AUTHORINFO path without a null check.
     */
    private AuthorInfo authorInfo;
    /**
     * Only the value "0" makes setView show the blacklist button; any other value, empty or null,
     * leaves it hidden.
     */
    private String isBlack;
    /**
     * Filled by setShare's success reply and read by onClick to build the shared web page; they
     * stay null until that reply arrives, and a failed request leaves them as they were.
     */
    private String title, descr, thumb, url, shareKey;
    /**
     * RxJava生命周期管理, 防止内存泄露
     */
    private CompositeDisposable mDisposables;
    private String flag;
    /**
     * 首页调用时的位置记录
     */
    private int position = -1;

    /**
     * 我的上传
     */
    public static final int MY_UPLOADVIDEO = 1;
    /**
     * 影片详情
     */
    public static final int VIDEODETAIL = 2;
    /**
     * 首页精选列表
     */
    public static final int HOMEPAGELIST = 3;
    /**
     * 搜索页影片列表
     */
    public static final int RESEARCH = 5;
    /**
     * 收藏
     */
    public static final int COLLECT = 6;
    /**
     * 观看历史
     */
    public static final int HISTORYLIST = 7;
    /**
     * 点击主播关注
     */
    public static final int ATTENTION = 9;
    /**
     * 主播视频列表
     */
    public static final int VIDEOLIST = 10;
    /**
     * 我的
     */
    public static final int MAINMINE = 11;
    /**
     * 主播详情
     */
    public static final int AUTHORINFO = 12;

    /**
     * From this origin setView keeps only the delete button.
     */
    public static final int MY_WAITING_AUDIT = 13;

    /**
     * Author variant: videoInfo stays null, so setView never shows delete through the owner check,
     * and setShare runs only on the AUTHORINFO branch. The fields are assigned before setView
     * because it reads from_way, authorInfo and isBlack. Afterwards the follow button mirrors
     * is_follow, and like, collect, download and dislike are hidden whatever from_way is.
     */
    public MoreViewDialog(Context mContext, int from_way, AuthorInfo authorInfo, String isBlack) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.authorInfo = authorInfo;
        this.isBlack = isBlack;
        setView();
        if (authorInfo != null) {
            if (authorInfo.getIs_follow() == 1) {
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
                ibtn_keepon.setText("已关注");
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
        ibtn_commend.setVisibility(View.GONE);
        ibtn_collect.setVisibility(View.GONE);
        ibtn_download.setVisibility(View.GONE);
        ibtn_dislike.setVisibility(View.GONE);

    }

    /**
     * Video variant: a non-null videoUpload marks a local upload entry; otherwise videoInfo must
     * be non-null because its counters and flags are read right after setView. When videoUpload is
     * set, like, collect and follow keep the layout's default text and icons. position is echoed
     * back in the events this dialog posts.
     */
    @SuppressLint("SetTextI18n")
    public MoreViewDialog(Context mContext, int from_way, VideoUpload videoUpload, VideoInfo videoInfo, int position) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        setView();
        if (videoUpload == null) {
            ibtn_commend.setText("赞 " + videoInfo.getZan_sum());
            // Only the value 1 counts as liked; any other value gets the default icon. Collect and
            // follow below use the same 1-or-not rule.
            if (videoInfo.getIs_zan() == 1) {//已点赞
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcommend), null, null);
            } else {
                //未赞
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            ibtn_collect.setText("收藏");
            if (videoInfo.getIs_collect() == 1) {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {

                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
            }
            if (videoInfo.getIs_follow() == 1) {
                ibtn_keepon.setText("已关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                ibtn_keepon.setText("关注");
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }

    }

    /**
     * Passes activity results to the share SDK so it can finish a share round trip; nothing in
     * this class calls it, so the host activity has to forward its own onActivityResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化界面
     */
    private void setView() {
        // Inflated without a parent, so the root's layout params are ignored; the popup's size is
        // set later with setWidth and setHeight.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_more, null);
        umShareAPI = UMShareAPI.get(mContext);
        ibtn_wxfriend = (TextView) view.findViewById(R.id.ibtn_wxfriend);
        hsv_share = (HorizontalScrollView) view.findViewById(R.id.hsv_share);
        ibtn_circle = (TextView) view.findViewById(R.id.ibtn_circle);
        ibtn_qq = (TextView) view.findViewById(R.id.ibtn_qq);
        ibtn_qqspace = (TextView) view.findViewById(R.id.ibtn_qqspace);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ibtn_commend = (TextView) view.findViewById(R.id.ibtn_commend);
        ibtn_collect = (TextView) view.findViewById(R.id.ibtn_collect);
        ibtn_keepon = (TextView) view.findViewById(R.id.ibtn_keepon);
        ibtn_download = (TextView) view.findViewById(R.id.ibtn_download);
        ibtn_report = (TextView) view.findViewById(R.id.ibtn_report);
        ibtn_dislike = (TextView) view.findViewById(R.id.ibtn_dislike);
        ibtn_delete = (TextView) view.findViewById(R.id.ibtn_delete);
        ibtn_blackList = (TextView) view.findViewById(R.id.ibtn_blackList);
        rl_dialog_other_function = view.findViewById(R.id.rl_dialog_other_function);
        ll_other_function = view.findViewById(R.id.ll_other_function);

        // Baseline visibility: most action buttons shown, delete and blacklist hidden; the switch
        // below and the constructors then narrow it for each origin.
        ibtn_commend.setVisibility(View.VISIBLE);
        ibtn_collect.setVisibility(View.VISIBLE);
        ibtn_keepon.setVisibility(View.VISIBLE);
        ibtn_download.setVisibility(View.VISIBLE);
        ibtn_report.setVisibility(View.VISIBLE);
        ibtn_delete.setVisibility(View.GONE);
        ibtn_blackList.setVisibility(View.GONE);

        // Delete appears for any origin when the logged-in user id equals the video's user id. In
        // the author constructor videoInfo is still null at this point.
        if (videoInfo != null) {
            if (AppConfig.getAppConfig().get(mContext, "user_id").equals(videoInfo.getUser_id())) {
                //当前用户id与影片主播id相同 -------有权限删除
                ibtn_delete.setVisibility(View.VISIBLE);
            }
        }
        // Every button routes to onClick, which switches on the view id.
        ibtn_wxfriend.setOnClickListener(this);
        ibtn_circle.setOnClickListener(this);
        ibtn_qq.setOnClickListener(this);
        ibtn_qqspace.setOnClickListener(this);
        ibtn_collect.setOnClickListener(this);
        ibtn_keepon.setOnClickListener(this);
        ibtn_download.setOnClickListener(this);
        ibtn_report.setOnClickListener(this);
        ibtn_commend.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ibtn_dislike.setOnClickListener(this);
        ibtn_delete.setOnClickListener(this);
        ibtn_blackList.setOnClickListener(this);

        // Only MY_UPLOADVIDEO, MY_WAITING_AUDIT and AUTHORINFO have their own branch; every other
        // origin constant, such as VIDEODETAIL or HOMEPAGELIST, goes to default.
        switch (from_way) {
            case MY_UPLOADVIDEO:
                // Outside AUTHORINFO, setShare dereferences videoInfo, so it is skipped for a
                // local upload that has none; delete stays visible either way.
                if (videoInfo != null) {
                    setShare();
                }
                ibtn_wxfriend.setVisibility(View.VISIBLE);
                ibtn_circle.setVisibility(View.VISIBLE);
                ibtn_qq.setVisibility(View.VISIBLE);
                ibtn_qqspace.setVisibility(View.VISIBLE);
                ibtn_delete.setVisibility(View.VISIBLE);
                break;

            case MY_WAITING_AUDIT:
                // Both branches give the same result: the share row and the other-function area
                // are gone and delete is the only action left. Each branch ends with break, so
                // nothing falls into AUTHORINFO.
                if (videoInfo != null && videoInfo.getStatus().equals("0")) {
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                    break;
                } else {
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                    break;
                }


            // Share parameters for an author come from setShare's personal branch, hence the
            // authorInfo check.
            case AUTHORINFO:
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (authorInfo != null) {
                    setShare();
                }
                // A null or empty isBlack skips this block, and the button keeps the GONE set
                // above.
                if (!TextUtils.isEmpty(isBlack)) {
                    if (TextUtils.equals("0", isBlack)) {
                        ibtn_blackList.setVisibility(View.VISIBLE);
                        ibtn_blackList.setText("加入黑名单");
                        ibtn_blackList.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.icon_black_list), null, null);
                    } else {
                        ibtn_blackList.setVisibility(View.GONE);
                    }
                }
                break;
            // Re-shows the baseline buttons; setShare runs for the video when one was given.
            default:
                ibtn_commend.setVisibility(View.VISIBLE);
                ibtn_collect.setVisibility(View.VISIBLE);
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_download.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (videoInfo != null) {
                    setShare();
                }
                break;
        }

        width = DimensUtil.getInsatance().getwidthPixels(mContext);

        // Dims the host window as soon as the popup is built, not when it is shown; the dismiss
        // listener below resets alpha to 1.
        setBackgroundAlpha(0.8f);
        setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        // Fully transparent, so only the content view's own rounded background is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        // Touches that reach the root view, meaning no button consumed them, close the popup on
        // release when they fall above pop_layout's top edge. For example, with pop_layout at top
        // 300 px, lifting a finger at y 120 dismisses and y 450 does nothing. Returning true
        // consumes every touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int popupHeight = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < popupHeight) {
                        dismiss();
                    }
                }
                return true;
            }
        });


        setContentView(view);
        // Full-width sheet whose height follows its content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        // Focusable so the popup takes key events, such as back, while it is shown.
        setFocusable(true);// 设置弹出窗体可获取焦点
        setAnimationStyle(R.style.uploadvideo_anim);
        //设置弹窗背景
        view.setBackground(mContext.getResources().getDrawable(R.drawable.background_white_r10_topf4f8f8));
        // Runs on every dismissal, including outside touches and onClick's final dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
                flag = "";
            }
        });

    }

    /**
     * 获取分享的参数
     */
    public void setShare() {
        // Builds a personal request keyed by the author's user_id for AUTHORINFO, otherwise a film
        // request keyed by the video id. The matching object must be non-null, which setView
        // checks before calling.
        final Map<String, Object> map = new HashMap<>();
        if (from_way == AUTHORINFO) {
            map.put("type", "personal");
            map.put("user_id", authorInfo.getUser_id());
        } else {
            if (from_way != AUTHORINFO) {
                map.put("type", "film");
                map.put("target_id", videoInfo.getId());
            }
        }
        // On success the reply fills the share fields used by onClick. Errors are ignored, so
        // sharing then uses whatever those fields hold, which is null at first. This is the only
        // Disposable registered, so dismiss cancels this request if it is still pending.
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                //防止内存泄露
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                ShareResponse data = response.getData();
                title = data.getTitle();
                descr = data.getDescr();
                thumb = data.getThumb();
                url = data.getUrl();
                shareKey = data.getShare_key();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha, not only the area behind the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // The share page is built on every click, even for actions that do not share. A thumbnail
        // is attached only when thumb is non-empty, and empty title or descr leave the SDK
        // defaults.
        UMWeb web = new UMWeb(url);
        web.setThumb(!TextUtils.isEmpty(thumb) ? new UMImage(mContext, thumb) : null);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }
        if (!TextUtils.isEmpty(descr)) {
            web.setDescription(descr);
        }
        switch (view.getId()) {
            case R.id.ibtn_wxfriend:
                // Only the WeChat friend target checks that the app is installed first; the other
                // three targets go straight to sharePlatform with their own last argument.
                if (Util.isWeixinAvilible()) {
                    Toasty.info(mContext, "正在打开微信请稍后").show();
                    UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
                } else {
                    Toasty.info(mContext, "你没有安装微信").show();
                }
                break;
            case R.id.ibtn_circle:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
                break;
            case R.id.ibtn_qq:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QQ, web, shareKey, "qq");
                break;
            case R.id.ibtn_qqspace:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
                break;
            case R.id.ibtn_commend:

                // Optimistic like: the request is sent, then the flag and count are flipped
                // locally without waiting for a reply, and listeners get the updated object
                // together with position.
                if (videoInfo != null) {
                    support(videoInfo);
                    if (videoInfo.getIs_zan() == 1) {
                        //已点赞--点击后
                        videoInfo.setIs_zan(0);
                        // The count is adjusted only if it is a whole number with an optional
                        // sign: "12" becomes "11", and text that does not match is left unchanged.
                        // A digit string beyond int range would make parseInt throw.
                        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                        if (pattern.matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) - 1 + "");
                        }
                    } else {
                        //未点赞----点击后
                        videoInfo.setIs_zan(1);
                        // Same check as the unlike path: "12" becomes "13".
                        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                        if (pattern.matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) + 1 + "");
                        }
                    }
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo, position));
                    // Also posts the video author's follow state under "footer"; liking does not
                    // change that state.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                }
                break;
            case R.id.ibtn_collect:

                // Collect is toggled locally right after the request is sent; submitcollect
                // ignores the reply, so a failed request is not rolled back.
                if (videoInfo != null) {
                    submitcollect(videoInfo);
                    if (videoInfo.getIs_collect() == 1) {
                        videoInfo.setIs_collect(0);
                    } else {
                        videoInfo.setIs_collect(1);
                    }
                    EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                }
                break;
            case R.id.ibtn_keepon:
                // With AUTHORINFO, the author's follow state and count change only in
                // submitfollow's onSuccess, following the server status. Otherwise videoInfo, when
                // present, is flipped locally before the reply.
                if (from_way == AUTHORINFO) {
                    // authorInfo must be non-null on this path.
                    submitfollow(authorInfo.getUser_id());
                } else if (videoInfo != null) {
                    submitfollow(videoInfo.getUser_id());
                    // The locally flipped flag is what both events carry; submitfollow does not
                    // correct it from the server status on this path.
                    if (videoInfo.getIs_follow() == 1) {
                        videoInfo.setIs_follow(0);
                    } else {
                        videoInfo.setIs_follow(1);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ibtn_report:
                // This dialog only posts the event with its subject, the author or the video with
                // position; it shows no report view itself.
                if (from_way == AUTHORINFO) {
                    EventBus.getDefault().post(new PopReportViewEvent("user", from_way, authorInfo));
                } else {
                    EventBus.getDefault().post(new PopReportViewEvent("film", from_way, position, videoInfo));
                }
                break;
            case R.id.ibtn_download:
                if (videoInfo != null) {
                    // Requires mContext to be a BaseActivity.
                    DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) mContext);
                }
                break;
            case R.id.ibtn_dislike:
                // The toast and the event go out at once, without waiting for submitdislike's
                // reply.
                if (videoInfo == null) {
                    break;
                }
                submitdislike(videoInfo);
                Toasty.info(mContext, "操作成功，将减少此类视频推送").show();
                EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                break;
            case R.id.ibtn_delete:
                if (videoUpload != null) {
                    // a queued upload: stopped if it is the one under way, then taken off the queue
                    EventBus.getDefault().post(new StopUploadVideoEvent(videoUpload));
                    HttpUploadManager.getInstance().deleteVideo(videoUpload);
                }
                // Runs in both cases; delVideo does nothing when videoInfo is null, so for a
                // local-only upload only the two calls above act.
                delVideo(videoInfo);
                break;
            case R.id.ibtn_blackList:
                // Uses authorInfo; the button is shown only on the AUTHORINFO path with isBlack
                // "0".
                addBlacklist();
                break;
            default:
                break;
        }
        // Every click closes the popup, including a failed install check or an unmatched id. The
        // requests in submitfollow, submitcollect, support, submitdislike, delVideo and
        // addBlacklist do not register their Disposable, so dismiss does not cancel them and their
        // callbacks can still run afterward.
        dismiss();
    }


    /**
     * 更新界面则是需要传入界面中主播ID
     */
    private void submitfollow(final String userId) {
        //关注/取消主播关注
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // Acts as a toggle: the reply's status gives the resulting follow state.
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // Posted on every success, whatever the origin.
                EventBus.getDefault().post(new RefreshVideoDetailEvent());
                if (from_way == AUTHORINFO ){
                    // Status 1 means now followed and the count goes up, for example from 20 to
                    // 21. Any other status means unfollowed and the count goes down, from 20 to
                    // 19. This runs only for AUTHORINFO, whose onClick path did not flip anything
                    // beforehand.
                    if (response.getData().getStatus() == 1) {
                        authorInfo.setFollow_num(authorInfo.getFollow_num() + 1);
                        authorInfo.setIs_follow(1);
                    }else {
                        authorInfo.setIs_follow(0);
                        authorInfo.setFollow_num(authorInfo.getFollow_num() - 1);
                    }

                    // UserAttentionAction carries the new state; AuthorChangeUIEvent carries the
                    // whole updated author object.
                    EventBus.getDefault().post(new UserAttentionAction(authorInfo.getUser_id(), authorInfo.getIs_follow()));
                    EventBus.getDefault().post(new AuthorChangeUIEvent(authorInfo));
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 是否收藏
     */
    private void submitcollect(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", videoInfo.getId());
        map.put("type", "video");
        // Sent without waiting; onClick has already flipped is_collect, and both callbacks below
        // are empty.
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 是否不喜欢
     */
    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        // Sent without waiting, like submitcollect; the outcome is not checked.
        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 是否点赞
     */
    private void support(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        // onClick has already updated is_zan and zan_sum locally, so the reply is not used.
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 删除视频
     */
    private void delVideo(final VideoInfo videoInfo) {
        // A null videoInfo sends no request and shows no toast.
        if (videoInfo != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", videoInfo.getId());
            AppApiService.getInstance().delownFile(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    Toasty.info(mContext, response.getMsg()).show();
                    // Posts the stored position, which stays -1 unless the video constructor
                    // supplied one.
                    EventBus.getDefault().post(new UploadVideoEvent(position));
                }

                @Override
                public void onError(int code, String message) {
                    // Every error shows the same generic toast; code and message are not
                    // displayed.
                    Toasty.info(mContext, "删除失败").show();

                }
            });
        }
    }

    /**
     * 主播黑名单
     */
    private void addBlacklist() {
        Map<String, Object> map = new HashMap<>();
        // authorInfo must be non-null here.
        map.put("user_id", authorInfo.getUser_id());
        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(mContext, response.getMsg()).show();
                // Listeners receive the blacklisted user id under the key addBlackList.
                EventBus.getDefault().post(new MessageEvent("addBlackList",authorInfo.getUser_id()));
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void dismiss() {
        // Closes the window first, then cancels the pending share request; the dismiss listener
        // restores alpha.
        super.dismiss();
        //释放Disposable
        cancelCompositeDisposable();
    }

    /**
     * 将RxJava生命周期添加进管理类
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily, and created again after cancelCompositeDisposable sets it to null.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 释放Disposable
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable would dispose anything added later right away, so the
            // field is set to null and the next add starts with a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
