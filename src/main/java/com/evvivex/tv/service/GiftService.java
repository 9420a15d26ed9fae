/*
 * Keeps a local database of gift resources in step with the server list and downloads their files
 * in the background. onStartCommand fetches the list. dealWith then inserts new ids, deletes rows
 * the server no longer lists, and starts or restarts a download for each row whose status is not
 * 2. onAllTaskEnd repeats that download pass each time all tasks end, so downloads keep restarting
 * while any row is not at status 2. The AppConfig flags "isBigGiftDownFinish" and
 * "isBigGiftDownSuccess" record the finished state, and an "allDownloadFinish" EventBus event
 * announces it.
 */
package com.evvivex.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.evvivex.db.GiftResources;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.entity.response.GiftResourcesBean;
import com.evvivex.tv.listener.ListDownloadListener;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftService extends Service implements XExecutor.OnAllTaskEndListener, XExecutor.OnTaskEndListener {
    private GiftResourcesManager manager;
    private OkDownload okDownload;
    private String ver = "";

    private int downCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = GiftResourcesManager.getInstance();
        okDownload = OkDownload.getInstance();
        // Files go into an "ungift" folder under the app's inner file path and are named by gift
        // id.
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(2);
        // This listener is what triggers the retry pass in onAllTaskEnd.
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command fetches the list again and redoes the whole sync.
        loadGift();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取礼物资源
     */
    private void loadGift() {
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean mData) {
                // Resets the finish flag to "0" before syncing. It is set back to "1" only when no
                // row is left to download.
                AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownFinish", "0");
                dealWith(mData.getData());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 处理相关下载
     */
    private void dealWith(List<GiftResourcesBean.DataBean> data) {
        List<GiftResources> resources = new ArrayList<>();
        for (final GiftResourcesBean.DataBean bean : data) {
            // New rows start with status 0 and a null key.
            GiftResources object = new GiftResources(null, bean.getId(), bean.getFile(), bean.getSize(), 0);
            resources.add(object);
            // Only ids not yet stored are inserted, so existing rows keep their stored status.
            if (manager.unique(this, bean.getId()) == null) {
                manager.addGiftResources(this, object);
            }
        }
        // Deletes stored rows whose gift id the server no longer lists. For example, stored
        // {a,b,c} and server {a,c} deletes b.
        List<GiftResources> list = manager.queryGiftResourcesAll(this);
        for (GiftResources item : list) {
            boolean isContainer = false;
            String gift_id = item.getGift_id();
            for (GiftResources rItem : resources) {
                if (rItem.getGift_id().equals(gift_id)) {
                    isContainer = true;
                    break;
                }
            }
            if (!isContainer) {
                manager.deleteGiftResources(this, item);
            }
        }
        boolean hasDown = false;
        // Queries again so the pass sees the rows after the inserts and deletes.
        List<GiftResources> mList = manager.queryGiftResourcesAll(this);
        for (GiftResources bean : mList) {
            if (bean.getStatus() != 2) {
                hasDown = true;
                final String url = bean.getFile();
                // Tasks are keyed by URL, so an existing task is restarted instead of being
                // created twice.
                if (okDownload.hasTask(url)) {
                    okDownload.getTask(url).restart();
                } else {
                    // Creates a task tagged with the URL, names the file after the gift id, saves
                    // the task and registers a list listener for that URL.
                    OkDownload.request(url, OkGo.get(url)).fileName(bean.getGift_id()).save().register(new ListDownloadListener(this, url)).start();
                }
            }
        }
        // With nothing left to download, both flags become "1". Unlike onAllTaskEnd, this path
        // posts no event.
        if (!hasDown) {
            AppConfig.getAppConfig().set(this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(this, "isBigGiftDownSuccess", "1");
        }
    }

    @Override
    public void onTaskEnd(Runnable runnable) {

    }

    @Override
    public void onAllTaskEnd() {
        System.out.println("=====================>礼物再次下载下载完");
        boolean hasDown = false;
        List<GiftResources> list = manager.queryGiftResourcesAll(this);
        for (GiftResources bean : list) {
            // Status 2 means downloaded, so any other status sends the file to download again.
            if (bean.getStatus() != 2) {//2：下载完成
                hasDown = true;
                final String url = bean.getFile();
                if (okDownload.hasTask(url)) {
                    okDownload.getTask(url).restart();
                } else {
                    OkDownload.request(url, OkGo.get(url)).fileName(bean.getGift_id()).save().register(new ListDownloadListener(this, url)).start();
                }
            }
        }
        if (!hasDown) {
            AppConfig.getAppConfig().set(this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(this, "isBigGiftDownSuccess", "1");
            EventBus.getDefault().post(new MessageEvent("allDownloadFinish"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        okDownload.removeOnAllTaskEndListener(this);
        // Unregisters the listener held under each task's own tag. The tasks themselves stay in
        // the task map.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) task.unRegister(task.progress.tag);
        cancelCompositeDisposable();
    }

    /* <--------------------------------------RxJava基本使用 ------------------------------------------------> */

    //用于管理RxJava
    private CompositeDisposable mDisposables;

    /**
     * 添加观察者
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // The composite is created on first use and again after each cancel.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 移除所有观察者
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposes all tracked requests, then drops the composite. A disposed composite would
            // dispose anything added to it at once, so the next add gets a fresh one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
