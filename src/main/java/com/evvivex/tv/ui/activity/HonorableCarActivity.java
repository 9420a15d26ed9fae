/*
 * Shows a paged, two-column grid of items fetched from the server, with an optional looping card
 * banner shown as the grid's header. initView sets up the grid and adapter, and initData triggers
 * the first loadData. The refresh and load-more listeners change page, then call loadData again.
 * onSuccess either replaces or appends the list and drives the refresh layout and the load-service
 * state. fillBannerUI builds the header from the first page's banner entries, and MyAdapter serves
 * those URLs to the pager.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.HonorableCarBean;
import com.evvivex.tv.ui.adapter.HonorableItemAdatper;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.CardTransformer;
import com.evvivex.tv.widget.LoopViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorableCarActivity extends BaseActivity {
    @BindView(R.id.recyclerView_honorable)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_honorable)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;

    /**
     * One-based page number of the most recent request; 1 means a fresh load that replaces the
     * list.
     */
    private int page = 1;
    /**
     * Banner image URLs shared with MyAdapter; it is rebuilt by each fillBannerUI call before the
     * adapter is attached.
     */
    private List<String> imageViews;
    private HonorableItemAdatper itemAdatper;
    /**
     * Horizontal margin for each banner indicator dot, in pixels: one percent of the screen width,
     * truncated.
     */
    private int widthPixels;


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
        // For a 1080-pixel-wide screen this gives 0.01*1080 = 10.8, cast to 10 pixels on each side
        // of every dot.
        widthPixels = (int) (0.01*DimensUtil.getInsatance().getwidthPixels(mthis));
        setUpBackToolbar(getString(R.string.honorable));
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("我的座驾");
        GridLayoutManager manager = new GridLayoutManager(mthis, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20,getResources().getColor(R.color.background_pager_color)));
        itemAdatper = new HonorableItemAdatper();
        mRecyclerView.setAdapter(itemAdatper);
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> parmas = new HashMap<>();
        // The server reads the page number from the "p" key.
        parmas.put("p", page);
        AppApiService.getInstance().getPropsList(parmas, new NetObserver<BaseResponse<HonorableCarBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request's disposable is added to the activity's composite disposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HonorableCarBean> data) {
                // The response body is dereferenced without a null check, so a response with no
                // data fails here.
                HonorableCarBean model = data.getData();
                // The banner is handled only when the response carries one; the list and refresh
                // state are always updated.
                if (model.getBanner() != null){
                    List<HonorableCarBean.BannerBean.ContentsBean> imageBans = model.getBanner().getContents();
                    // The banner is rebuilt only for page 1 with at least one entry; load-more
                    // pages and an empty banner keep whatever header is already shown.
                    if(page==1&&imageBans!=null&&imageBans.size()>0){
                        fillBannerUI(imageBans);
                    }
                }

                    List<HonorableCarBean.ListBean> mDataBean = model.getList();
                    if (mDataBean != null && mDataBean.size() > 0) {
                        // Later pages are appended and end the load-more animation; page 1
                        // replaces the whole list.
                        if (page > 1) {
                            itemAdatper.addData(mDataBean);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            loadService.showSuccess();
                            itemAdatper.setNewData(mDataBean);
                            // Clearing the no-more-data flag on a fresh load lets load-more work
                            // again after an earlier page ran out.
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.finishRefresh();
                        }
                    } else {
                        // An empty first page shows the empty state. An empty later page marks the
                        // end of the data, and page keeps its incremented value.
                        if (page == 1) {
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
            }

            @Override
            public void onError(int code, String msg) {
                // Null-checked because the callback may arrive after the views are gone. Both
                // finish calls are made, since either a refresh or a load-more may be pending.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // The page is rolled back so the next load-more asks for the failed page again.
                // For example, if page 3 fails, page becomes 2, and the next onLoadMore requests
                // 3.
                if (page > 1) {
                    page--;
                }
                switch (code) {
                    // Code 600 shows DataCallback; every other error code shows ErrorCallback.
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }
    private void fillBannerUI(List<HonorableCarBean.BannerBean.ContentsBean> imageBans) {
        // A fresh header view is inflated on each call, with no parent. It is separate from the
        // activity's own layout, activity_honorable_car_main.
        View headerView = LayoutInflater.from(mthis).inflate(R.layout.activity_honorable_car, null);
        // Any earlier header is removed first, so a pull-to-refresh replaces the banner instead of
        // stacking a second one.
        if(itemAdatper.getHeaderLayoutCount()!=0){
            itemAdatper.removeAllHeaderView();
        }
        LoopViewPager cardViewPager =  headerView.findViewById(R.id.banner);
        int screenWidth = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams pager_params = (ConstraintLayout.LayoutParams)cardViewPager.getLayoutParams();
        // 计算比例
        pager_params.width = screenWidth - SizeUtils.dp2px(70);
        pager_params.height = (int) ((screenWidth -  SizeUtils.dp2px(70))*0.5751073f);
        cardViewPager.setLayoutParams(pager_params);
        LinearLayout indictor_ll = headerView.findViewById(R.id.view_ll);

        itemAdatper.addHeaderView(headerView);
        // imageViews is replaced on every call and must be filled before setAdapter, because the
        // adapter reads its size and items. An entry is kept, with its dot, only when its URL is
        // non-empty.
        imageViews = new ArrayList<>();
        // Sized for every entry, but filled only by entries with a URL. Slots for skipped entries
        // are left as trailing nulls.
        ImageView[] mIndictorViews = new ImageView[imageBans.size()];
        for (int i=0;i<imageBans.size();i++) {
            String url = imageBans.get(i).getImage().getCommon();
            if(TextUtils.isEmpty(url)){
                continue;
            }
            imageViews.add(url);
            ImageView imageView = new ImageView(this);
            // The first kept entry gets the selected dot and the rest start unselected, which
            // matches the pager opening on its first page.
            if (imageViews.size() == 1) {
                imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            }else {
                imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
            // The slot index is the kept count, not i, so the dots stay packed at the front even
            // when entries are skipped.
            mIndictorViews[imageViews.size() - 1] = imageView;
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = widthPixels;
            params.rightMargin = widthPixels;
            indictor_ll.addView(imageView, params);
        }
        // Trimmed to the number of kept URLs, so setImageBackground never touches a null slot. For
        // example, four entries with the second empty give three dots.
        ImageView[] indictorViews = Arrays.copyOf(mIndictorViews, imageViews.size());
        cardViewPager.setAdapter(new MyAdapter());
        cardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(indictorViews,position );
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Keeps three pages on each side of the current one alive, so neighbouring cards stay
        // built while the card transformer shows them.
        cardViewPager.setOffscreenPageLimit(3); //设置加载离其较近的几个页面
        cardViewPager.setPageTransformer(true, new CardTransformer()); //设置卡片切换效果
        cardViewPager.autoLoop(true);
    }
    /**
     * Reads the imageViews field at call time, giving one page per kept URL in the same order as
     * the dots.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new ImageView added to the container. The view itself is returned as
            // the page key, which is what isViewFromObject compares by identity.
            ImageView imageView = new ImageView(mthis);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, imageViews.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key returned by instantiateItem is the view, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Marks only the dot at selectItens as selected and resets all others. An index outside the
     * array leaves every dot unselected.
     */
    protected void setImageBackground(ImageView[] mIndictorViews,int selectItens) {
        for (int i = 0; i < mIndictorViews.length; i++) {
            if (i == selectItens) {
                mIndictorViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                mIndictorViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more advances page before requesting, and refresh resets it to 1. Both go through
        // loadData, whose onSuccess branches on page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // The right-hand toolbar text opens MyHonorabbleCarActivity.
        mTvBarRight.setOnClickListener(view -> gotoActivity(MyHonorabbleCarActivity.class));
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_honorable_car_main;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }



}
