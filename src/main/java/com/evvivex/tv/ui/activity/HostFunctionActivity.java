/*
 * Shows a host menu with two rows. The first row opens the manager list screen. The second opens
 * the configured task-setting page with the current user's id added to its URL.
 */
package com.evvivex.tv.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.base.BaseActivity;
import com.star.baselibrary.util.AppConfig;

public class HostFunctionActivity extends BaseActivity {

    @BindView(R.id.rv_myManager)
    RelativeLayout rvMyManager;
    @BindView(R.id.rv_setTask)
    RelativeLayout rvSetTask;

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
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.the_host_function));
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_host_function;
    }


    /**
     * The binding class routes clicks on both rows here and tells them apart by view id.
     */
    @OnClick({R.id.rv_myManager, R.id.rv_setTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_myManager:
                gotoActivity(ManageListActivity.class);
                break;
            case R.id.rv_setTask:
                //前往设置taskUrl
                if(AppConfig.TASK_SETTING.contains("?")){
                    JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING+"&user_id="+getUserID(), this,"",false);
                }else {
                    JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING+"?user_id="+getUserID(), this,"",false);
                }
                break;
        }
    }
}
