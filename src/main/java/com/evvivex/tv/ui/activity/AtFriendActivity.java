/*
 * Lets the user pick friends from a paged list of recent contacts and follows, or from search
 * results, and hands the picks back. dataList mixes header strings with item rows; loadData fills
 * it page by page using offset, while getFriendSearch replaces it with results under the follows
 * header. Selections live in friendMap, keyed by user id, so they outlast list rebuilds. On finish
 * the picks become UserModel items that go back either as an activity result or as an EventBus
 * event, depending on the from extra.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.FriendBean;
import com.evvivex.tv.entity.response.bean.FriendsBean;
import com.evvivex.tv.event.DialogEvent;
import com.evvivex.tv.event.ShowDialogEvent;
import com.evvivex.tv.listener.MyTextWatcher;
import com.evvivex.tv.ui.adapter.FriendsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AtFriendActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView rlvFriendList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter: header strings mixed with item objects; clicks act only on
     * FriendBean items, so header rows do nothing.
     */
    private List<Object> dataList;
    /**
     * Keyed by user id, so a selection stays with its friend when the list is replaced.
     */
    private SimpleArrayMap<String, FriendBean> friendMap;
    private FriendsAdapter friendsAdapter;

    /**
     * 0 requests the first page. Load-more sets it to the number of follows already in dataList.
     */
    private int offset = 0;
    /**
     * Chooses how the picks are delivered on finish: empty returns an activity result, while
     * "first_dialog" and "second_dialog" post events.
     */
    private String from;
    /**
     * Passed along unchanged in DialogEvent for the second_dialog case.
     */
    private String tag;

    /**
     * True while the search box has text. loadData then runs the search again instead of
     * requesting friends.
     */
    private boolean isSearchFriend = false;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_at_friend;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens over the search box.
        mImmersionBar
                .fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            tag = intent.getStringExtra("tag");
        }
        dataList = new ArrayList<>();
        friendMap = new SimpleArrayMap<>();
        // The adapter holds dataList itself; every change below edits that list in place and then
        // notifies the adapter.
        friendsAdapter = new FriendsAdapter(dataList);
        rlvFriendList.setLayoutManager(new LinearLayoutManager(this));
        rlvFriendList.setAdapter(friendsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        friendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object objectItem = friendsAdapter.getItem(position);
                if(objectItem instanceof FriendBean){
                    FriendBean friendBean = (FriendBean) objectItem;
                    // setSelection reports the row's new state, and the map is brought in line:
                    // added on select, removed by user id on deselect.
                    boolean select = friendsAdapter.setSelection(position);
                    if(select){
                        friendMap.put(friendBean.getUser_id(),friendBean);
                    } else{
                        // Deselecting a friend who is not in the map changes nothing.
                        if(friendMap.containsKey(friendBean.getUser_id())){
                            friendMap.remove(friendBean.getUser_id());
                        }
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The follow offset is the number of items after the follows header. Example:
                // [contacts header, 2 contacts, follows header, 20 follows] has size 24 and header
                // index 3, giving 24 - 3 - 1 = 20; without the header, indexOf gives -1 and the
                // offset becomes the whole list size.
                offset = dataList.size() - dataList.indexOf("你关注的人") - 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from the first page with an empty list, so the response adds
                // the contacts block again.
                offset = 0;
                dataList.clear();
                friendsAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key searches for the trimmed text; returning false leaves the action
                // to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        getFriendSearch(etSearch.getText().toString().trim());
                    }
                    return false;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the box leaves search mode and reloads the first page of friends; any
                // other text runs a search on each change, untrimmed.
                if(TextUtils.isEmpty(s.toString())){
                    isSearchFriend = false;
                    offset = 0;
                    dataList.clear();
                    friendsAdapter.notifyDataSetChanged();
                    loadData();

                } else{
                    isSearchFriend = true;
                    getFriendSearch(s.toString());
                }
            }
        });
    }


    @OnClick({R.id.text_cancel, R.id.text_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:
                // Each selected friend with a non-empty user id becomes a UserModel of nickname
                // and user id, in friendMap's order.
                ArrayList<UserModel> modelList = new ArrayList<>();
                for(int i=0;i<friendMap.size();i++){
                    FriendBean friendBean = friendMap.valueAt(i);
                    if(!TextUtils.isEmpty(friendBean.getUser_id())){
                        modelList.add(new UserModel(friendBean.getNickname(),friendBean.getUser_id()));
                    }
                }
                //传递数据的选择
                if (TextUtils.isEmpty(from)) {
                    //直接返回
                    Intent intent  = new Intent();
                    // The list goes back under the "info" key with result code 2032.
                    intent.putParcelableArrayListExtra("info",modelList);
                    setResult(2032,intent);
                } else if(TextUtils.equals(from, "first_dialog")){
                    // The dialog cases hand the list over through EventBus instead of a result;
                    // any other non-empty from delivers nothing but still closes the screen.
                    EventBus.getDefault().post(new ShowDialogEvent(modelList));
                } else if(TextUtils.equals(from, "second_dialog")){
                    EventBus.getDefault().post(new DialogEvent(modelList, tag));
                }
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // In search mode the search is run again instead of a friend request, and a pull is finished at once.
        if(isSearchFriend){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            getFriendSearch(etSearch.getText().toString());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getFriends(map, new NetObserver<BaseResponse<FriendsBean>>
                (mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<FriendsBean> baseResponse) {
                // Only the first page chooses between the empty page and the content view.
                if(offset == 0){
                    //表示第一次加载数据
                    if(baseResponse.getData().getContact().size() == 0 && baseResponse.getData().getFollows().size() ==0){
                        loadService.showCallback(EmptyCallback.class);
                    } else{
                        loadService.showSuccess();
                    }
                }
                //先添加最近联系人
                if(friendsAdapter.getItemCount() == 0){
                    //第一次加载数据
                    if(baseResponse.getData().getContact().size() > 0){
                        dataList.add("最近联系人");
                        dataList.addAll(baseResponse.getData().getContact());
                    }
                }
                if (baseResponse.getData().getFollows().size() > 0) {
                    // The follows header is added once and later pages append below it, which the
                    // load-more offset count relies on.
                    if(!dataList.contains("你关注的人")){
                        dataList.add("你关注的人");
                    }
                    dataList.addAll(baseResponse.getData().getFollows());
                    // The first page finishes the refresh indicator and allows more data again;
                    // a later page finishes the load-more indicator.
                    if(offset == 0){
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else{
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A page with no follows ends paging on load-more. On the first page it only
                    // stops the refresh indicator.
                    if(offset != 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else{
                        refreshLayout.finishRefresh();
                    }
                }
                // One full redraw covers both the contact and the follow additions.
                friendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // The indicators are stopped first so a failed pull does not keep spinning; code
                // 600 then shows DataCallback and every other code the error page.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Searches friends by keyword and replaces dataList with the results under the follows header,
     * or clears it and shows the empty page when there are none. Selections stay in friendMap even
     * when their rows leave the list.
     */
    private void getFriendSearch(String keywords){
        Map<String, Object> map = new HashMap<>();
        map.put("key_words", keywords);
        AppApiService.getInstance().getFriendSearch(map, new NetObserver<BaseResponse<List<FriendBean>>>
                (mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FriendBean>> baseResponse) {
                if (baseResponse.getData().size() > 0) {
                    dataList.clear();
                    dataList.add("你关注的人");
                    dataList.addAll(baseResponse.getData());
                    loadService.showSuccess();
                } else {
                    dataList.clear();
                    loadService.showCallback(EmptyCallback.class);
                }
                friendsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                // Errors are handled exactly as in loadData's observer.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
}
