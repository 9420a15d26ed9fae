/*
 * Builds the header of the home follow page: a count and a horizontal row of followed users, plus
 * a three-column panel of up to three recommended users. The host supplies data through
 * setFollowLayout and setFollowRecommed. Each call refills the list that one adapter was given at
 * construction and then notifies that adapter. Tapping follow on a recommendation calls the follow
 * API, and the user it sends back takes the tapped slot. updateBody later patches one item's
 * follow state. Live-room taps and the two exchange controls go to listeners that the host sets,
 * and nothing is sent while a listener is null.
 */
package com.evvivex.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.entity.response.RecommendListResponse;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.ui.activity.MyFollowActivity;
import com.evvivex.tv.ui.adapter.MainFollowHeaderAdapter;
import com.evvivex.tv.ui.adapter.MainFollowRecommedAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.widget.SimpleLayout;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:首页关注
 */
public class MainFollowHeaderView extends SimpleLayout implements MainFollowRecommedAdapter.OnFollowClickListener {

    private static final String TAG = "MainFollowHeaderView";
    @BindView(R.id.rlv_videoItem)
    RecyclerView mRvFollow;
    @BindView(R.id.rl_follow_root)
    RelativeLayout mRlFollowRoot;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.default_avatar)
    ImageView mIvDefaultAvatar;
    @BindView(R.id.follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.pk_iv)
    ImageView mPkIv;
    @BindView(R.id.tv_pk)
    TextView mTvPk;
    @BindView(R.id.tv_pk_more)
    TextView mTvPkMore;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.space)
    View mSpace;
    @BindView(R.id.rl_recomment)
    ConstraintLayout mRlRecomment;
    private Context mContext;
    /**
     * Backing list owned by mRecommedAdapter. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps reading the same object.
     */
    private List<RecommendListResponse> mRecommendListResponses;
    /**
     * Backing list owned by mFollowHeaderAdapter, likewise changed only in place. After
     * setFollowLayout runs with a non-null result it holds at least one element.
     */
    private List<MyFollowResponse.ListBean> mFollowResponses;
    private MainFollowHeaderAdapter mFollowHeaderAdapter;
    private MainFollowRecommedAdapter mRecommedAdapter;
    private Disposable mDisposable;
    private onLiveClickListener mOnLiveClickListener;
    private ExchangeClickListener onExchangeClickListener;


    public void setOnExchangeClickListener(ExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public MainFollowHeaderView(Context context) {
        this(context, null);
    }

    public MainFollowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the fields before initData runs, because
     * initData reads every bound view.
     */
    public MainFollowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_header_main_follow, this, true);
        ButterKnife.bind(this, view);
        initData(context);
    }

    private void initData(Context context) {
        // Opens the follow list for the user id stored in the application's properties, passed as
        // the user_id extra.
        mIvDefaultAvatar.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
            Intent intent = new Intent(mContext, MyFollowActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        mRvFollow.setHasFixedSize(true);
        mFollowResponses = new ArrayList<>();
        mFollowHeaderAdapter = new MainFollowHeaderAdapter(mFollowResponses);
        // Followed users scroll in one horizontal row, while recommendations below use a fixed
        // three-column grid.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFollow.setLayoutManager(linearLayoutManager);
        mRvFollow.setAdapter(mFollowHeaderAdapter);
        mRecommendListResponses = new ArrayList<>();
        mRecommedAdapter = new MainFollowRecommedAdapter(mRecommendListResponses, this);
        mRvRecommend.setHasFixedSize(true);
        mRvRecommend.setLayoutManager(new GridLayoutManager(context, 3));
        mRvRecommend.setAdapter(mRecommedAdapter);
        // Forwards the follow adapter's live taps. The listener field is read at click time, so a
        // listener set after construction still receives them.
        mFollowHeaderAdapter.setOnLiveClickListener((position, liveId) -> {
            if (mOnLiveClickListener != null) {
                mOnLiveClickListener.onLiveClickListener(position, liveId);
            }
        });
        // Fills the generic section header for the recommendation panel: it hides the spacer, sets
        // the icon and titles, and shows the right icon.
        mSpace.setVisibility(GONE);
        mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
        mTvPk.setText("推荐关注");
        mTvPkMore.setText("换一换");
        mIvRightIcon.setVisibility(VISIBLE);
        mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
        // Adds a 10 dp left margin to the header icon, converted to pixels for the device density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPkIv.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(context, 10);
        mPkIv.setLayoutParams(layoutParams);
        // The text and the icon make the same call, always passing mIvRightIcon and position 0, so
        // the listener cannot tell which one was tapped.
        mTvPkMore.setOnClickListener(v -> {
            if (onExchangeClickListener != null) {
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon, 0);
            }
        });
        mIvRightIcon.setOnClickListener(v -> {
            if (onExchangeClickListener != null) {
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon, 0);
            }
        });
    }

    //跳转直播间
    public void setOnLiveClickListener(onLiveClickListener listener) {
        this.mOnLiveClickListener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setFollowLayout(MyFollowResponse result) {
        // A null result hides the whole follow block. Otherwise the block is shown with the total
        // count as text.
        if (result != null) {
            mRlFollowRoot.setVisibility(VISIBLE);
            mTvFollowNums.setText(result.getTotals() + "");
            List<MyFollowResponse.ListBean> resultList = result.getList();
            // With no followed users the list gets one bean whose item type is 2, so the adapter
            // draws a single row of that type instead of nothing. For example, totals 0 with an
            // empty list shows "0" and that one row.
            if (resultList == null || resultList.size() == 0) {
                mFollowResponses.clear();
                MyFollowResponse.ListBean bean = new MyFollowResponse.ListBean();
                bean.setItemType(2);
                mFollowResponses.add(bean);
            } else {
                mFollowResponses.clear();
                if (result.getList() != null && result.getList().size() > 0) {
                    mFollowResponses.addAll(result.getList());
                } else {
                    MyFollowResponse.ListBean bean = new MyFollowResponse.ListBean();
                    bean.setItemType(2);
                    mFollowResponses.add(bean);
                }
            }
            // A full refresh is used because the whole list was replaced.
            mFollowHeaderAdapter.notifyDataSetChanged();

        } else {
            mRlFollowRoot.setVisibility(GONE);
        }
    }

    public void setFollowLayoutVisibility(int visibility) {
    }

    public void setFollowRecommed(List<RecommendListResponse> followRecommedResponses) {
        // A null list hides the panel and leaves the current items untouched. An empty list also
        // hides it, but still clears the items below.
        if (followRecommedResponses == null) {
            mRlRecomment.setVisibility(GONE);
            return;
        }
        if (followRecommedResponses.size() == 0) {
            mRlRecomment.setVisibility(GONE);
        } else {
            mRlRecomment.setVisibility(VISIBLE);
        }
        mRecommendListResponses.clear();
        // Only the first three entries are kept, matching the three-column grid; five users, for
        // example, keep items 0, 1 and 2. subList is a view of the caller's list, and addAll
        // copies its references into the owned list.
        if (followRecommedResponses.size() > 3) {
            followRecommedResponses = followRecommedResponses.subList(0, 3);
        }
        mRecommendListResponses.addAll(followRecommedResponses);
        mRecommedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowClickListener(int pos, RecommendListResponse recommendListResponse) {
        // user_id names the tapped recommendation and is_return is sent as 1. On success, the
        // reply's recommend field supplies the user that takes the tapped slot.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", recommendListResponse.getUser_id());
        map.put("is_return", 1);//推荐关注换一换
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the request with the disposable container inherited from SimpleLayout.
                MainFollowHeaderView.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> data) {
                // Only status 1 changes the list. Any other status, or an error, leaves the list
                // as it was.
                if (data.getData().getStatus() == 1) {           //请求成功
                    RecommendListResponse response = data.getData().getRecommend();
                    if (response != null) {
                        List<RecommendListResponse> listResponses = new ArrayList<>();
                        listResponses.add(response);
                        // remove(Object) drops the first element that equals the tapped item. If
                        // that item was at pos, the size afterwards is at least pos, so the insert
                        // below stays in range. Otherwise the insert position is limited to the size.
                        mRecommendListResponses.remove(recommendListResponse);
                        // Example: with [A, B, C], tapping B at pos 1 and receiving D gives [A, D,
                        // C]. If D's user id is empty the result is [A, C], and once the list is
                        // empty the panel is hidden.
                        if (response != null && !TextUtils.isEmpty(response.getUser_id())) {
                            //最后一个关注用户返回对象信息为空
                            mRecommendListResponses.add(Math.min(pos, mRecommendListResponses.size()), response);
                        }
                        if (mRecommendListResponses.size() == 0) {
                            mRlRecomment.setVisibility(GONE);
                        }
                        mRecommedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Sets the follow flag on the first recommendation whose user id equals userId and refreshes
     * only that row, passing the item as payload. TextUtils.equals treats two nulls as equal, and
     * when nothing matches nothing changes.
     */
    public void updateBody(String userId, int isFollow) {
        for (int i = 0; i < mRecommendListResponses.size(); i++) {
            if (TextUtils.equals(userId, mRecommendListResponses.get(i).getUser_id())) {
                RecommendListResponse listResponse = mRecommendListResponses.get(i);
                listResponse.setIs_follow(isFollow);
                mRecommedAdapter.notifyItemChanged(i, listResponse);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the held subscription on detach and nulls it, so a second detach does nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * Receives the list position and live id of a tapped followed user.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, String liveId);
    }

    /**
     * Receives the exchange icon view and a position, which is always 0 from this header.
     */
    public interface ExchangeClickListener {
        void onExchangeClickListener(ImageView iv, int position);
    }
}
