/*
 * Shows eight notification switches and keeps them in step with both the application's property
 * store and the server. initView reads each key from MyApplication's properties and sets the
 * matching 0/1 field along with the toggle's checked and selected state. initListener then gives
 * every toggle a listener that copies the new state into its field and calls switchStatus, which
 * posts all eight fields together. On success, each non-null value the server returns is written
 * back to the property store under the same key, so the next initView starts from the server's
 * answer. On error only a toast is shown.
 */
package com.evvivex.tv.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NotifyManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_atpush)
    TextView tv_atpush;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_reminder_switch)
    ToggleButton tbcomment_push;
    @BindView(R.id.rl_reminder_switch)
    RelativeLayout rlReminderSwitch;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tblike_push;
    @BindView(R.id.rl_list_invisible)
    RelativeLayout rlListInvisible;
    @BindView(R.id.comment_togglebtn)
    ToggleButton tbfollow_push;
    @BindView(R.id.comment_people_toggle)
    ToggleButton tbfollow_new_push;
    @BindView(R.id.recommend_videoe_toggle)
    ToggleButton recommendVideoeToggle;
    @BindView(R.id.commend_live_toggle)
    ToggleButton tbfollow_live_push;
    @BindView(R.id.private_msg_toggle)
    ToggleButton tbmsg_push;
    @BindView(R.id.atpush_togglebtn)
    ToggleButton atpush_togglebtn;

    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_black)
    RelativeLayout rvBlack;
    @BindView(R.id.rv_black_recommend_video)
    RelativeLayout rvBlackRecommendVideo;
    @BindView(R.id.rv_black_commend_live)
    RelativeLayout rvBlackCommendLive;
    @BindView(R.id.rv_black_private_msg)
    RelativeLayout rvBlackPrivateMsg;
    @BindView(R.id.rv_at_push)
    RelativeLayout rv_at_push;

    /**
     * Each flag is 0 or 1 and mirrors one toggle. switchStatus sends all eight on every change, so
     * these fields must hold the current state of every switch, not only the one just flipped.
     * Example: with all flags at 0, turning the like toggle on sends like_push=1 and the other
     * seven keys as 0.
     */
    private int comment_push = 0;
    private int like_push = 0;
    private int follow_push = 0;
    private int follow_new_push = 0;
    private int follow_live_push = 0;
    private int recommend_push = 0;
    private int msg_push = 0;
    private int at_push = 0;

    /**
     * Marks the toolbar as the immersion bar's title bar and sets the status and navigation bar
     * colours. statusBarDarkFont(false, ...) does not ask for dark status bar text. init() applies
     * all the chained settings, so it must stay last in the chain.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_notifymanager;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.notify_manager));
        tv_atpush.setText("@我的");
        // Only the exact string "1" counts as on; any other stored value leaves the flag at 0.
        // The listeners are set after this, so restoring the checked state sends no request.
        if (MyApplication.getInstance().getProperty("comment_push").equals("1")) {
            // The field, the selected state and the checked state are set together, so the
            // listener's rule already holds before any user input: selected equals checked, and
            // the field is 1 exactly when checked.
            comment_push = 1;
            tbcomment_push.setSelected(true);
            tbcomment_push.setChecked(true);

        } else {
            // This path clears selected but does not call setChecked(false), so the toggle keeps
            // whatever checked state the layout gave it.
            comment_push = 0;
            tbcomment_push.setSelected(false);
        }

        // As in every block here, getProperty must return a non-null string for the key, because
        // equals is called directly on its result.
        if (MyApplication.getInstance().getProperty("like_push").equals("1")) {
            tblike_push.setSelected(true);
            tblike_push.setChecked(true);
            like_push = 1;
        } else {
            like_push = 0;
            tblike_push.setSelected(false);
        }
        if (MyApplication.getInstance().getProperty("follow_push").equals("1")) {
            follow_push = 1;
            tbfollow_push.setSelected(true);
            tbfollow_push.setChecked(true);
        } else {
            follow_push = 0;
            tbfollow_push.setSelected(false);
        }
        if (MyApplication.getInstance().getProperty("follow_new_push").equals("1")) {
            tbfollow_new_push.setSelected(true);
            tbfollow_new_push.setChecked(true);
            follow_new_push = 1;
        } else {
            tbfollow_new_push.setSelected(false);
            follow_new_push = 0;
        }
        if (MyApplication.getInstance().getProperty("follow_live_push").equals("1")) {
            follow_live_push = 1;
            tbfollow_live_push.setSelected(true);
            tbfollow_live_push.setChecked(true);
        } else {
            follow_live_push = 0;
            tbfollow_live_push.setSelected(false);
        }
        if (MyApplication.getInstance().getProperty("recommend_push").equals("1")) {
            recommend_push = 1;
            recommendVideoeToggle.setSelected(true);
            recommendVideoeToggle.setChecked(true);
        } else {
            recommend_push = 0;
            recommendVideoeToggle.setSelected(false);
        }
        if (MyApplication.getInstance().getProperty("msg_push").equals("1")) {
            msg_push = 1;
            tbmsg_push.setSelected(true);
            tbmsg_push.setChecked(true);
        } else {
            msg_push = 0;
            tbmsg_push.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("at_push").equals("1")) {
            at_push = 1;
            atpush_togglebtn.setSelected(true);
            atpush_togglebtn.setChecked(true);
        } else {
            at_push = 0;
            atpush_togglebtn.setSelected(false);
        }

    }


    /**
     * All eight listeners share one pattern: copy isChecked into the selected state, set the
     * matching flag to 1 or 0, then call switchStatus. Each flip therefore sends exactly one
     * request, and that request carries every flag.
     */
    @Override
    protected void initListener() {
        super.initListener();
        atpush_togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps selected equal to checked, the same pairing that initView sets up.
                atpush_togglebtn.setSelected(isChecked);
                // This returns the same value as the isChecked argument, because the listener runs
                // after the state has changed.
                if (atpush_togglebtn.isChecked()) {
                    at_push = 1;

                } else {
                    at_push = 0;

                }
                // A failed request leaves this flag and the toggle at the new value while the
                // stored property keeps the old one, so reopening the screen shows the stored
                // value again.
                switchStatus();
            }
        });

        tblike_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tblike_push.setSelected(isChecked);
                if (tblike_push.isChecked()) {
                    like_push = 1;

                } else {
                    like_push = 0;

                }
                switchStatus();
            }
        });
        tbcomment_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbcomment_push.setSelected(isChecked);
                if (tbcomment_push.isChecked()) {
                    comment_push = 1;

                } else {
                    comment_push = 0;

                }
                switchStatus();
            }
        });
        tbfollow_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_push.setSelected(isChecked);
                if (tbfollow_push.isChecked()) {
                    follow_push = 1;

                } else {
                    follow_push = 0;

                }
                switchStatus();

            }
        });
        tbfollow_new_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_new_push.setSelected(isChecked);
                if (tbfollow_new_push.isChecked()) {
                    follow_new_push = 1;

                } else {
                    follow_new_push = 0;

                }
                switchStatus();

            }
        });
        recommendVideoeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendVideoeToggle.setSelected(isChecked);
                if (recommendVideoeToggle.isChecked()) {
                    recommend_push = 1;

                } else {
                    recommend_push = 0;

                }
                switchStatus();

            }
        });
        tbfollow_live_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_live_push.setSelected(isChecked);
                if (tbfollow_live_push.isChecked()) {
                    follow_live_push = 1;

                } else {
                    follow_live_push = 0;

                }
                switchStatus();

            }
        });
        tbmsg_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbmsg_push.setSelected(isChecked);
                if (tbmsg_push.isChecked()) {
                    msg_push = 1;

                } else {
                    msg_push = 0;

                }
                switchStatus();

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the request body from all eight flags and posts it. The keys match the property names
     * read in initView and written back in onSuccess.
     */
    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_push", comment_push);
        map.put("like_push", like_push);
        map.put("follow_push", follow_push);
        map.put("follow_new_push", follow_new_push);
        map.put("recommend_push", recommend_push);
        map.put("follow_live_push", follow_live_push);
        map.put("msg_push", msg_push);
        map.put("at_push", at_push);
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request's disposable is handed to addCompositeDisposable, so it is held with
                // the activity's other subscriptions.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // Only non-null fields of the returned User overwrite stored properties, and a
                // null field leaves the previous value in place. Example: if the data has
                // like_push "1" and every other field null, only like_push changes. getData() is
                // expected to be non-null here.
                if (response.getData().getComment_push() != null) {
                    MyApplication.getInstance().setProperty("comment_push", response.getData().getComment_push());
                }

                if (response.getData().getFollow_new_push() != null) {
                    MyApplication.getInstance().setProperty("follow_new_push", response.getData().getFollow_new_push());
                }
                if (response.getData().getLike_push() != null) {
                    MyApplication.getInstance().setProperty("like_push", response.getData().getLike_push());
                }
                if (response.getData().getFollow_push() != null) {
                    MyApplication.getInstance().setProperty("follow_push", response.getData().getFollow_push());
                }
                if (response.getData().getMsg_push() != null) {
                    MyApplication.getInstance().setProperty("msg_push", response.getData().getMsg_push());
                }
                if (response.getData().getFollow_live_push() != null) {
                    MyApplication.getInstance().setProperty("follow_live_push", response.getData().getFollow_live_push());
                }
                if (response.getData().getRecommend_push() != null) {
                    MyApplication.getInstance().setProperty("recommend_push", response.getData().getRecommend_push());
                }
                // download_switch has no toggle on this screen, but it is stored from the same
                // response.
                if(response.getData().getDownload_switch()!=null) {
                    MyApplication.getInstance().setProperty("download_switch", response.getData().getDownload_switch());
                }
                if(response.getData().getAt_push()!=null){
                    MyApplication.getInstance().setProperty("at_push", response.getData().getAt_push());
                }

            }

            @Override
            public void onError(int code, String message) {
                // The toast text is "setting failed" followed by the server's message.
                Toasty.info(mthis, "设置失败" + message).show();
            }
        });
    }

}
