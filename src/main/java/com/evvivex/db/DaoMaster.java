/*
 * greenDAO entry point for a schema of seven tables at version 1. The static helpers create or
 * drop every table. The constructor registers each DAO class, so that newSession can hand the
 * resulting config map to a DaoSession. OpenHelper creates all tables when the database file is
 * first made. DevOpenHelper handles any version change by dropping every table and creating it
 * again, so all stored rows are lost on upgrade.
 */
package com.evvivex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

//master只有一个，master主要用于创建数据库和管理各种DaoSessions
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. Raising it makes DevOpenHelper.onUpgrade drop and rebuild every
     * table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    //创建数据表
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped instead of causing an
        // error.
        GiftResourcesDao.createTable(db, ifNotExists);
        VideoDownDao.createTable(db, ifNotExists);
        MusicSearchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        MusicSingSearchHistoryDao.createTable(db, ifNotExists);
        VideoWatchDao.createTable(db, ifNotExists);
        VideoUploadDao.createTable(db, ifNotExists);
    }

    //删除数据表
    public static void dropAllTables(Database db, boolean ifExists) {
        GiftResourcesDao.dropTable(db, ifExists);
        VideoDownDao.dropTable(db, ifExists);
        MusicSearchHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        MusicSingSearchHistoryDao.dropTable(db, ifExists);
        VideoWatchDao.dropTable(db, ifExists);
        VideoUploadDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new open helper and a new master. This opens the named database for
     * writing and upgrades it first if its version is behind.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO registered here gets a config in daoConfigMap. DaoSession looks up and clones a
     * config for all seven classes, so a class left out here would make its lookup return null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GiftResourcesDao.class);
        registerDaoClass(VideoDownDao.class);
        registerDaoClass(MusicSearchHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(MusicSingSearchHistoryDao.class);
        registerDaoClass(VideoWatchDao.class);
        registerDaoClass(VideoUploadDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Sessions made without an explicit type use Session identity scope, which caches loaded
        // entities per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    //数据库创建
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because onCreate runs on a newly created database file.
            createAllTables(db, false);
        }
    }

    //数据库升级
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        //升级时删除所有数据表后重新创建
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from the old schema does not abort the
            // upgrade. onCreate then builds all seven tables again, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
