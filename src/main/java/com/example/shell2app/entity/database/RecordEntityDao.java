/*
 * Maps DetailRecord to the RECORD_ENTITY table for greenDAO. The schema methods, both bindValues
 * methods and both readEntity methods share one column order: property ordinal n is column n,
 * bound at statement index n + 1 and read at cursor offset + n. Most columns are NOT NULL
 * integers. The hint is the one nullable text column, and the two flags are stored as 0 or 1
 * integers. A field change must be made in Properties, the CREATE TABLE text, both bindValues
 * methods and both readEntity methods at once.
 */
package com.example.shell2app.entity.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import babycare.app.data.model.DetailRecord;
import babycare.app.data.model.db.DaoSession;

/**
 * DAO for table "RECORD_ENTITY" (entity DetailRecord, one row per recorded event), in the form
 * greenDAO generates. Column order is DetailRecord's all-columns constructor order.
 */
public class RecordEntityDao extends AbstractDao<DetailRecord, Long> {

    public static final String TABLENAME = "RECORD_ENTITY";

    /**
     * Properties of entity DetailRecord; used by QueryBuilder and for the column names.
     */
    public static class Properties {
        /**
         * The id is a boxed Long, null until insert, and is the primary key stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, int.class, "minute", false, "MINUTE");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        /**
         * Hint is the only String property and the only column that may hold NULL.
         */
        public final static Property Hint = new Property(7, String.class, "hint", false, "HINT");
        public final static Property Left = new Property(8, int.class, "left", false, "LEFT");
        public final static Property Right = new Property(9, int.class, "right", false, "RIGHT");
        public final static Property Milk = new Property(10, int.class, "milk", false, "MILK");
        public final static Property MotherMilk = new Property(11, int.class, "motherMilk", false, "MOTHER_MILK");
        public final static Property Gram = new Property(12, int.class, "gram", false, "GRAM");
        /**
         * Enabled and Checked are booleans, stored as INTEGER columns.
         */
        public final static Property Enabled = new Property(13, boolean.class, "enabled", false, "ENABLED");
        public final static Property Checked = new Property(14, boolean.class, "checked", false, "CHECKED");
    }

    public RecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HINT has no NOT NULL constraint, so a record without a hint is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 5: minute
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"HINT\" TEXT," + // 7: hint
                "\"LEFT\" INTEGER NOT NULL ," + // 8: left
                "\"RIGHT\" INTEGER NOT NULL ," + // 9: right
                "\"MILK\" INTEGER NOT NULL ," + // 10: milk
                "\"MOTHER_MILK\" INTEGER NOT NULL ," + // 11: motherMilk
                "\"GRAM\" INTEGER NOT NULL ," + // 12: gram
                "\"ENABLED\" INTEGER NOT NULL ," + // 13: enabled
                "\"CHECKED\" INTEGER NOT NULL );"); // 14: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailRecord entity) {
        // Clearing first matters because the id and the hint are bound only when present. A reused
        // statement would otherwise carry the previous entity's values.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound and goes in as NULL, so SQLite generates the key that
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);
        stmt.bindLong(4, entity.day);
        stmt.bindLong(5, entity.hour);
        stmt.bindLong(6, entity.minute);
        // Example: type is property 6, so it is bound at index 7.
        stmt.bindLong(7, entity.type);

        String hint = entity.hint;
        // A null hint stays NULL in the table and reads back as null. An empty string is stored
        // and read back as an empty string.
        if (hint != null) {
            stmt.bindString(8, hint);
        }
        stmt.bindLong(9, entity.left);
        stmt.bindLong(10, entity.right);
        stmt.bindLong(11, entity.milk);
        stmt.bindLong(12, entity.motherMilk);
        stmt.bindLong(13, entity.gram);
        // Booleans become 1 or 0, since SQLite has no boolean type.
        stmt.bindLong(14, entity.enabled ? 1L : 0L);
        stmt.bindLong(15, entity.checked ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailRecord entity) {
        // This mirrors the DatabaseStatement version for Android's SQLiteStatement. The two bodies
        // must be kept identical.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);
        stmt.bindLong(4, entity.day);
        stmt.bindLong(5, entity.hour);
        stmt.bindLong(6, entity.minute);
        stmt.bindLong(7, entity.type);

        String hint = entity.hint;
        if (hint != null) {
            stmt.bindString(8, hint);
        }
        stmt.bindLong(9, entity.left);
        stmt.bindLong(10, entity.right);
        stmt.bindLong(11, entity.milk);
        stmt.bindLong(12, entity.motherMilk);
        stmt.bindLong(13, entity.gram);
        stmt.bindLong(14, entity.enabled ? 1L : 0L);
        stmt.bindLong(15, entity.checked ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and the id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetailRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the all-columns constructor's order, from offset + 0 for the id to
        // offset + 14 for checked.
        DetailRecord entity = new DetailRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getInt(offset + 4), // hour
                cursor.getInt(offset + 5), // minute
                cursor.getInt(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hint
                cursor.getInt(offset + 8), // left
                cursor.getInt(offset + 9), // right
                cursor.getInt(offset + 10), // milk
                cursor.getInt(offset + 11), // motherMilk
                cursor.getInt(offset + 12), // gram
                cursor.getShort(offset + 13) != 0, // enabled
                cursor.getShort(offset + 14) != 0 // checked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetailRecord entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.year = cursor.getInt(offset + 1);
        entity.month = cursor.getInt(offset + 2);
        entity.day = cursor.getInt(offset + 3);
        entity.hour = cursor.getInt(offset + 4);
        entity.minute = cursor.getInt(offset + 5);
        entity.type = cursor.getInt(offset + 6);
        // The null check keeps a NULL hint as null instead of whatever getString would return.
        entity.hint = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.left = cursor.getInt(offset + 8);
        entity.right = cursor.getInt(offset + 9);
        entity.milk = cursor.getInt(offset + 10);
        entity.motherMilk = cursor.getInt(offset + 11);
        entity.gram = cursor.getInt(offset + 12);
        // Any nonzero stored value reads as true, so only 0 gives false.
        entity.enabled = cursor.getShort(offset + 13) != 0;
        entity.checked = cursor.getShort(offset + 14) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(DetailRecord entity, long rowId) {
        // The generated row id is written back, so later updates and deletes reach the inserted
        // row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DetailRecord entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetailRecord entity) {
        // True once an id is set by the caller, by readEntity or by updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are mutable; the refill readEntity and updateKeyAfterInsert write into existing
        // objects.
        return true;
    }

}
