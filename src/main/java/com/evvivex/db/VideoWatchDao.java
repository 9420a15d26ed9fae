/*
 * Maps VideoWatch objects to rows of the VIDEO_WATCH table for greenDAO's AbstractDao, with the
 * Long video_id column as the key. The Properties ordinals, the column order in createTable, the
 * parameter indexes 1 to 5 in bindValues and the cursor offsets 0 to 4 in readEntity all describe
 * the same layout, so they must change together. When video_id is null it is left unbound, SQLite
 * assigns a new id, and updateKeyAfterInsert writes that id back into the entity. upload_status is
 * a primitive int in a NOT NULL column, so it is bound and read without a null check.
 */
package com.evvivex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvivex.tv.entity.VideoWatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_WATCH", written by hand in greenDAO's generated form (annotation processing is off).
 */
public class VideoWatchDao extends AbstractDao<VideoWatch, Long> {

    public static final String TABLENAME = "VIDEO_WATCH";

    /**
     * Properties of entity VideoWatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key; each ordinal equals the column's
         * position in createTable and its cursor offset in readEntity.
         */
        public final static Property Video_id = new Property(0, Long.class, "video_id", true, "VIDEO_ID");
        public final static Property Max_duration = new Property(1, String.class, "max_duration", false, "MAX_DURATION");
        public final static Property Start_time = new Property(2, String.class, "start_time", false, "START_TIME");
        public final static Property Sum_duration = new Property(3, String.class, "sum_duration", false, "SUM_DURATION");
        /**
         * Declared as int.class rather than a boxed type, matching the NOT NULL column, so an
         * entity can never carry a null status.
         */
        public final static Property Upload_status = new Property(4, int.class, "upload_status", false, "UPLOAD_STATUS");
    }


    public VideoWatchDao(DaoConfig config) {
        super(config);
    }

    public VideoWatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIDEO_ID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, which lets
        // updateKeyAfterInsert use the insert's rowId as the entity key.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_WATCH\" (" + //
                "\"VIDEO_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: video_id
                "\"MAX_DURATION\" TEXT," + // 1: max_duration
                "\"START_TIME\" TEXT," + // 2: start_time
                "\"SUM_DURATION\" TEXT," + // 3: sum_duration
                "\"UPLOAD_STATUS\" INTEGER NOT NULL );"); // 4: upload_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_WATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoWatch entity) {
        // greenDAO reuses statements, and a null field below is left unbound; clearing first makes
        // that field NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long video_id = entity.getVideo_id();
        // A null id stays unbound, so the insert writes NULL into VIDEO_ID and SQLite picks the
        // next autoincrement value.
        if (video_id != null) {
            stmt.bindLong(1, video_id);
        }

        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }

        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }

        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        // Bound unconditionally because the getter returns a primitive; a status never set on the
        // entity is stored as 0.
        stmt.bindLong(5, entity.getUpload_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoWatch entity) {
        // Same binding as the DatabaseStatement version above; the two must keep identical indexes
        // and null handling.
        stmt.clearBindings();

        Long video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindLong(1, video_id);
        }

        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }

        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }

        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        stmt.bindLong(5, entity.getUpload_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, for lookups that need the id without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoWatch readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; every column except upload_status maps
        // SQL NULL to Java null, while upload_status is read directly with getInt.
        VideoWatch entity = new VideoWatch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // video_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // max_duration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sum_duration
            cursor.getInt(offset + 4) // upload_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoWatch entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping, for example when
        // greenDAO reloads an object it already holds.
        entity.setVideo_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMax_duration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSum_duration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload_status(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoWatch entity, long rowId) {
        // Example: inserting an entity whose id is null into an empty table returns rowId 1, which
        // becomes its video_id so later updates and deletes find the row.
        entity.setVideo_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoWatch entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getVideo_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoWatch entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getVideo_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh these entities in place.
        return true;
    }

}
