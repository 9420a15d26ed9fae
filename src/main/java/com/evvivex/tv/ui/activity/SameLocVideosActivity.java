/*
 * Shows one location as a fixed map centred on a single marker, a header (name, cover photo, visit
 * count, favourite state) and a paged list of the videos recorded there. onCreate binds the views,
 * builds the list adapter over videolist, then initData reads the location_id and locationname
 * extras and starts two independent requests. locationDetail fills the header and only then
 * creates the map at the returned coordinates, while getvideolist appends pages to the shared
 * videolist. Each request's Disposable goes into one CompositeDisposable that onDestroy disposes,
 * and every activity lifecycle callback is forwarded to the MapView.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.custombottomsheetbehavior.BottomSheetBehaviorGoogleMapsLike;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.VideoLocation;
import com.evvivex.tv.ui.adapter.delegate.LocationVideoAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the marker click listener itself so setUpMap can register the activity directly with
 * the map.
 */
public class SameLocVideosActivity extends AppCompatActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerviewlist;
    @BindView(R.id.rv_lookrecord)
    TextView rvLookrecord;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_lookmore)
    TextView tv_lookmore;
    @BindView(R.id.rl_type4address)
    RelativeLayout rl_type4address;
    @BindView(R.id.ll_line2)
    View ll_line2;
    @BindView(R.id.tv_type4address)
    TextView tv_type4address;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    @BindView(R.id.mXCollapsingToolbarLayout)
    XCollapsingToolbarLayout mXCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Not bound by ButterKnife; onCreate looks it up by hand so it can pass the saved state
     * straight to MapView.onCreate.
     */
    MapView mapView;
    /**
     * Stays null until the location detail arrives; init() uses that null check so the map is
     * configured only once.
     */
    private AMap aMap;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    LocationVideoAdapter locationVideoAdapter;
    /**
     * Shared by reference with locationVideoAdapter, so every change here must be followed by a
     * notify call on that adapter.
     */
    private List<VideoInfo> videolist = new ArrayList<>();
    /**
     * Starts at the AppConfig coordinates and is replaced by the fetched location's coordinates
     * before init() draws the marker.
     */
    private LatLng latlng = new LatLng(AppConfig.lat, AppConfig.lng);
    private Marker marker;
    private MarkerOptions markerOption;
    private String location_id = "";
    private String locationname = "";
    private String address1 = "";
    private String address2 = "";
    /**
     * Index of the first video to request; 0 means a fresh first page, and load-more sets it to
     * the number of videos already held.
     */
    private int offset = 0;
    /**
     * Cover image URL from the detail response; when it is non-empty the cover view is shown and a
     * map click no longer opens the full map.
     */
    private String mImageUrl;

    private BottomSheetBehaviorGoogleMapsLike mBehavior;

    private int mHeight = 150;
    private float mOffset = 0f;
    private int mSheetHeight = 120;

    private UiSettings mUiSettings;
    private BusRouteOverlay mCurrentOverlay;
    private CompositeDisposable mDisposables;
    @BindView(R.id.ll_line)
    View llLine;
    @BindView(R.id.uc_zoomiv)
    ImageView uc_zoomiv;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_mapbutton)
    RelativeLayout rlButtom;

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samelocvideos);
        // Binding must come before any init step because initView, initData and initListener all
        // use the bound fields.
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // initView runs before initData so that locationVideoAdapter exists before getvideolist's
        // callback notifies it.
        initView();
        initData();
        initListener();
        initImmersionBar();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    protected void initView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerviewlist.setLayoutManager(layoutManager);
        recyclerviewlist.setHasFixedSize(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerviewlist.setRecycledViewPool(viewPool);
        // Lets up to 50 recycled holders of view type 0 wait in the shared pool instead of the
        // default cap.
        viewPool.setMaxRecycledViews(0, 50);
        // The DelegateAdapter and layout manager must share the same VirtualLayoutManager instance
        // for vlayout to place the sub-adapter's items.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        adapters = new LinkedList<>();

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(getResources().getColor(R.color.transparent));

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setBgColor(getResources().getColor(R.color.transparent));

        // The adapter receives the videolist instance itself, not a copy, so later addAll and
        // clear calls are what it displays.
        locationVideoAdapter = new LocationVideoAdapter(SameLocVideosActivity.this, linearLayoutHelper2, videolist, "location");
        adapters.add(locationVideoAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerviewlist.setAdapter(delegateAdapter);

        // The toolbar title is fully opaque while the collapsing layout shows its scrim and hidden
        // otherwise, so the name shows only once the header has collapsed.
        mXCollapsingToolbarLayout.setOnScrimsListener(isShow -> {
            if (isShow) {
                toolbarTitle.setAlpha(1f);
            } else {
                toolbarTitle.setAlpha(0f);
            }
        });


    }

    /**
     * 根据百分比和初始化色值改变颜色的Alpha值
     *
     * @param mAlpha
     * @param color
     * @return
     */
    public int changeAlpha(int color, float mAlpha) {
        // Keeps the RGB channels and scales only the existing alpha; for 0xFF336699 with mAlpha
        // 0.5 the alpha becomes (int)(255 * 0.5) = 127, giving 0x7F336699.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int curAlpha = (int) (Color.alpha(color) * mAlpha);
        return Color.argb(curAlpha, red, green, blue);
    }

    /**
     * 初始化地图
     */
    private void init() {
        // Guard makes repeated detail responses keep the first map setup instead of rebuilding it.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // Zoom and scroll gestures are off, so the map is a static preview and interaction
            // happens through its click handler.
            mUiSettings.setZoomGesturesEnabled(false);
            mUiSettings.setScrollGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomPosition(1);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */

    private void setUpMap() {
        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(this);
        // Called after the click listener is registered so the marker it adds already routes
        // clicks to onMarkerClick.
        addMarkersToMap();// 往地图上添加marker
        aMap.setOnMapClickListener(latLng -> {
            // Opens the full map only when there is no cover URL; when a cover exists, map clicks
            // do nothing.
            if (TextUtils.isEmpty(mImageUrl)) {
                startMapActivity();
            }
        });
    }

    private void startMapActivity() {
        Intent intent = new Intent(SameLocVideosActivity.this, FullMapActivity.class);
        intent.putExtra("locationname", locationname);
        startActivity(intent);
    }

    private void addMarkersToMap() {
        // Camera targets the current latlng at zoom 18, tilt 30 and bearing 30, and moves
        // instantly rather than animating.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng,
                18, 30, 30));
        changeCamera(cameraUpdate);
        // Clearing before adding keeps exactly one marker on the map even if this method runs
        // again.
        aMap.clear();
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_videolocation)))
                .position(latlng)
                .draggable(true);
        // The marker object is kept so its position can later be animated.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    protected void initData() {
        // Both extras are required; if either is null or empty a toast is shown and the activity
        // finishes before any request is made.
        location_id = getIntent().getStringExtra("location_id");
        locationname = getIntent().getStringExtra("locationname");
        if (TextUtils.isEmpty(location_id) || TextUtils.isEmpty(locationname)) {
            Toasty.info(SameLocVideosActivity.this, "数据不对请重试").show();
            this.finish();
            return;
        }
        tvAddress.setText(locationname);
        toolbarTitle.setText(locationname);
        offset = 0;
        // The two requests run independently, and either may finish first; the list does not
        // depend on the map.
        locationDetail();
        getvideolist();
    }

    protected void initListener() {
        rl_type4address.setOnClickListener(v -> startMapActivity());
        uc_zoomiv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mImageUrl)) {
                Intent intent = new Intent(SameLocVideosActivity.this, ZoomPhotoActivity.class);
                intent.putExtra("imageUrl", mImageUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(SameLocVideosActivity.this, new Pair<View, String>(uc_zoomiv, "22"));
                    ActivityCompat.startActivity(SameLocVideosActivity.this, intent, options.toBundle());
                } else {
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // Pull-to-refresh has an empty body, so only load-more triggers a request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With 30 videos loaded, offset becomes 30 and the next request asks for items 30
                // to 44.
                offset = videolist.size();
                getvideolist();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitcollect();
            }
        });
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SameLocVideosActivity.this.finish();
            }
        });

        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitcollect();
            }
        });
    }

    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        // Pages are 15 items long; the same constant decides in onSuccess whether more data
        // exists.
        map.put("offset", offset);
        map.put("length", 15);
        map.put("location_id", location_id);
        AppApiService.getInstance().videosByLocation(map, new NetObserver<BaseResponse<List<VideoInfo>>>(SameLocVideosActivity.this, false) {


            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                if (listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                    // Only a first page (offset 0) replaces the list; any later page is appended.
                    if (offset == 0) {
                        videolist.clear();
                    }
                    videolist.addAll(listBaseResponse.getData());
                    locationVideoAdapter.notifyDataSetChanged();
                    // A short page ends paging: for example 7 results call
                    // finishLoadMoreWithNoMoreData, while exactly 15 leaves load-more enabled.
                    if (listBaseResponse.getData().size() < 15) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                } else {
                    // An empty or null page leaves the list unchanged and only stops the loading
                    // indicator.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Null-checked because the view can be null when the callback arrives late.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void locationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("location_id", location_id);
        AppApiService.getInstance().locationDetail(map, new NetObserver<BaseResponse<VideoLocation>>(SameLocVideosActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoLocation> locationBaseResponse) {
                if (locationBaseResponse.getData() != null) {
                    // Is_collect == 1 selects the favourited text and icon on both favourite
                    // controls; any other value selects the default state.
                    if (locationBaseResponse.getData().getIs_collect() == 1) {
                        tv_collect.setText("已收藏");
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected, 0, 0, 0);
                        ivCollect.setImageResource(R.drawable.icon_shouchang_selected);
                    } else {
                        tv_collect.setText("收藏");
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default, 0, 0, 0);
                        ivCollect.setImageResource(R.drawable.icon_shouchang_default);
                    }

                    rvLookrecord.setText(locationBaseResponse.getData().getGoto_num());
                    if (locationBaseResponse.getData().getCover() != null) {
                        mImageUrl = locationBaseResponse.getData().getCover();
                        // The cover view is made visible only for a non-empty URL, so an empty
                        // cover leaves it in its layout state and keeps map clicks opening the
                        // full map.
                        if (!TextUtils.isEmpty(mImageUrl)) {
                            uc_zoomiv.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadRectangleWHDefaultCorner(SameLocVideosActivity.this, locationBaseResponse.getData().getCover(), uc_zoomiv);
                        }
                    }
                    // latlng must be updated before init(), because addMarkersToMap reads it for
                    // both the camera and the marker.
                    latlng = new LatLng(locationBaseResponse.getData().getLat(), locationBaseResponse.getData().getLng());
                    // Level "4" shows the extra address row with name and distance; any other
                    // level hides the row, its divider and the distance.
                    if (locationBaseResponse.getData().getLevel().equals("4")) {
                        rl_type4address.setVisibility(View.VISIBLE);
                        ll_line2.setVisibility(View.VISIBLE);
                        tv_type4address.setText(locationBaseResponse.getData().getName());
                        tv_distance.setText(locationBaseResponse.getData().getDistance_str());
                    } else {
                        rl_type4address.setVisibility(View.GONE);
                        tv_distance.setVisibility(View.GONE);
                        ll_line2.setVisibility(View.GONE);
                    }
                    address1 = locationBaseResponse.getData().getName();
                    // Map setup waits for the detail response so the first camera position is the
                    // fetched location rather than the AppConfig default.
                    init();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void submitcollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", location_id);
        map.put("type", "location");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(SameLocVideosActivity.this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> userBaseResponse) {
                // The response status is the favourite state after the toggle: 1 shows the
                // favourited state, anything else the default state.
                if (userBaseResponse.getData().getStatus() == 1) {
                    tv_collect.setText("已收藏");
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected, 0, 0, 0);
                    ivCollect.setImageResource(R.drawable.icon_shouchang_selected);
                } else {
                    tv_collect.setText("收藏");
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default, 0, 0, 0);
                    ivCollect.setImageResource(R.drawable.icon_shouchang_default);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the favourite UI is left as it was.
                Toasty.info(SameLocVideosActivity.this, "提交失败").show();
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView keeps its own rendering state and only pauses, resumes, saves and releases it
        // when these callbacks are forwarded.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Disposing pending requests stops their callbacks from touching views of the destroyed
        // activity.
        cancelCompositeDisposable();
    }

    /**
     * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The start point is the marker's screen position moved 100 pixels up and converted back
        // to map coordinates, so the marker drops from above onto its real spot.
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        // Each run places the marker at t between the start point (t = 0) and the true position (t
        // = 1), then reposts itself 16 ms later until t reaches 1.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over the 1500 ms duration is shaped by BounceInterpolator, so the
                // marker overshoots and settles like a bounce.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        // Returning true marks the click as handled, so the map's default marker click behaviour
        // does not run.
        return true;
    }

    protected void addCompositeDisposable(Disposable d) {
        // Created lazily so the first request creates the container, and again after
        // cancelCompositeDisposable has set it to null.
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(d);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // After dispose a CompositeDisposable disposes anything added later, so setting it to
            // null lets a later add start a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
