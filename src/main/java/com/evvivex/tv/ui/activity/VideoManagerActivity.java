/*
 * Settings screen with two toggles, one driving download_switch and one driving autoplay_switch.
 * initView sets each toggle from its stored property, where "1" means on. Each toggle's change
 * listener updates the matching int field and calls switchStatus, which sends both current values
 * to the server. On success, the values the server returns are stored back into the properties. A
 * failed request only shows a toast, so the toggle and field keep the user's choice while the
 * stored property keeps its old value.
 */
package com.evvivex.tv.ui.activity;

import android.widget.CompoundButton;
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

/*视频管理Activity*/
public class VideoManagerActivity extends BaseActivity {
    @BindView(R.id.wifi_auto_open_toggle)
    ToggleButton wifiAutoOpen;
    @BindView(R.id.allow_video_toggle)
    ToggleButton allowVide;
    /**
     * Both fields hold 0 or 1 and mirror the two toggles; every switchStatus call sends both.
     */
    private int download_switch = 0;
    private int autoplay_switch = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("短视频功能设置");
        String download_switch_str = MyApplication.getInstance().getProperty("download_switch");
        // Any stored value other than "1" counts as off.
        if (download_switch_str.equals("1")) {
            download_switch = 1;
            // The selected and checked states are set from the stored value here. The listeners
            // keep selected equal to checked after each user change.
            allowVide.setSelected(true);
            // If a change listener is already attached when this runs, this setChecked fires it
            // and so calls switchStatus.
            allowVide.setChecked(true);
        } else {
            download_switch = 0;
            allowVide.setSelected(false);
        }

        String autoplay_switch_str = MyApplication.getInstance().getProperty("autoplay_switch");
        if (autoplay_switch_str.equals("1")) {
            autoplay_switch = 1;
            wifiAutoOpen.setSelected(true);
            wifiAutoOpen.setChecked(true);
        } else {
            autoplay_switch = 0;
            wifiAutoOpen.setSelected(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Example: turning allowVide on while autoplay is off sets download_switch to 1 and sends
        // download_switch=1, autoplay_switch=0.
        allowVide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            allowVide.setSelected(isChecked);
            if (allowVide.isChecked()) {
                download_switch = 1;
            } else {
                download_switch = 0;
            }
            switchStatus();
        });
        //Wi-Fi下自动看短视频
        wifiAutoOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wifiAutoOpen.setSelected(isChecked);
                if (wifiAutoOpen.isChecked()) {
                    autoplay_switch = 1;
                } else {
                    autoplay_switch = 0;
                }
                switchStatus();
            }
        });
    }

    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("download_switch", download_switch);
        map.put("autoplay_switch", autoplay_switch);
        // Each toggle change starts a new request; the disposable callback hands its subscription
        // to addCompositeDisposable.
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(this.mthis, false) {
            @Override
            public void disposable(Disposable disposi) {
                addCompositeDisposable(disposi);
            }

            @Override
            public void onSuccess(BaseResponse<User> model) {
                // Storing the response values rather than the local fields means the next initView
                // shows what the server accepted.
                MyApplication.getInstance().setProperty("download_switch", model.getData().getDownload_switch());
                MyApplication.getInstance().setProperty("autoplay_switch", model.getData().getAutoplay_switch());
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "设置失败").show();
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }
}
