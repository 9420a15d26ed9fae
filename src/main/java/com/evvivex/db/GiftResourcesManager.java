package com.evvivex.db;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Keeps the gift packs to download in the GIFT_RESOURCES table of mb.db, the file DbUploadUtil and
 * DbDownUtil use. Each call works through a fresh session, as those helpers do.
 */
public class GiftResourcesManager {
    private static final String dbName = "mb.db";
    /**
     * Status of a pack whose file is downloaded and unpacked.
     */
    private static final int STATUS_FINISHED = 2;
    private static GiftResourcesManager manager;
    private DaoMaster.DevOpenHelper openHelper;

    public static GiftResourcesManager getInstance() {
        if (manager == null) {
            synchronized (GiftResourcesManager.class) {
                if (manager == null) {
                    manager = new GiftResourcesManager();
                }
            }
        }
        return manager;
    }

    private synchronized GiftResourcesDao getDao(Context context) {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName);
        }
        return new DaoMaster(openHelper.getWritableDatabase()).newSession().getGiftResourcesDao();
    }

    //添加一条数据
    public void addGiftResources(Context context, GiftResources resources) {
        getDao(context).insert(resources);
    }

    //修改一条数据
    public void updateGiftResources(Context context, GiftResources resources) {
        getDao(context).update(resources);
    }

    //删除一条数据
    public void deleteGiftResources(Context context, GiftResources resources) {
        getDao(context).delete(resources);
    }

    //查找全部的数据
    public List<GiftResources> queryGiftResourcesAll(Context context) {
        return getDao(context).queryBuilder().list();
    }

    //查找已下载完成的数据
    public List<GiftResources> queryGiftResourcesFinish(Context context) {
        return getDao(context).queryBuilder().where(GiftResourcesDao.Properties.Status.eq(STATUS_FINISHED)).list();
    }

    //根据礼物id查找一条数据，没有时返回null
    public GiftResources unique(Context context, String giftId) {
        QueryBuilder<GiftResources> builder = getDao(context).queryBuilder();
        List<GiftResources> list = builder.where(GiftResourcesDao.Properties.Gift_id.eq(giftId)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
