/*
 * Shows the music discovery screen as one vertical list built from three sections: a recommended
 * block, a category block and a list of common music rows. Each section is fed by its own network
 * request. initView builds the layout and the three section adapters over lists held in fields.
 * initData must run after it, because the request callbacks fill those same lists and refresh
 * their adapters. Play flags on nested item adapters are reset, and the shared player released,
 * when the screen is paused or hidden; picking a track posts a music event and closes all
 * activities.
 */
package com.evvivex.tv.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.CategoryListBean;
import com.evvivex.tv.entity.response.MusicMoreResponse;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.RecommendMusicResponse;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.DownLoadFinishCallBack;
import com.evvivex.tv.listener.MusicCallBack;
import com.evvivex.tv.ui.adapter.MusicCategoryAdapter;
import com.evvivex.tv.ui.adapter.MusicCommonAdapter;
import com.evvivex.tv.ui.adapter.MusicRecommendAdapter;
import com.evvivex.tv.ui.adapter.TwoCategoriesAdapter;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for both section adapters: requests to stop playback arrive through
 * callback, and track choices arrive through onDownLoadMusicFinish or onDownLoadFinish.
 */
public class FindMusicFragment extends BaseFragment implements MusicCallBack, MusicRecommendAdapter.onParentClickListener, DownLoadFinishCallBack, IEventBus {
    @BindView(R.id.rlv_discover_music)
    RecyclerView rlvDiscoverMusic;
    @BindView(R.id.refresh_discover_music)
    SmartRefreshLayout refreshDiscoverMusic;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private MusicRecommendAdapter recommendAdapter;
    private MusicCategoryAdapter categoryAdapter;
    private MusicCommonAdapter commonAdapter;
    /**
     * Created in initAdapter and never reassigned; the request callbacks clear and refill them in
     * place, then notify the matching adapter.
     */
    private List<RecommendMusicResponse> musicRecommend;
    private List<CategoryListBean> categoryList;
    private List<MusicMoreResponse> musicItem;
    /**
     * Becomes true only at the end of initView, so setUserVisibleHint skips initUI when it is
     * called before the adapters exist and recommendAdapter is still null.
     */
    private boolean isShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovr_music;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        rlvDiscoverMusic.setLayoutManager(layoutManager);
        // A pool of its own is set on the list; view type 0 keeps at most 3 scrapped views for
        // reuse.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvDiscoverMusic.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The sections are installed before the delegate adapter is attached to the list on the
        // next line.
        initAdapter();
        rlvDiscoverMusic.setAdapter(delegateAdapter);
        isShow = true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The three requests complete independently, so sections can fill in any order, and each
        // one replaces only its own list.
        getRecommendMusic();
        getCategoryList();
        getMusicHome();
    }

    private void initAdapter() {
        musicRecommend = new ArrayList<>();
        categoryList = new ArrayList<>();
        musicItem = new ArrayList<>();
        // Insertion order fixes the on-screen order: recommended first, then categories, then
        // common rows.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        recommendAdapter = new MusicRecommendAdapter(getActivity(), new LinearLayoutHelper(), musicRecommend);
        // A parent click in the recommended block is handled like a finished download:
        // onDownLoadMusicFinish posts the music event and closes all activities.
        recommendAdapter.setOnParentClickListener(this::onDownLoadMusicFinish);
        categoryAdapter = new MusicCategoryAdapter(getActivity(), new LinearLayoutHelper(), categoryList);
        commonAdapter = new MusicCommonAdapter(getActivity(), new LinearLayoutHelper(), musicItem);
        adapters.add(recommendAdapter);
        adapters.add(categoryAdapter);
        adapters.add(commonAdapter);
        delegateAdapter.setAdapters(adapters);
        // Both section adapters report stop-playback requests to callback, but only the common
        // adapter also reports finished downloads, through onDownLoadFinish.
        recommendAdapter.setCallBack(this);
        commonAdapter.setCallBack(this);
        commonAdapter.setOnDownLoadFinishCallBack(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // stop playback once the fragment becomes invisible
        if (isShow && !isVisibleToUser) {
            initUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets play state and releases the player whether or not the fragment is
        // visible.
        initUI();
    }

    /**
     * Clears the playing flag on every item of each nested adapter in both sections, redraws them,
     * then releases the shared player; a null map or a null adapter entry is skipped. Unlike
     * callback, this both resets the display and stops the audio.
     */
    private void initUI() {
        Map<Integer, TwoCategoriesAdapter> cateMap = recommendAdapter.getCateMap();
        if (cateMap != null) {
            for (Integer integer : cateMap.keySet()) {
                TwoCategoriesAdapter adapter = cateMap.get(integer);
                if (adapter != null) {
                    for (MusicRespone respone : adapter.getData()) {
                        respone.setPlay(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        Map<Integer, TwoCategoriesAdapter> cateMap1 = commonAdapter.getCateMap();
        if (cateMap1 != null) {
            for (Integer integer : cateMap1.keySet()) {
                TwoCategoriesAdapter adapter = cateMap1.get(integer);
                if (adapter != null) {
                    for (MusicRespone respone : adapter.getData()) {
                        respone.setPlay(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * Resets play flags in one section only, chosen by eventType: closeRecommend touches the
     * recommended block and closeCommon the common rows. Any other string does nothing, and the
     * player itself is not released here.
     */
    @Override
    public void callback(String eventType) {
        switch (eventType) {
            case "closeRecommend":
                Map<Integer, TwoCategoriesAdapter> cateMap = recommendAdapter.getCateMap();
                if (cateMap != null) {
                    for (Integer integer : cateMap.keySet()) {
                        TwoCategoriesAdapter adapter = cateMap.get(integer);
                        if (adapter != null) {
                            for (MusicRespone respone : adapter.getData()) {
                                respone.setPlay(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            case "closeCommon":
                Map<Integer, TwoCategoriesAdapter> cateMap1 = commonAdapter.getCateMap();
                if (cateMap1 != null) {
                    for (Integer integer : cateMap1.keySet()) {
                        TwoCategoriesAdapter adapter = cateMap1.get(integer);
                        if (adapter != null) {
                            for (MusicRespone respone : adapter.getData()) {
                                respone.setPlay(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void getRecommendMusic() {
        AppApiService.getInstance().recommendMusic(null, new NetObserver<BaseResponse<RecommendMusicResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<RecommendMusicResponse> baseResponse) {
                musicRecommend.clear();
                if (baseResponse.getData().getItem().size() > 0) {
                    // The whole response becomes a single entry, so this section holds at most one
                    // block. For example, a response with 5 items gives a list of size 1, and an
                    // empty item list leaves the section empty.
                    musicRecommend.add(baseResponse.getData());
                }
                recommendAdapter.notifyDataSetChanged();
            }

            // A failed request changes nothing, so whatever recommended data was shown before
            // stays on screen.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // api_v set to v2 is the only request parameter.
        map.put("api_v", "v2");
        AppApiService.getInstance().categoryList(map, new NetObserver<BaseResponse<CategoryListBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> baseResponse) {
                categoryList.clear();
                // The same rule as the recommended block: at most one entry, and none if the item
                // list is empty.
                if (baseResponse.getData().getItem().size() > 0) {
                    categoryList.add(baseResponse.getData());
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getMusicHome() {
        AppApiService.getInstance().musichome(null, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> baseResponse) {
                musicItem.clear();
                if (baseResponse.getData().size() > 0) {
                    // Unlike the other two sections, each returned element becomes its own row, so
                    // 3 elements give 3 rows.
                    musicItem.addAll(baseResponse.getData());
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDownLoadMusicFinish(String name, String url, String id) {
        // MusicEvent takes id, url, name, the reverse of this method's parameter order; afterwards
        // the application is asked to finish all activities.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(id, url, name)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onDownLoadFinish(String name, String url, String id) {
        // Behaves the same as onDownLoadMusicFinish, but is reached from the common rows instead
        // of the recommended block.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(id, url, name)));
        MyApplication.getInstance().finishAllActivity();
    }

    //收藏之后的更新列表封装方法
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only an UpdateMusicCollect whose flag is collect_music triggers a reload; any other
        // event or flag is ignored. Reloading reruns initData, which refetches all three sections.
        if (event == null) return;
        if (event instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "collect_music")) {
                initData();
            }
        }
    }
}
