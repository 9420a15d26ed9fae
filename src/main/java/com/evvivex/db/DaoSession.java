/*
 * Holds one DAO per entity for a single session. Each DAO's config is cloned from the master's
 * shared map and given its own identity scope, so entities cached in one session stay invisible to
 * others. Each DAO is registered against its entity class. The inherited generic calls, such as
 * insert(entity), then find the right DAO from the object's class. clear() empties every scope, so
 * later loads read from the database again.
 */
package com.evvivex.db;

import com.evvivex.tv.entity.MusicSingSearchHistory;
import com.evvivex.tv.entity.VideoWatch;
import com.evvivex.tv.entity.response.MusicSearchHistory;
import com.evvivex.tv.entity.response.SearchHistory;
import com.evvivex.videoupload.uploadmodule.VideoUpload;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Their identity caches belong to this session
     * alone.
     */
    private final DaoConfig giftResourcesDaoConfig;
    private final DaoConfig videoDownDaoConfig;
    private final DaoConfig musicSearchHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig musicSingSearchHistoryDaoConfig;
    private final DaoConfig videoWatchDaoConfig;
    private final DaoConfig videoUploadDaoConfig;

    /**
     * The DAOs are built once in the constructor and returned as the same instances by the
     * getters.
     */
    private final GiftResourcesDao giftResourcesDao;
    private final VideoDownDao videoDownDao;
    private final MusicSearchHistoryDao musicSearchHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final MusicSingSearchHistoryDao musicSingSearchHistoryDao;
    private final VideoWatchDao videoWatchDao;
    private final VideoUploadDao videoUploadDao;

    /**
     * daoConfigMap must hold a config for all seven DAO classes, as DaoMaster's constructor
     * registers them. A missing entry fails on the clone call.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below from being attached to the master's shared
        // config, which other sessions clone as well.
        giftResourcesDaoConfig = daoConfigMap.get(GiftResourcesDao.class).clone();
        // The type decides caching. With IdentityScopeType.Session, loading the same key twice in
        // this session returns the same object. With None, nothing is cached.
        giftResourcesDaoConfig.initIdentityScope(type);

        videoDownDaoConfig = daoConfigMap.get(VideoDownDao.class).clone();
        videoDownDaoConfig.initIdentityScope(type);

        musicSearchHistoryDaoConfig = daoConfigMap.get(MusicSearchHistoryDao.class).clone();
        musicSearchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        musicSingSearchHistoryDaoConfig = daoConfigMap.get(MusicSingSearchHistoryDao.class).clone();
        musicSingSearchHistoryDaoConfig.initIdentityScope(type);

        videoWatchDaoConfig = daoConfigMap.get(VideoWatchDao.class).clone();
        videoWatchDaoConfig.initIdentityScope(type);

        videoUploadDaoConfig = daoConfigMap.get(VideoUploadDao.class).clone();
        videoUploadDaoConfig.initIdentityScope(type);

        // Every DAO holds a reference back to this session, and each works over its own cloned
        // config.
        giftResourcesDao = new GiftResourcesDao(giftResourcesDaoConfig, this);
        videoDownDao = new VideoDownDao(videoDownDaoConfig, this);
        musicSearchHistoryDao = new MusicSearchHistoryDao(musicSearchHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        musicSingSearchHistoryDao = new MusicSingSearchHistoryDao(musicSingSearchHistoryDaoConfig, this);
        videoWatchDao = new VideoWatchDao(videoWatchDaoConfig, this);
        videoUploadDao = new VideoUploadDao(videoUploadDaoConfig, this);

        // Maps each entity class to its DAO. DbUploadUtil relies on this when it calls insert
        // directly on the session with a SearchHistory object.
        registerDao(GiftResources.class, giftResourcesDao);
        registerDao(VideoDown.class, videoDownDao);
        registerDao(MusicSearchHistory.class, musicSearchHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(MusicSingSearchHistory.class, musicSingSearchHistoryDao);
        registerDao(VideoWatch.class, videoWatchDao);
        registerDao(VideoUpload.class, videoUploadDao);
    }

    /**
     * Drops every cached entity in all seven scopes. It does not touch database rows; it only
     * forces later loads to read them again.
     */
    public void clear() {
        giftResourcesDaoConfig.clearIdentityScope();
        videoDownDaoConfig.clearIdentityScope();
        musicSearchHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        musicSingSearchHistoryDaoConfig.clearIdentityScope();
        videoWatchDaoConfig.clearIdentityScope();
        videoUploadDaoConfig.clearIdentityScope();
    }

    public GiftResourcesDao getGiftResourcesDao() {
        return giftResourcesDao;
    }

    public VideoDownDao getVideoDownDao() {
        return videoDownDao;
    }

    public MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return musicSearchHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public MusicSingSearchHistoryDao getMusicSingSearchHistoryDao() {
        return musicSingSearchHistoryDao;
    }

    public VideoWatchDao getVideoWatchDao() {
        return videoWatchDao;
    }

    public VideoUploadDao getVideoUploadDao() {
        return videoUploadDao;
    }

}
