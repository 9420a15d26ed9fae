/*
 * A process-wide singleton that wraps a greenDAO DAO for keyword rows stored in the database file
 * "sing_search.db". init(Context) must run first: it opens the database and stores the DAO, and
 * every other method throws NullPointerException until it has run. Keywords are appended as new
 * rows. Reads return all rows, and deletion by name scans every row in memory.
 */
package com.evvivex.tv.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evvivex.db.DaoMaster;
import com.evvivex.db.DaoSession;
import com.evvivex.db.MusicSingSearchHistoryDao;
import com.evvivex.tv.entity.MusicSingSearchHistory;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @描述: K歌搜索历史记录DAO,删除使用deleteAll()方法，
 * insert使用insert()方法
 */
public final class MusicSingSearch {

    /**
     * Written only by init and null before that, which is why each public method starts with the
     * same null check.
     */
    private MusicSingSearchHistoryDao mSearchHistoryDao;

    private MusicSingSearch() {


    }

    /**
     * The holder class is initialised by the JVM only on the first getInstance call. Class
     * initialisation runs once, so the instance is created lazily and exactly once, even with
     * concurrent callers.
     */
    public static MusicSingSearch getInstance() {
        return MusicSingSearch.Holder.INSTANCE;
    }

    private static class Holder {
        private static final MusicSingSearch INSTANCE = new MusicSingSearch();
    }

    /**
     * 初始化K歌搜索历史DAO
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // The application context keeps the helper from holding on to an Activity. greenDAO's
        // DevOpenHelper drops and recreates all tables on a schema version upgrade, so stored
        // history is lost then. Calling init again builds a new helper and session and replaces
        // the DAO.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(),
                "sing_search.db");
        //获取可写数据库
        Database db = helper.getWritableDb();
        //获取数据库对象
        DaoSession daoSession = new DaoMaster(db).newSession();
        mSearchHistoryDao = daoSession.getMusicSingSearchHistoryDao();
    }

    /**
     * 获取K歌搜索历史DAO
     *
     * @return MusicSingSearchHistoryDao
     */
    public MusicSingSearchHistoryDao getSearchHistoryDao() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 VideoWatchDao，调用 init(Context context)");
        }
        return mSearchHistoryDao;
    }

    /**
     * 查询搜索历史
     */
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        QueryBuilder<MusicSingSearchHistory> queryBuilder =
                mSearchHistoryDao.queryBuilder();
        // The builder has no conditions and no ordering, so this returns every row, in whatever
        // order the database yields them.
        return queryBuilder.list();
    }

    /**
     * 插入关键字
     */
    public void insertMusicSingKeyWords(String name) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        MusicSingSearchHistory musicSingSearchHistory = new MusicSingSearchHistory();
        musicSingSearchHistory.setName(name);
        // There is no duplicate check, so inserting the same name twice stores two rows.
        mSearchHistoryDao.insert(musicSingSearchHistory);
    }

    /**
     * 删除关键字
     */
    public void deleteSingMusicKeyWords(String name) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        QueryBuilder<MusicSingSearchHistory> queryBuilder =
                mSearchHistoryDao.queryBuilder();
        // All rows are loaded and compared in Java rather than filtered in the query. Every
        // matching row is deleted, not just the first one.
        List<MusicSingSearchHistory> list = queryBuilder
                .list();

        if (list != null && !list.isEmpty()) {
            for(MusicSingSearchHistory musicSingSearchHistory : list) {
                // TextUtils.equals treats two nulls as equal, so passing null deletes rows whose
                // name is null.
                if(TextUtils.equals(name, musicSingSearchHistory.getName())) {
                    mSearchHistoryDao.delete(musicSingSearchHistory);
                }
            }
        }
    }

    /**
     * 清除搜索历史
     */
    public void deleteMusicAll() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        List<MusicSingSearchHistory> list = mSearchHistoryDao.loadAll();
        // Exits early when the table is empty, so deleteAll runs only if at least one row exists.
        if(list.size() == 0) return;
        mSearchHistoryDao.deleteAll();
    }

}
