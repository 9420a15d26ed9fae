/*
 * Singleton over the same "mb.db" file. It manages VideoUpload rows and three keyword-history
 * tables: general search, music search and music-sing search. Each operation builds a new
 * DaoMaster and DaoSession through getWritableDatabase, either directly or via getDaoSession, so
 * no entity cache survives between calls. Keyword inserts rely on the session's entity-class
 * registration. Keyword deletes load whole tables and compare names in memory.
 */
package com.evvivex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.MusicSingSearchHistory;
import com.evvivex.tv.entity.response.MusicSearchHistory;
import com.evvivex.tv.entity.response.SearchHistory;
import com.evvivex.tv.utils.TLog;
import com.evvivex.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 封装dbName/openHelper/单例/getReadableDatabase/getWritableDatabase
 */
public class DbUploadUtil {
    /**
     * volatile for the double-checked locking in getInstance, so other threads never see a partly
     * built instance.
     */
    private static volatile DbUploadUtil db;
    private static final String dbName = "mb.db";
    private Context context = MyApplication.getInstance();
    /**
     * A helper separate from DbDownUtil's, but it points at the same database file name.
     */
    private DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dbName);

    /**
     * The lock is taken only while the instance is still null, and the repeated check stops a
     * second instance from being created.
     */
    public static DbUploadUtil getInstance() {
        if (db == null) {
            synchronized (DbUploadUtil.class) {
                if (db == null) {
                    db = new DbUploadUtil();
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
    public void save(VideoUpload down) {
        //首先创建一个DaoMaster对象，然后创建DaoSession对象，最后创建Dao实例
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        // A fresh session for each call, so the insert is not affected by entities cached earlier.
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao broadCastDao = daoSession.getVideoUploadDao();
        broadCastDao.insert(down);
    }

    //修改一条数据
    public void update(VideoUpload down) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao broadCastDao = daoSession.getVideoUploadDao();
        // Matches by primary key, so the entity must carry the Id of an existing row.
        broadCastDao.update(down);
    }

    //删除一条数据
    public void deleteUploadinfo(VideoUpload down) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        // Removes the row by the entity's key. The session is discarded immediately afterwards.
        daoSession.getVideoUploadDao().delete(down);
    }

    //根据id去查找一条数据
    public VideoUpload queryUploadBy(long id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao broadCastDao = daoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> builder = broadCastDao.queryBuilder();
        // Id is the primary key, so at most one row can match.
        builder.where(VideoUploadDao.Properties.Id.eq(id));
        List<VideoUpload> list = builder.list();
        // Returns null when no row has this id.
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    //根据用户id查找数据
    public List<VideoUpload> queryUploadByUserId(String userId) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao broadCastDao = daoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> builder = broadCastDao.queryBuilder();
        builder.where(VideoUploadDao.Properties.User_id.eq(userId));
        // Within one user's rows, the highest Id comes first.
        builder.orderDesc(VideoUploadDao.Properties.Id);
        List<VideoUpload> list = builder.list();
        // An empty result is returned as a new ArrayList, so callers get a list in both cases.
        if (list.isEmpty()) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    //查找全部的数据
    public List<VideoUpload> queryUploadAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());//传入SQLiteDatabase对象，创建DaoMaster实例
        DaoSession daoSession = daoMaster.newSession();//使用DaoMaster获取DaoSession对象
        VideoUploadDao broadCastDao = daoSession.getVideoUploadDao();//使用DaoSession获取相应的Dao
        //完成“查找全部”功能
        QueryBuilder<VideoUpload> builder = broadCastDao.queryBuilder();
        // Unlike queryDownAll in DbDownUtil, no ordering is applied here.
        List<VideoUpload> list = builder.list();
        return list;
    }

    //获取所有表，一张表对应一个实体
    public DaoSession getDaoSession() {
        //greenDao的调用
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        // Every call opens a new master and session. Two calls therefore do not share identity
        // caches.
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }


    //————————————————————————————————————————————————————————————————————————————————————————————
    //添加一条记录
    public void insertKeyWords(String keyWords) {
        SearchHistory history = new SearchHistory();
        history.setName(keyWords);
        // The generic session insert finds SearchHistoryDao through DaoSession's class
        // registration. Each call adds a row, even for a keyword that is already stored.
        getDaoSession().insert(history);

    }

    //删除所有数据
    public void deleteAll() {
        // The DAO comes from a throwaway session, so every row loaded below is read fresh from the
        // database.
        SearchHistoryDao dao = getDaoSession().getSearchHistoryDao();
        List<SearchHistory> list = dao.loadAll();
        // The rows are loaded only to test whether the table has any. The size and isEmpty tests
        // check the same thing.
        if (list.size() != 0 && !list.isEmpty()) {
            dao.deleteAll();
            // Logged only when rows existed and deleteAll ran.
            TLog.log("ckl", "删除所有成功");
        }
    }

    //    ·根据关键字删除
    public void deleteKeyWords(String keyWords) {
        SearchHistoryDao dao = getDaoSession().getSearchHistoryDao();
        // Every row is loaded, and names are compared in memory.
        List<SearchHistory> list = dao.queryBuilder().list();
        if (list != null && !list.isEmpty()) {
            for (SearchHistory history : list) {
                // TextUtils.equals treats two nulls as equal, so a null keyword matches rows whose
                // name is null. Every matching row is deleted, so duplicates of one keyword are
                // all removed.
                if (TextUtils.equals(keyWords, history.getName())) {
                    dao.delete(history);
                    TLog.log("ckl", "删除关键字为：" + keyWords + "成功");
                }
            }
            // Logged whenever the table is non-empty, even when no row matched the keyword.
            TLog.log("ckl", "删除成功");
        }
    }

    //查询表的全部数据
    public List<SearchHistory> queryHistoryList() {
        // No ordering is applied, so the rows come back in whatever order the query returns.
        return getDaoSession().getSearchHistoryDao().queryBuilder().list();
    }

//--------------------------------------------------------------------------------------------------

    //添加一条记录
    public void insertMusicKeyWords(String keyWords) {
        MusicSearchHistory history = new MusicSearchHistory();
        history.setName(keyWords);
        // Goes to the music search table through MusicSearchHistory's registration. Repeated
        // keywords add repeated rows.
        getDaoSession().insert(history);

    }
    //添加一条唱歌历史记录
    public void insertMusicSingKeyWords(String keyWords) {
        MusicSingSearchHistory history = new MusicSingSearchHistory();
        history.setName(keyWords);
        // Stored in the separate music-sing table, which the music search list does not read.
        getDaoSession().insert(history);

    }

    //删除所有数据
    public void deleteMusicAll() {
        MusicSearchHistoryDao dao = getDaoSession().getMusicSearchHistoryDao();
        List<MusicSearchHistory> list = dao.loadAll();
        // As in deleteAll, the load serves only to check that the table is non-empty before
        // deleting.
        if (list.size() != 0 && !list.isEmpty()) {
            dao.deleteAll();
        }
    }

    //    ·根据关键字删除
    public void deleteMusicKeyWords(String keyWords) {
        MusicSearchHistoryDao dao = getDaoSession().getMusicSearchHistoryDao();
        List<MusicSearchHistory> list = dao.queryBuilder().list();
        if (list != null && !list.isEmpty()) {
            for (MusicSearchHistory history : list) {
                if (TextUtils.equals(keyWords, history.getName())) {
                    // Deletes every music search row whose name equals the keyword. The null case
                    // follows TextUtils.equals.
                    dao.delete(history);
                }
            }
        }
    }
    //    ·根据关键字删除
    public void deleteSingMusicKeyWords(String keyWords) {
        MusicSingSearchHistoryDao dao = getDaoSession().getMusicSingSearchHistoryDao();
        List<MusicSingSearchHistory> list = dao.queryBuilder().list();
        if (list != null && !list.isEmpty()) {
            for (MusicSingSearchHistory history : list) {
                if (TextUtils.equals(keyWords, history.getName())) {
                    // Affects only the music-sing table. The music search table is left untouched.
                    dao.delete(history);
                }
            }
        }
    }

    //查询表的全部数据
    public List<MusicSearchHistory> queryMusicHistoryList() {
        // Reads the music search table without ordering.
        return getDaoSession().getMusicSearchHistoryDao().queryBuilder().list();
    }
    //查询表的全部数据
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        // Reads only the music-sing table, without ordering.
        return getDaoSession().getMusicSingSearchHistoryDao().queryBuilder().list();
    }
}
