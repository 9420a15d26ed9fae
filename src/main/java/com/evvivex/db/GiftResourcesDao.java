/*
 * Maps GiftResources objects to the GIFT_RESOURCES table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the bindValues overloads copy an entity into a prepared insert
 * or update statement, and the readEntity methods rebuild entities from cursor rows. Position ties
 * these together: the Property with ordinal n is bound at statement index n + 1 and read from
 * cursor column offset + n. So Properties, createTable, binding and reading must keep one column
 * order. An entity with a null id gets its key from SQLite on insert, and updateKeyAfterInsert
 * copies that key back.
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
 * DAO for table "GIFT_RESOURCES", written by hand in greenDAO's generated form (annotation processing is off).
 */
public class GiftResourcesDao extends AbstractDao<GiftResources, Long> {

    public static final String TABLENAME = "GIFT_RESOURCES";

    /**
     * Properties of entity GiftResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gift_id = new Property(1, String.class, "gift_id", false, "GIFT_ID");
        public final static Property File = new Property(2, String.class, "file", false, "FILE");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        /**
         * GiftResourcesManager filters on this property with eq(2) to list finished packs;
         * int.class matches the NOT NULL column.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }


    public GiftResourcesDao(DaoConfig config) {
        super(config);
    }

    public GiftResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the table name: createTable(db, true)
        // builds CREATE TABLE IF NOT EXISTS "GIFT_RESOURCES" (...), while false makes SQLite
        // reject a second call once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_RESOURCES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: gift_id
                "\"FILE\" TEXT," + // 2: file
                "\"SIZE\" TEXT," + // 3: size
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RESOURCES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftResources entity) {
        // If the statement was bound before, its slots still hold the earlier entity's values;
        // clearing first makes each null field skipped below go in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        // Status is a primitive and is bound on every call, matching its NOT NULL column.
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftResources entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; any column
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column, at offset + 0, is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftResources readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n. status uses getInt with no null check
        // because its column is NOT NULL. With offset 0, a row (7, "g1", "a.zip", "2M", 2) becomes
        // a finished pack with id 7.
        GiftResources entity = new GiftResources( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
            cursor.getInt(offset + 4) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftResources entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GiftResources entity, long rowId) {
        // Writes the new row id into the entity, so hasKey and later update or delete calls can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftResources entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftResources entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
