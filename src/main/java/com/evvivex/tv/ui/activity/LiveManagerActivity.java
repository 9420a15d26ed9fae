/*
 * Settings screen with two controls: a row that opens an action sheet to choose how the live list
 * is laid out, and a toggle whose every change sends the rank_stealth flag to the server. initData
 * restores both controls from stored properties. Picking a layout writes Constant.SWITCHMODE and
 * the "switchmode" config entry together. A toggle change calls switchStatus, whose success stores
 * the server's returned value under the "rank_stealth" property.
 */
package com.evvivex.tv.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.utils.Constant;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveManagerActivity extends BaseActivity{


    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    /**
     * Value sent as rank_stealth: 1 while the toggle is checked, 0 otherwise; a successful
     * response overwrites it with the server's value.
     */
    private int rank_stealth = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.the_live_function));
    }

    @Override
    protected void initListener() {
        super.initListener();

        rvLiveList.setOnClickListener(view -> showDialog());

        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the selected state in step with the checked state.
                tbListInvisible.setSelected(isChecked);
                // Both directions send a request, so unchecking is as much a server call as
                // checking.
                if(isChecked){
                    rank_stealth = 1;

                }else{
                    rank_stealth = 0;
                }
                switchStatus();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the exact string "1" counts as on; a missing or other value leaves the toggle
        // unchecked. If the listener from initListener is already attached, setChecked(true) also
        // fires onCheckedChanged and so sends switchStatus with 1.
        if(TextUtils.equals(MyApplication.getInstance().getProperty("rank_stealth"),"1")){
            tbListInvisible.setSelected(true);
            tbListInvisible.setChecked(true);
        }else{
            tbListInvisible.setSelected(false);
        }

        String switchmode = MyApplication.getInstance().getProperty("switchmode");

        if(TextUtils.isEmpty(switchmode)){//默认小窗口
            textLiveType.setText("小窗");
        }else{
            // Any stored value other than "GRIDLAYOUT", such as "LINEARLAYOUT", shows the
            // large-window label; empty and "GRIDLAYOUT" both show the small-window label.
            if (TextUtils.equals(switchmode,"GRIDLAYOUT")) {
                textLiveType.setText("小窗");
            } else {
                textLiveType.setText("大窗");
            }
        }
    }

    /**
     * 直播列表显示模式dialog
     */
    private void showDialog(){

        // Item positions in this array must line up with the switch below: position 0 stores
        // GRIDLAYOUT and position 1 LINEARLAYOUT, while the label takes the item text directly.
        String[] modes = getResources().getStringArray(R.array.select_live_item);

        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, modes, null);
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();

        LiveManagerActivity activity = this;

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            textLiveType.setText(modes[position]);
            // A position past 1 only changes the label and stores nothing.
            switch (position){
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(activity, "switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(activity, "switchmode", "LINEARLAYOUT");
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });


    }

    /**直播列表隐藏*/
    private void switchStatus(){

        Map<String,Object> map = new HashMap<>();
        map.put("rank_stealth",rank_stealth);

        AppApiService.getInstance().switchStatus(map,new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // Keeps the subscription with the activity's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {

                // The server's reply, not the local toggle, decides the stored value: "1" sets 1,
                // anything else sets 0.
                if(response.getData().getRank_stealth().equals("1")){
                    rank_stealth = 1;
                }else{
                    rank_stealth = 0;
                }
                MyApplication.getInstance().setProperty("rank_stealth",response.getData().getRank_stealth());
            }

            @Override
            public void onError(int code, String msg) {
                // Shows a toast with the server message appended; rank_stealth, the toggle and the
                // stored property are left as they are.
                Toasty.info(mthis,"设置失败"+msg).show();
            }
        });

    }


}
