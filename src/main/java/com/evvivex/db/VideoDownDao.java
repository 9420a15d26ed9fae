/*
 * Converts VideoDown objects to and from the nine columns of VIDEO_DOWN for greenDAO's
 * AbstractDao: _id, six nullable text columns, and the NOT NULL integers PROGRESS and IS_SELECT.
 * bindValues writes the Property of ordinal n at statement index n + 1, readEntity reads it from
 * cursor column offset + n, and createTable declares the columns in that order. All three must
 * therefore change together. The boolean isSelect travels as 1 or 0, and a null id on insert lets
 * SQLite assign the key that updateKeyAfterInsert writes back.
 */
package com.evvivex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_DOWN", written by hand in greenDAO's generated form (annotation processing is off).
 */
public class VideoDownDao extends AbstractDao<VideoDown, Long> {

    public static final String TABLENAME = "VIDEO_DOWN";

    /**
     * Properties of entity VideoDown.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Video_id = new Property(1, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_url = new Property(3, String.class, "cover_url", false, "COVER_URL");
        public final static Property Videopath = new Property(4, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property Film_size = new Property(6, String.class, "film_size", false, "FILM_SIZE");
        /**
         * Progress and IsSelect use primitive types, matching their NOT NULL columns; the other
         * data columns accept NULL.
         */
        public final static Property Progress = new Property(7, int.class, "progress", false, "PROGRESS");
        public final static Property IsSelect = new Property(8, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public VideoDownDao(DaoConfig config) {
        super(config);
    }

    public VideoDownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_SELECT is an INTEGER because SQLite has no boolean type. PROGRESS and IS_SELECT are
        // NOT NULL, so the reads below can skip isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"VIDEO_ID\" TEXT," + // 1: video_id
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER_URL\" TEXT," + // 3: cover_url
                "\"VIDEOPATH\" TEXT," + // 4: videopath
                "\"DURATION\" TEXT," + // 5: duration
                "\"FILM_SIZE\" TEXT," + // 6: film_size
                "\"PROGRESS\" INTEGER NOT NULL," + // 7: progress
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 8: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes this fail when the table is missing; either way every
        // downloaded-video row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDown entity) {
        // Null text fields are skipped below, so clearing first is what makes them NULL instead of
        // values left from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so an insert stores NULL and SQLite assigns the next
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(4, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(5, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String film_size = entity.getFilm_size();
        if (film_size != null) {
            stmt.bindString(7, film_size);
        }
        // Progress and the selection flag are bound on every call: progress 45 with isSelect true
        // binds 45 at index 8 and 1 at index 9.
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDown entity) {
        // Same bindings for a raw Android SQLiteStatement; indexes and the 1/0 encoding must match
        // the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(4, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(5, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String film_size = entity.getFilm_size();
        if (film_size != null) {
            stmt.bindString(7, film_size);
        }
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoDown readEntity(Cursor cursor, int offset) {
        // Each constructor argument n comes from cursor column offset + n. Text columns are
        // checked with isNull so that NULL becomes null. Progress is read with getInt, and
        // isSelect with getShort compared to 0, so a stored 1 gives true and a stored 0 gives
        // false.
        VideoDown entity = new VideoDown( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // video_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videopath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // film_size
            cursor.getInt(offset + 7), // progress
            cursor.getShort(offset + 8) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoDown entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideopath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilm_size(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgress(cursor.getInt(offset + 7));
        entity.setIsSelect(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoDown entity, long rowId) {
        // Called with the row id SQLite returned for the insert; since _id is the INTEGER PRIMARY
        // KEY, that is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoDown entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDown entity) {
        // True once id is set; an entity made with the no-argument constructor has none until
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
