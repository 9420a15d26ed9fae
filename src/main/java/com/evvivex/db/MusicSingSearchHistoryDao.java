/*
 * Gives greenDAO's AbstractDao the table layout and conversions for MusicSingSearchHistory, where
 * one row holds an autoincrement _id and a nullable NAME text. Writes go through bindValues, which
 * fills statement index 1 with the id and index 2 with the name. Reads go through readKey and
 * readEntity, which take the id from cursor column offset and the name from offset + 1. The layout
 * in createTable, the Properties ordinals and these indexes must stay in step.
 */
package com.evvivex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvivex.tv.entity.MusicSingSearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_SING_SEARCH_HISTORY", written by hand in greenDAO's generated form (annotation processing is off).
 */
public class MusicSingSearchHistoryDao extends AbstractDao<MusicSingSearchHistory, Long> {

    public static final String TABLENAME = "MUSIC_SING_SEARCH_HISTORY";

    /**
     * Properties of entity MusicSingSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 ties Name to statement index 2 and cursor column offset + 1.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public MusicSingSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public MusicSingSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement fails when the table already exists; true turns it
        // into a no-op in that case.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_SING_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored search entry along with the table; ifExists true avoids an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_SING_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicSingSearchHistory entity) {
        // Resetting every slot first means a null id or name, left unbound below, is written as
        // NULL rather than as a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicSingSearchHistory entity) {
        // Same two bindings as above for a raw Android SQLiteStatement; keep both overloads
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key; otherwise the long is boxed to Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicSingSearchHistory readEntity(Cursor cursor, int offset) {
        MusicSingSearchHistory entity = new MusicSingSearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicSingSearchHistory entity, int offset) {
        // Refills an existing object rather than making a new one; fields come from the same
        // cursor columns as in the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(MusicSingSearchHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicSingSearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicSingSearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
