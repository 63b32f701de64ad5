/*
 * Stand-in for MigrationHelper of GreenDaoUpgradeHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper,
 * served only by JitPack). Only the members that babycare.app.data.model.db.DaoProvider's upgrade code
 * calls; they are public here because that code has the library's migrate() inlined into it.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for copying tables aside, recreating them and restoring their rows on a schema upgrade.
 */
public final class MigrationHelper {

    /** The listener that recreates the tables; when unset or cleared, reflectMethod is used. */
    public static WeakReference<ReCreateAllTableListener> weakListener;

    /** Drops and creates all tables of the schema. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** Whether a table of that name exists, in sqlite_temp_master when isTemp, else sqlite_master. */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM `" + master + "` WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            count = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /** Calls each DAO class's static methodName(Database, boolean), e.g. "dropTable" or "createTable". */
    public static void reflectMethod(Database db, String methodName, boolean isExists,
                                     Class<? extends AbstractDao<?, ?>>... daoClasses) {
        try {
            for (Class<?> cls : daoClasses) {
                Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** One row of PRAGMA table_info; two are equal when their column names are. */
    public static class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notnull;
        public String dfltValue;
        public boolean pk;

        @Override
        public boolean equals(Object o) {
            return this == o || o != null && getClass() == o.getClass() && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        /** The columns of the table, in table order. */
        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> infos = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
            if (cursor == null) {
                return infos;
            }
            while (cursor.moveToNext()) {
                TableInfo info = new TableInfo();
                info.cid = cursor.getInt(0);
                info.name = cursor.getString(1);
                info.type = cursor.getString(2);
                info.notnull = cursor.getInt(3) == 1;
                info.dfltValue = cursor.getString(4);
                info.pk = cursor.getInt(5) == 1;
                infos.add(info);
            }
            cursor.close();
            return infos;
        }
    }
}
