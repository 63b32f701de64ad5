/*
 * Maps DailyRecord to the COUNT_ENTITY table for greenDAO. createTable and dropTable manage the
 * schema, both bindValues methods write an entity into an insert or update statement, and both
 * readEntity methods build or refill an entity from a cursor row. All of them share one column
 * order: property ordinal n is column n, bound at statement index n + 1 because SQLite binding is
 * 1-based, and read at cursor offset + n. Adding or reordering a field means changing Properties,
 * the CREATE TABLE text, both bindValues methods and both readEntity methods together.
 */
package com.example.shell2app.entity.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.db.DaoSession;

/**
 * DAO for table "COUNT_ENTITY" (entity DailyRecord, one row of totals per day), in the form
 * greenDAO generates. DailyRecord's isNew and date are not columns; date is derived on read.
 */
public class CountEntityDao extends AbstractDao<DailyRecord, Long> {

    public static final String TABLENAME = "COUNT_ENTITY";

    /**
     * Properties of entity DailyRecord; used by QueryBuilder and for the column names.
     */
    public static class Properties {
        /**
         * The id is a boxed Long so that it can be null before insert. It is the primary key,
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        /**
         * TimeStamp is the only long column here; every other count is an int.
         */
        public final static Property TimeStamp = new Property(4, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Left = new Property(5, int.class, "left", false, "LEFT");
        public final static Property Right = new Property(6, int.class, "right", false, "RIGHT");
        public final static Property BreastTotal = new Property(7, int.class, "breastTotal", false, "BREAST_TOTAL");
        public final static Property MotherMilk = new Property(8, int.class, "motherMilk", false, "MOTHER_MILK");
        public final static Property Milk = new Property(9, int.class, "milk", false, "MILK");
        public final static Property MilkTotal = new Property(10, int.class, "milkTotal", false, "MILK_TOTAL");
        public final static Property Count = new Property(11, int.class, "count", false, "COUNT");
        public final static Property PoopCount = new Property(12, int.class, "poopCount", false, "POOP_COUNT");
        public final static Property PeeCount = new Property(13, int.class, "peeCount", false, "PEE_COUNT");
    }

    public CountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is NOT NULL. _id is an autoincrement key, so SQLite assigns it when
        // an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 4: timeStamp
                "\"LEFT\" INTEGER NOT NULL ," + // 5: left
                "\"RIGHT\" INTEGER NOT NULL ," + // 6: right
                "\"BREAST_TOTAL\" INTEGER NOT NULL ," + // 7: breastTotal
                "\"MOTHER_MILK\" INTEGER NOT NULL ," + // 8: motherMilk
                "\"MILK\" INTEGER NOT NULL ," + // 9: milk
                "\"MILK_TOTAL\" INTEGER NOT NULL ," + // 10: milkTotal
                "\"COUNT\" INTEGER NOT NULL ," + // 11: count
                "\"POOP_COUNT\" INTEGER NOT NULL ," + // 12: poopCount
                "\"PEE_COUNT\" INTEGER NOT NULL );"); // 13: peeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyRecord entity) {
        // Clearing first matters because the id is bound only when present. A reused statement
        // would otherwise keep the previous entity's id.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound and so goes in as NULL. SQLite then generates the row id, and
        // updateKeyAfterInsert stores it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: year is property 1, so it is bound at index 2; peeCount is property 13, bound
        // at index 14.
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);
        stmt.bindLong(4, entity.day);
        stmt.bindLong(5, entity.timeStamp);
        stmt.bindLong(6, entity.left);
        stmt.bindLong(7, entity.right);
        stmt.bindLong(8, entity.breastTotal);
        stmt.bindLong(9, entity.motherMilk);
        stmt.bindLong(10, entity.milk);
        stmt.bindLong(11, entity.milkTotal);
        stmt.bindLong(12, entity.count);
        stmt.bindLong(13, entity.poopCount);
        stmt.bindLong(14, entity.peeCount);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyRecord entity) {
        // This mirrors the DatabaseStatement version for Android's own SQLiteStatement. The two
        // bodies must be kept identical.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);
        stmt.bindLong(4, entity.day);
        stmt.bindLong(5, entity.timeStamp);
        stmt.bindLong(6, entity.left);
        stmt.bindLong(7, entity.right);
        stmt.bindLong(8, entity.breastTotal);
        stmt.bindLong(9, entity.motherMilk);
        stmt.bindLong(10, entity.milk);
        stmt.bindLong(11, entity.milkTotal);
        stmt.bindLong(12, entity.count);
        stmt.bindLong(13, entity.poopCount);
        stmt.bindLong(14, entity.peeCount);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** The all-columns constructor also sets date. */
    @Override
    public DailyRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order, from offset + 0 for the id through offset + 13
        // for peeCount.
        DailyRecord entity = new DailyRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getLong(offset + 4), // timeStamp
                cursor.getInt(offset + 5), // left
                cursor.getInt(offset + 6), // right
                cursor.getInt(offset + 7), // breastTotal
                cursor.getInt(offset + 8), // motherMilk
                cursor.getInt(offset + 9), // milk
                cursor.getInt(offset + 10), // milkTotal
                cursor.getInt(offset + 11), // count
                cursor.getInt(offset + 12), // poopCount
                cursor.getInt(offset + 13) // peeCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyRecord entity, int offset) {
        // This refills an existing entity in place, and unlike the constructor path it rebuilds
        // date by hand below.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.year = cursor.getInt(offset + 1);
        entity.month = cursor.getInt(offset + 2);
        entity.day = cursor.getInt(offset + 3);
        entity.timeStamp = cursor.getLong(offset + 4);
        entity.left = cursor.getInt(offset + 5);
        entity.right = cursor.getInt(offset + 6);
        entity.breastTotal = cursor.getInt(offset + 7);
        entity.motherMilk = cursor.getInt(offset + 8);
        entity.milk = cursor.getInt(offset + 9);
        entity.milkTotal = cursor.getInt(offset + 10);
        entity.count = cursor.getInt(offset + 11);
        entity.poopCount = cursor.getInt(offset + 12);
        entity.peeCount = cursor.getInt(offset + 13);
        // The parts are joined without zero padding: month 3 and day 5 give "-3-5", not "-03-05".
        entity.date = entity.year + "-" + entity.month + "-" + entity.day;
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyRecord entity, long rowId) {
        // The generated row id is written back, so later updates and deletes of this object find
        // its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DailyRecord entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyRecord entity) {
        // True once an id is set, either by the caller, by readEntity or by updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are mutable: the refill readEntity and updateKeyAfterInsert write into existing
        // objects.
        return true;
    }

}
