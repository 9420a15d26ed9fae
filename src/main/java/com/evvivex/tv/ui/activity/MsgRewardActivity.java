/*
 * Shows a paged list of rewards the user has received and lets the user reply to one entry.
 * Pull-to-refresh sets the offset to 0 and load-more sets it to the current list size. loadData
 * then either replaces or appends rows and drives the refresh layout and the load-state
 * placeholders. Tapping a row's reply button stores that row's position and id in fields and opens
 * the reply bar with the keyboard. The send button posts the text and, on success, updates that
 * row in place, and touching the list hides the reply bar.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.RewardMineBean;
import com.evvivex.tv.ui.adapter.MsgRewardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：打赏我的
 */
public class MsgRewardActivity extends BaseActivity {

    /**
     * Views found by id when the layout is bound; the list, refresh layout, input, reply bar and
     * send button must all exist in activity_msg_reward.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    private MsgRewardAdapter msgRewardAdapter;
    /**
     * Backing list shared with the adapter; loadData changes it in place and then notifies the
     * adapter, so it must not be replaced after initView.
     */
    private List<RewardMineBean> data;
    @BindView(R.id.text_reply_btn)
    TextView textReplyBtn;
    /**
     * Row chosen for replying: set when a reply button is tapped and read when the reply is sent;
     * mPosition is -1 until then.
     */
    private String msgId = "";
    private String giftId = "";
    private int mPosition = -1;
    /**
     * Paging offset sent with each request: 0 for a first page or refresh, otherwise the number of
     * rows already loaded, e.g. 20 after one page of 20 rows.
     */
    private int offset = 0;

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) makes the immersion bar adjust the layout for the soft keyboard so
        // the reply bar is not hidden under it.
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("打赏我的");
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgRewardAdapter = new MsgRewardAdapter(data);
        recyclerView.setAdapter(msgRewardAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

        });

        // Child clicks are routed by view id: avatar or name opens the sender's home page, the
        // cover opens the video, and the reply button prepares an inline reply.
        msgRewardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RewardMineBean bean = msgRewardAdapter.getItem(position);
            Intent intent;
            switch (view.getId()) {
                case R.id.avatar:
                case R.id.tv_name:
                    intent = new Intent(MsgRewardActivity.this, HomePageActivity.class);
                    intent.putExtra("user_id", bean.getSend_uid());
                    startActivity(intent);
                    break;
                case R.id.video_cover:
                    intent = new Intent(MsgRewardActivity.this, VideoDetailActivity.class);
                    // The video id is joined with "" so it is passed as a String extra.
                    intent.putExtra("video_id", bean.getVideo_id()+"");
                    startActivity(intent);
                    break;
                case R.id.btn_reply:
                    // The position and ids are saved because the send button sits outside the list
                    // and reaches the row only through these fields.
                    mPosition = position;
                    msgId = bean.getId();
                    giftId = bean.getGift_id();
                    llReply.setVisibility(View.VISIBLE);
                    // Both focus flags are set before requestFocus so the input can take focus and
                    // the keyboard opens on it.
                    editTextContent.setFocusable(true);
                    editTextContent.setFocusableInTouchMode(true);
                    editTextContent.requestFocus();
                    KeyboardUtils.showSoftInput(MsgRewardActivity.this);
                    break;
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On every finger lift over the list the reply bar is hidden, and the keyboard is
                // hidden only if the bar was on screen; returning false leaves scrolling and item
                // clicks working.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if(llReply.isShown()){
                        KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    }
                    llReply.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load runs with offset still 0, so its result replaces the list.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // cat_type "reward" asks the list endpoint for reward entries.
        map.put("cat_type","reward");
        AppApiService.getInstance().getRewardMineList(map, new NetObserver<BaseResponse<List<RewardMineBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardMineBean>> response) {
                // A non-empty page with offset 0 clears the list, ends the refresh and shows the
                // content; a later page only ends the load-more. Either way the rows are appended
                // and no-more-data is reset so load-more stays possible. An empty first page shows
                // the empty placeholder, and an empty later page marks the end of data.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    refreshLayout.setNoMoreData(false);
                    msgRewardAdapter.notifyDataSetChanged();
                } else { //如果首次为空，则显示占位图
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failed request may have come from either
                // gesture; the null checks cover views already unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 shows the DataCallback state; every other code shows the error
                // state.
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

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    /**
     * Sends the typed reply; empty text only shows a toast and sends nothing.
     */
    @OnClick(R.id.text_reply_btn)
    public void onViewClicked() {
        String content = editTextContent.getText().toString();
        if(!TextUtils.isEmpty(content)){
            getRewardReplyMsg(content);
        }else {
            ToastUtils.showShort("回复内容为空！");
        }
    }

    /**
     * //DESC:   回复我收到的打赏
     */
    private void getRewardReplyMsg(String content) {
        // The request carries type reward_gift, the saved message id and the reply text.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("type", "reward_gift");
        mMap.put("id", msgId);
        mMap.put("content", content);
        AppApiService.getInstance().getRewardReplyMsg(mMap, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Updates the saved row in place: stores the reply text, sets status "2" and
                // refreshes only that row, then clears the input and closes the bar and keyboard.
                // The bound check skips all of this if the list now has no row at the saved
                // position.
                if(mPosition < msgRewardAdapter.getData().size()){
                    RewardMineBean item = msgRewardAdapter.getItem(mPosition);
                    item.setReply_msg(content);
                    item.setMsg_status("2");
                    msgRewardAdapter.notifyItemChanged(mPosition);
                    editTextContent.setText("");
                    KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    llReply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the server message is shown; the text and reply bar stay so the
                // user can send again.
                ToastUtils.showShort(msg);
            }
        });
    }
}
