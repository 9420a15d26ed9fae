/*
 * Base class for support-library Fragments. It inflates the layout once and reuses that view when
 * the fragment's view is recreated, binds ButterKnife, and can set up an immersive status bar and
 * LoadSir state pages. It runs a one-shot lazy data load that needs both a finished view and a
 * visible hint. onCreate reads the arguments and registers on EventBus if the subclass implements
 * IEventBus. onCreateView calls initView, initEvent and initClickListener in that order. onDestroy
 * releases the dialog, the RxJava subscriptions, the ButterKnife binding, EventBus and
 * ImmersionBar.
 */
package com.evvivex.tv.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evvivex.tv.R;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.DataSlideCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.EmptySlideCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.ErrorSlideCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.utils.InputMethodUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.view.SweetAlertDialog;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Host activity, set in onAttach and used as the Context for intents and the dialog; null
     * before attach.
     */
    public Context mthis;
    protected LoadService loadService;
    protected ViewGroup mView;
    protected final int REQUEST_MESSAGE_CODE = 0x1;
    protected Unbinder bind;
    protected ImmersionBar mImmersionBar;

    // SweetAlertDialog
    private SweetAlertDialog progressDialog;

    // CompositeDisposable
    private CompositeDisposable mDisposables;


    /**
     * isCanLoadData calls initData only while both flags are true. isVisible is set only by
     * setUserVisibleHint, so a fragment that never receives a true hint never calls initData.
     */
    private boolean isInitView = false;
    private boolean isVisible = false;

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化不变的UI
     */
    protected abstract void initView();

    /**
     * 初始化事件
     * 通知，接口回调等处理
     */
    protected void initEvent() {
    }

    /**
     * 绑定点击事件
     */
    protected void initClickListener() {
    }

    /**
     * 懒加载
     */
    protected void initData() {

    }

    /**
     * 是否使用沉浸式,默认否，子类重写
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 加载页，默认不使用。子类重写
     */
    protected boolean isInitLoadService() {
        return false;
    }

    /**
     * 重新加载数据
     */
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is used rather than the context parameter, so mthis is always the host
        // activity.
        mthis = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.log("fragment", "Fragment--->" + this.getClass().getSimpleName());
        // The managerArguments hook is skipped when the fragment has no arguments.
        if (getArguments() != null) {
            managerArguments(getArguments());
        }
        // Registration depends on the same IEventBus check that onDestroy uses to unregister, so
        // the two stay paired.
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView outlives onDestroyView, so on recreation it is detached from its old parent (a
        // View can have only one parent) and no init hooks run again.
        if (null != mView) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = getCreateView(inflater, container);
            // Binding happens before initView so that views bound by ButterKnife are ready inside
            // it.
            bind = ButterKnife.bind(this, mView);

            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }

            // UI
            initView();

            // 初始化事件，
            initEvent();

            // 点击事件
            initClickListener();


            // 是否需要使用加载页功能
            if (isInitLoadService()) {
                // The LoadSir wrapper replaces mView, so later reuse detaches the wrapper.
                // loadService() already sets isInitView and calls isCanLoadData, which is why this
                // branch returns early.
                mView = loadService(mView).getLoadLayout();
                return mView;
            }

            // 初始化完成
            isInitView = true;
            // 数据
            isCanLoadData();
        }

        return mView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A false hint only clears isVisible and never cancels a load that has started.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 读取数据
     */
    protected void isCanLoadData() {
        // 初始化完成并且处于显示状态，加载数据，否则不加载
        if (isInitView && isVisible) {

            // The order of calls does not matter: with a ViewPager the hint may arrive before or
            // after onCreateView, and whichever comes second triggers this call.
            initData();

            // 数据只加载一次
            isInitView = false;
            // isInitView stays false afterwards, so later visibility changes never call initData
            // again for this instance.
            isVisible = false;
        }
    }


    private LoadService loadService(ViewGroup view) {

        // Registers seven state pages with loading as the default. The reload listener reads the
        // loadService field, which is assigned when this expression returns, before any reload
        // click can happen.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new EmptySlideCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new ErrorSlideCallback())
                .addCallback(new DataCallback())
                .addCallback(new DataSlideCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(view, (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                });


        // 空数据处理，
        loadService.setCallBack(EmptySlideCallback.class, (context, view1) -> {
            LinearLayout retryBt = view1.findViewById(R.id.retry_bt);
            retryBt.setOnClickListener(v -> {
                // 点击重试
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });

        // 显示数据
        loadService.setCallBack(DataSlideCallback.class, (context, view1) -> {
            // The data and error pages use the ll_empty layout as their retry target instead of
            // retry_bt.
            LinearLayout retryBt = view1.findViewById(R.id.ll_empty);
            retryBt.setOnClickListener(v -> {
                // 点击重试
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });

        // 填充错误页面
        loadService.setCallBack(ErrorSlideCallback.class, (context, view1) -> {
            LinearLayout retryBt = view1.findViewById(R.id.ll_empty);
            retryBt.setOnClickListener(v -> {
                // 点击重试
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        // 初始化完成
        isInitView = true;
        // 数据
        isCanLoadData();

        return loadService;
    }


    /**
     * 沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // keyboardEnable lets the immersive layout adjust when the soft keyboard opens.
        mImmersionBar.keyboardEnable(true)//软键盘监听
                .navigationBarWithKitkatEnable(false)
                .init();
    }


    /**
     * 设置 Title
     */
    public void setUpBackToolbar(String title) {
        // Call this after onCreateView. mView must contain views with the ids toolbar and
        // title_txt, and the host must be an AppCompatActivity, or the cast fails.
        Toolbar toolbarTb = (Toolbar) ButterKnife.findById(mView, R.id.toolbar);
        TextView titleTxt = (TextView) ButterKnife.findById(mView, R.id.title_txt);
        //设置toolbar为actionBar支持
        //注意要在Activity中设置使用
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarTb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A null or empty title leaves the layout's existing text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }


    /**
     * onCreateView
     */
    private ViewGroup getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the container only supplies layout params; the
        // FragmentManager attaches the view itself.
        return (ViewGroup) inflater.inflate(getLayoutId(), container, false);
    }


    /**
     * arguments 帮助类
     */
    protected void managerArguments(Bundle arguments) {
    }


    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, false, null);
    }

    public void gotoActivity(Class<?> clazz, boolean finish) {
        gotoActivity(clazz, finish, null);
    }


    public void gotoActivity(Class<?> clazz, boolean finish, Bundle bundle) {
        Intent intent = new Intent(mthis, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish closes the host activity after the new one has been started.
        if (finish) {
            getActivity().finish();
        }
    }

    /**
     * 跳转Activity并设置返回数据
     */
    protected void gotoActivityForResult(Class<?> clazz, boolean finish, Bundle bundle) {
        Intent intent = new Intent(mthis, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code is fixed at 1220, so onActivityResult cannot tell apart results from
        // different targets started this way.
        startActivityForResult(intent, 1220);
        if (finish) {
            getActivity().finish();
        }
    }


    /**
     * 跳转带参数
     */
    public void gotoActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(mthis, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses.
        InputMethodUtils.closeSoftKeyboard(getActivity());
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed first so it is not left showing over a host that is being
        // destroyed.
        dismissDialog();
        super.onDestroy();
        cancelCompositeDisposable();
        if (bind != null) {
            bind.unbind();
        }
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }

        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


    /**
     * Dialog
     */
    protected SweetAlertDialog showDialog(String content, boolean isCancelable) {
        // One dialog instance is reused, and each call updates its title and cancelable flags
        // before showing it.
        if (progressDialog == null) progressDialog = new SweetAlertDialog(mthis);
        progressDialog.setTitleText(content);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setCanceledOnTouchOutside(isCancelable);
        progressDialog.show();
        return progressDialog;
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                // Nulling the field makes the next showDialog build a new dialog. If dismiss
                // throws, the old instance is kept.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void addCompositeDisposable(Disposable disposable) {
        // The composite is created lazily on the first subscription added.
        if (null == mDisposables) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }


    /**
     * 取消注册 Disposable
     */
    protected void cancelCompositeDisposable() {
        if (null != mDisposables) {
            // Disposing ends every tracked subscription. Nulling the field means a later
            // addCompositeDisposable starts a new composite.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

}
