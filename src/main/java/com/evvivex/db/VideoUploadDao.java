/*
 * Maps VideoUpload objects onto the 23 columns of VIDEO_UPLOAD for greenDAO's AbstractDao: an
 * autoincrement _id, eighteen nullable text columns, and four NOT NULL integers for mState,
 * save_local, visible and regeo_level. The Properties ordinals, the column list in createTable,
 * the statement indexes in both bindValues overloads and the cursor offsets in both readEntity
 * methods follow one order. Ordinal n is bound at index n + 1 and read at offset + n. Adding,
 * removing or moving a column means changing every one of these places in step. save_local is the
 * one boolean and travels as 1 or 0.
 */
package com.evvivex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvivex.videoupload.uploadmodule.VideoUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD", written by hand in greenDAO's generated form (annotation processing is off).
 */
public class VideoUploadDao extends AbstractDao<VideoUpload, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD";

    /**
     * Properties of entity VideoUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag; its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sign = new Property(1, String.class, "sign", false, "SIGN");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Video_id = new Property(4, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Video_url = new Property(5, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Cover_url = new Property(6, String.class, "cover_url", false, "COVER_URL");
        public final static Property Videopath = new Property(7, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        /**
         * The Java name mState maps to column M_STATE; as an int it is bound and read without a
         * null check.
         */
        public final static Property MState = new Property(9, int.class, "mState", false, "M_STATE");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property User_id = new Property(11, String.class, "user_id", false, "USER_ID");
        public final static Property Is_down = new Property(12, String.class, "is_down", false, "IS_DOWN");
        public final static Property Topic = new Property(13, String.class, "topic", false, "TOPIC");
        public final static Property Friends = new Property(14, String.class, "friends", false, "FRIENDS");
        /**
         * Save_local is the only boolean property; it is stored as 1 or 0 in an INTEGER column.
         */
        public final static Property Save_local = new Property(15, boolean.class, "save_local", false, "SAVE_LOCAL");
        /**
         * visible is an int, not a boolean, so it can hold values other than 0 and 1.
         */
        public final static Property Visible = new Property(16, int.class, "visible", false, "VISIBLE");
        public final static Property Music_id = new Property(17, String.class, "music_id", false, "MUSIC_ID");
        public final static Property Location_name = new Property(18, String.class, "location_name", false, "LOCATION_NAME");
        /**
         * lng and lat are text, not numbers: they are stored and read as strings without
         * conversion.
         */
        public final static Property Lng = new Property(19, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(20, String.class, "lat", false, "LAT");
        public final static Property Poi_id = new Property(21, String.class, "poi_id", false, "POI_ID");
        /**
         * Regeo_level is the last ordinal, 22, so it sits at statement index 23 and cursor column
         * offset + 22.
         */
        public final static Property Regeo_level = new Property(22, int.class, "regeo_level", false, "REGEO_LEVEL");
    }


    public VideoUploadDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the DaoSession that owns this DAO and hands it to AbstractDao together with the
     * config.
     */
    public VideoUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the ordinals above. With ifNotExists true the statement
        // does nothing if VIDEO_UPLOAD already exists, while false raises an SQLite error in that
        // case.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SIGN\" TEXT," + // 1: sign
                "\"TIME\" TEXT," + // 2: time
                "\"DESCRIBE\" TEXT," + // 3: describe
                "\"VIDEO_ID\" TEXT," + // 4: video_id
                "\"VIDEO_URL\" TEXT," + // 5: video_url
                "\"COVER_URL\" TEXT," + // 6: cover_url
                "\"VIDEOPATH\" TEXT," + // 7: videopath
                "\"DURATION\" TEXT," + // 8: duration
                "\"M_STATE\" INTEGER NOT NULL," + // 9: mState
                "\"COVER_PATH\" TEXT," + // 10: coverPath
                "\"USER_ID\" TEXT," + // 11: user_id
                "\"IS_DOWN\" TEXT," + // 12: is_down
                "\"TOPIC\" TEXT," + // 13: topic
                "\"FRIENDS\" TEXT," + // 14: friends
                "\"SAVE_LOCAL\" INTEGER NOT NULL," + // 15: save_local
                "\"VISIBLE\" INTEGER NOT NULL," + // 16: visible
                "\"MUSIC_ID\" TEXT," + // 17: music_id
                "\"LOCATION_NAME\" TEXT," + // 18: location_name
                "\"LNG\" TEXT," + // 19: lng
                "\"LAT\" TEXT," + // 20: lat
                "\"POI_ID\" TEXT," + // 21: poi_id
                "\"REGEO_LEVEL\" INTEGER NOT NULL );"); // 22: regeo_level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its upload rows; ifExists true avoids an error when it is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUpload entity) {
        // Eighteen text fields below are bound only when non-null, so clearing first is what
        // stores NULL for the rest rather than values from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so an insert stores NULL in _id and SQLite assigns
            // the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        // video_id at index 5 and video_url at index 6 are separate text columns; either may be
        // null and is then stored as NULL.
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        // First of the four primitive columns: mState is bound on every call at index 10, between
        // the text columns duration (9) and coverPath (11).
        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        // is_down is a String, not a boolean, and is bound as text like the other strings.
        String is_down = entity.getIs_down();
        if (is_down != null) {
            stmt.bindString(13, is_down);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        // save_local becomes 1 for true and 0 for false; visible follows at index 17 as a plain
        // integer.
        stmt.bindLong(16, entity.getSave_local() ? 1L: 0L);
        stmt.bindLong(17, entity.getVisible());

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }
        // Index 23 is the last slot, one per column declared in createTable.
        stmt.bindLong(23, entity.getRegeo_level());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUpload entity) {
        // Repeats the DatabaseStatement overload for a raw Android SQLiteStatement; the indexes
        // and the 1/0 encoding must stay identical in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        // Same fixed index 10 for mState as in the first overload.
        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        String is_down = entity.getIs_down();
        if (is_down != null) {
            stmt.bindString(13, is_down);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        // Same 1/0 encoding for save_local; a different mapping here would make stored values
        // depend on which statement type wrote the row.
        stmt.bindLong(16, entity.getSave_local() ? 1L: 0L);
        stmt.bindLong(17, entity.getVisible());

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        // The location fields take indexes 19 to 22 in this order: location_name, lng, lat,
        // poi_id, as in the first overload.
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }
        stmt.bindLong(23, entity.getRegeo_level());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only _id at offset + 0 is read; a NULL there yields a null key, otherwise the long boxed
        // to Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoUpload readEntity(Cursor cursor, int offset) {
        // Constructor argument n comes from cursor column offset + n, so the VideoUpload
        // constructor's parameter order must match the table. Text columns go through isNull so
        // that NULL becomes null; the four NOT NULL integers are read directly. For example, with
        // offset 0 a row whose SAVE_LOCAL is 1 and VISIBLE is 0 gives save_local true and visible
        // 0.
        VideoUpload entity = new VideoUpload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // describe
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // video_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // video_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videopath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.getInt(offset + 9), // mState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_down
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // friends
            cursor.getShort(offset + 15) != 0, // save_local
            cursor.getInt(offset + 16), // visible
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // music_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // location_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lng
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lat
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // poi_id
            cursor.getInt(offset + 22) // regeo_level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoUpload entity, int offset) {
        // Refills an existing entity in place from the same 23 columns, for callers that already
        // hold the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideopath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getInt without isNull: M_STATE is NOT NULL, so every row has a value.
        entity.setMState(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_down(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFriends(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getShort compared to 0 turns the stored 1 back into true and 0 into false.
        entity.setSave_local(cursor.getShort(offset + 15) != 0);
        entity.setVisible(cursor.getInt(offset + 16));
        entity.setMusic_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocation_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLng(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPoi_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Last column, offset + 22; a cursor for this table must supply at least offset + 23
        // columns.
        entity.setRegeo_level(cursor.getInt(offset + 22));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoUpload entity, long rowId) {
        // Stores the SQLite row id in the entity; for an INTEGER PRIMARY KEY table that is the new
        // _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoUpload entity) {
        if(entity != null) {
            // Returns null for a null entity; a stored upload returns its _id, an unsaved one
            // null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoUpload entity) {
        // Reports whether an id is present, which holds after an insert or when the caller set
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: VideoUpload has setters for every column, which updateKeyAfterInsert and the
        // in-place readEntity use.
        return true;
    }

}
