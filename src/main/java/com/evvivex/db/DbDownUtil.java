/*
 * Singleton that manages VideoDown rows in the "mb.db" database. Every public method builds a
 * fresh DaoMaster and DaoSession over the writable database. No identity cache therefore lives
 * longer than a single call, and each read reflects what the database currently holds. Lookups by
 * video id return the first match or null. Listing all rows returns them newest first by primary
 * key.
 */
package com.evvivex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evvivex.tv.application.MyApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 封装dbName/openHelper/单例/getReadableDatabase/getWritableDatabase
 */
public class DbDownUtil {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DbDownUtil db;
    /**
     * DbUploadUtil uses the same file name, so both classes read and write the same database
     * through separate open helpers.
     */
    private static final String dbName = "mb.db";
    private Context context = MyApplication.getInstance();
    /**
     * Created as soon as the singleton is built. The null checks in the database getters therefore
     * only create a helper if this field is later cleared.
     */
    private DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dbName);

    /**
     * The first null check skips the lock once the instance exists. The second check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static DbDownUtil getInstance() {
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
                }
            }
        }
        return db;
    }

    //创建SQLiteDatabase对象
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        //返回SQLiteDatabase对象
        return openHelper.getReadableDatabase();
    }

    //创建SQLiteDatabase对象
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        //返回SQLiteDatabase对象
        return openHelper.getWritableDatabase();
    }

    //添加一条数据
    public void save(VideoDown down) {
        //首先创建一个DaoMaster对象，然后创建DaoSession对象，最后创建Dao实例
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        // The session is thrown away after one insert, so nothing it caches outlives this call.
        DaoSession daoSession = daoMaster.newSession();
        VideoDownDao broadCastDao = daoSession.getVideoDownDao();
        // Adds a new row. Any failure raised by the insert is not caught here and reaches the
        // caller.
        broadCastDao.insert(down);
    }

    //修改一条数据
    public void update(VideoDown down) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoDownDao broadCastDao = daoSession.getVideoDownDao();
        // Matches the row by the entity's primary key.
        broadCastDao.update(down);
    }


    //删除一条数据
    public void deleteDowninfo(VideoDown down) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getVideoDownDao().delete(down);
    }

    //根据视频id去查找一条数据
    public VideoDown queryDownBy(String id) {
        // Reads go through the writable database as well, so the helper is opened in the same mode
        // as for writes.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoDownDao broadCastDao = daoSession.getVideoDownDao();
        QueryBuilder<VideoDown> builder = broadCastDao.queryBuilder();
        builder.where(VideoDownDao.Properties.Video_id.eq(id));
        List<VideoDown> list = builder.list();
        // With no match the result is null. If several rows share the video id, only the first one
        // returned is used.
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }


    //查找全部的数据
    public List<VideoDown> queryDownAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());//传入SQLiteDatabase对象，创建DaoMaster实例
        DaoSession daoSession = daoMaster.newSession();//使用DaoMaster获取DaoSession对象
        VideoDownDao broadCastDao = daoSession.getVideoDownDao();//使用DaoSession获取相应的Dao
        //完成“查找全部”功能
        QueryBuilder<VideoDown> builder = broadCastDao.queryBuilder();
        // Descending Id puts the most recently inserted rows first. For example, ids 1, 2 and 3
        // come back as 3, 2, 1.
        builder.orderDesc(VideoDownDao.Properties.Id);
        List<VideoDown> list = builder.list();
        return list;
    }

}
