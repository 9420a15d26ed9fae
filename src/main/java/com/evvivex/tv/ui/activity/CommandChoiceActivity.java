/*
 * Shows a two-pane picker: a menu list loaded once from the server and a content list holding the
 * items of the selected menu entry. initView creates both lists and their adapters, and initData
 * requests the menu. A successful menu load fetches page 1 of the first entry's items and marks
 * entry 0 as selected. Tapping a menu entry reloads page 1 for that entry. Tapping a content item
 * returns that item to the caller under the extra "commandContent" with result code 1221 and
 * closes the screen. currentMenuId holds the most recently requested menu so that responses for an
 * earlier selection are discarded.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.CommandListBean;
import com.evvivex.tv.entity.response.CommandMenuBean;
import com.evvivex.tv.ui.adapter.CommandMenuAdapter;
import com.evvivex.tv.ui.adapter.CommandMenuContentAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandChoiceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlv_menu)
    RecyclerView rlvMenu;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    /**
     * Same list object as the menu adapter's data; it is changed in place and then the adapter is
     * notified.
     */
    private List<CommandMenuBean.DataBean> dataMenu;
    private List<CommandListBean.DataBean> dataContent;
    private CommandMenuAdapter menuAdapter;
    private CommandMenuContentAdapter contentAdapter;
    /**
     * Written by getMenuList before each request and compared in its callbacks to ignore stale
     * responses.
     */
    private String currentMenuId;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_command_choice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataMenu = new ArrayList<>();
        dataContent = new ArrayList<>();
        // The adapters share the very lists held in the fields, so add or clear followed by
        // notifyDataSetChanged updates the screen.
        menuAdapter = new CommandMenuAdapter(dataMenu);
        contentAdapter = new CommandMenuContentAdapter(dataContent);
        rlvMenu.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvMenu.setAdapter(menuAdapter);
        rlvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommandMenuBean.DataBean dataBean = dataMenu.get(position);
                // Always page 1, so the content list is replaced rather than extended when
                // switching menus.
                getMenuList(dataBean.getMenu_id(),1);
                menuAdapter.setIsSelect(position);
            }
        });

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommandListBean.DataBean data = dataContent.get(position);
                Intent intent = new Intent();
                // The whole bean is put as an extra, so its type has to be one an Intent can
                // carry.
                intent.putExtra("commandContent",data);
                // The caller tells this result apart by code 1221, not by the standard OK code.
                setResult(1221,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCommandMenu();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getCommandMenu() {
        AppApiService.getInstance().getCommandMenu(null,new NetObserver<CommandMenuBean>(this,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandMenuBean commandMenuBean) {
                // Appended without clearing because the menu is requested only once, from
                // initData.
                dataMenu.addAll(commandMenuBean.getData());
                menuAdapter.notifyDataSetChanged();
                // Skips the item request when the menu is empty, so get(0) is never called on an
                // empty list.
                if (commandMenuBean.getData().size() > 0){
                    getMenuList(commandMenuBean.getData().get(0).getMenu_id(),1);
                }
                // Highlights the first entry, matching the content requested just above.
                menuAdapter.setIsSelect(0);
            }

            // A failed menu load is ignored; both lists stay empty.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void getMenuList(String menu_id, int p) {
        Map<String,Object> params = new HashMap<>();
        params.put("menu_id",menu_id);
        params.put("p",p);
        // Set before the request goes out. If the user taps menu A and then B, A's reply arrives
        // with currentMenuId already B and is dropped in onSuccess.
        currentMenuId = menu_id;

        AppApiService.getInstance().getMenuList(params, new NetObserver<CommandListBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandListBean commandListBean) {
                // The callback compares the menu_id it captured with the latest one;
                // TextUtils.equals also copes with null ids.
                if (!TextUtils.equals(menu_id, currentMenuId)){
                    return;
                }
                // Page 1 replaces the list and later pages would append; this activity only ever
                // requests page 1.
                if (p == 1){
                    dataContent.clear();
                }
                dataContent.addAll(commandListBean.getData());
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed first page for the current menu clears the list, so items from the
                // previous menu are not left on screen.
                if (p == 1 && TextUtils.equals(menu_id, currentMenuId)){
                    dataContent.clear();
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
