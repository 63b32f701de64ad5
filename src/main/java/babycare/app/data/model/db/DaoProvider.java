/*
 * Static home of the app's one DaoSession, plus general helpers for argument and index checks,
 * lenient string formatting and turning iterators into collections. setupDatabase must run before
 * daoSession is read. It opens the database through CacheOpenHelper with an onUpgrade that saves
 * each existing table to a temporary copy, drops and recreates the schema, then copies the
 * surviving columns back. The index checks build their messages through positionIndexMessage and
 * format, and the array converters drain iterators through newArrayList and addAll.
 */
package babycare.app.data.model.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.entity.database.RecordEntityDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class DaoProvider {

    /**
     * Null until setupDatabase assigns it; each further call replaces it with a new session.
     */
    public static DaoSession daoSession;

    @CanIgnoreReturnValue
    public static <T> boolean addAll(Collection<T> addTo, Iterator<? extends T> iterator) {
        Objects.requireNonNull(addTo);
        Objects.requireNonNull(iterator);
        boolean wasModified = false;
        while (iterator.hasNext()) {
            wasModified |= addTo.add(iterator.next());
        }
        return wasModified;
    }

    /**
     * Callers use this only after a position check has failed, so a non-negative index here means
     * it exceeded size; e.g. (5, 3, "index") gives "index (5) must not be greater than size (3)".
     * A negative size with a non-negative index throws instead of returning a message.
     */
    public static String positionIndexMessage(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void checkArgument(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    @CanIgnoreReturnValue
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc;
            if (index < 0) {
                String desc1 = "index";
                String s = desc1;
                desc = format("%s (%s) must not be negative", s, index);
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                String desc1 = "index";
                String s = desc1;
                desc = format("%s (%s) must be less than size (%s)", s, index, size);
            }
            throw new IndexOutOfBoundsException(desc);
        } else {
            return index;
        }
    }

    @CanIgnoreReturnValue
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            String desc = "index";
            String s = desc;
            throw new IndexOutOfBoundsException(positionIndexMessage(index, size, s));
        } else {
            return index;
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size. The message names the first bad part: start outside
        // 0..size, then end outside 0..size, otherwise the order; start 2, end 1, size 5 gives
        // "end index (1) must not be less than start index (2)".
        if (start<0||end<start||end>size) {
            throw new IndexOutOfBoundsException((start < 0 || start > size) ? positionIndexMessage(start, size, "start index") : (end < 0 || end > size) ? positionIndexMessage(end, size, "end index") : format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    /**
     * Replaces each "%s" in the template with the next argument; arguments left over are appended in brackets.
     */
    public static String format(@NullableDecl String template, @NullableDecl Object... args) {
        // A null template becomes the text "null".
        String templateStr = String.valueOf(template);
        // Each argument is turned into its string first and written back into the args array, so
        // every toString runs once, even for arguments that get no placeholder.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                arg = String.valueOf(arg);
            } catch (Exception e) {
                String objectToString =
                        arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            args[i] = arg;
        }
        // Sixteen characters per argument is only a capacity guess for the builder.
        StringBuilder builder = new StringBuilder(templateStr.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Fills each %s in order; when arguments run out, any %s left stays as literal text, so
        // ("a%sb%s", 1) gives "a1b%s".
        while (i < args.length) {
            int placeholderStart = templateStr.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(templateStr, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(templateStr, templateStart, templateStr.length());
        // Arguments left without a placeholder are appended in brackets, so ("x=%s", 1, 2) gives
        // "x=1 [2]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        // Two nulls count as equal; otherwise the result comes from a.equals(b).
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Opening the writable database runs onCreate or the onUpgrade below as the stored version
     * requires; the session is then built over that database with a Session identity scope.
     */
    public static void setupDatabase(Context context) {
        SQLiteDatabase db = new CacheOpenHelper(context, "xiaobao_data.sqlite") {
            @Override
            public void onUpgrade(Database database, int oldVersion, int newVersion) {
                MigrationHelper.ReCreateAllTableListener recreateListener = new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database database, boolean ifNotExists) {
                        CountEntityDao.createTable(database, ifNotExists);
                        RecordEntityDao.createTable(database, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database database, boolean ifExists) {
                        CountEntityDao.dropTable(database, ifExists);
                        RecordEntityDao.dropTable(database, ifExists);
                    }
                };
                Class[] daoClasses = {RecordEntityDao.class, CountEntityDao.class};
                // The listener is held only through a static weak reference; if it has been
                // collected by the rebuild step, reflective dropTable and createTable calls on the
                // DAO classes are used instead.
                MigrationHelper.weakListener = new WeakReference<>(recreateListener);

                // Copy every existing table into a temporary table before the schema is recreated
                for (int i = 0; i < daoClasses.length; i++) {
                    String tempTable = null;
                    // DaoConfig supplies the table name and the column list for the DAO class.
                    DaoConfig config = new DaoConfig(database, daoClasses[i]);
                    String tableName = config.tablename;
                    if (MigrationHelper.isTableExists(database, false, tableName)) {
                        try {
                            tempTable = config.tablename.concat("_TEMP");
                            // Removes any leftover copy, so that CREATE ... AS SELECT cannot fail
                            // on a name clash.
                            database.execSQL("DROP TABLE IF EXISTS " + tempTable + ";");
                            database.execSQL("CREATE TEMPORARY TABLE " + tempTable + " AS SELECT * FROM `" + tableName + "`;");
                            StringBuilder columns = new StringBuilder();
                            for (String column : config.allColumns) {
                                columns.append(column);
                                columns.append(",");
                            }
                            if (columns.length() > 0) {
                                columns.deleteCharAt(columns.length() - 1);
                            }
                            columns.toString();
                        } catch (SQLException e) {
                            Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTable, e);
                        }
                    }
                }

                WeakReference<MigrationHelper.ReCreateAllTableListener> listenerRef = MigrationHelper.weakListener;
                MigrationHelper.ReCreateAllTableListener listener = null;
                if (listenerRef != null) {
                    listener = listenerRef.get();
                }
                // Drop runs with IF EXISTS, and create needs no guard because the tables have just
                // been dropped.
                if (listener != null) {
                    listener.onDropAllTables(database, true);
                    listener.onCreateAllTables(database, false);
                } else {
                    MigrationHelper.reflectMethod(database, "dropTable", true, daoClasses);
                    MigrationHelper.reflectMethod(database, "createTable", false, daoClasses);
                }

                // Move the saved rows back, keeping only columns that still exist and filling new required ones
                for (int i = 0; i < daoClasses.length; i++) {
                    String tableName = new DaoConfig(database, daoClasses[i]).tablename;
                    String tempTable = tableName.concat("_TEMP");
                    // The flag is true here and false in the first loop, matching the temporary
                    // copies against the real tables.
                    if (MigrationHelper.isTableExists(database, true, tempTable)) {
                        try {
                            List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(database, tableName);
                            List<MigrationHelper.TableInfo> oldColumns = MigrationHelper.TableInfo.getTableInfo(database, tempTable);
                            ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                            ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                            // Columns found in both the old and new layouts are copied as they
                            // are; TableInfo equality decides what counts as the same column.
                            for (MigrationHelper.TableInfo column : oldColumns) {
                                if (newColumns.contains(column)) {
                                    String quoted = "`" + column.name + "`";
                                    intoColumns.add(quoted);
                                    selectColumns.add(quoted);
                                }
                            }
                            for (MigrationHelper.TableInfo column : newColumns) {
                                // A NOT NULL column the old table lacked gets a constant: its
                                // declared default in quotes, or else an empty string; a new NOT
                                // NULL column with default 0 selects '0' AS `col`.
                                if (column.notnull && !oldColumns.contains(column)) {
                                    String quoted = "`" + column.name + "`";
                                    intoColumns.add(quoted);
                                    String defaultValue;
                                    if (column.dfltValue != null) {
                                        defaultValue = "'" + column.dfltValue + "' AS ";
                                    } else {
                                        defaultValue = "'' AS ";
                                    }
                                    selectColumns.add(defaultValue + quoted);
                                }
                            }
                            // With no columns to copy nothing is inserted, but the temporary table
                            // is still dropped. REPLACE INTO overwrites any row whose key already
                            // exists in the rebuilt table.
                            if (intoColumns.size() != 0) {
                                database.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                                        + TextUtils.join(",", selectColumns) + " FROM " + tempTable + ";");
                            }
                            database.execSQL("DROP TABLE " + tempTable);
                        } catch (SQLException e) {
                            Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTable, e);
                        }
                    }
                }
            }
        }.getWritableDatabase();
        // The raw SQLiteDatabase is wrapped for greenDAO, and each DAO config is keyed by its DAO
        // class, the lookup DaoSession performs.
        StandardDatabase daoDatabase = new StandardDatabase(db);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(CountEntityDao.class, new DaoConfig(daoDatabase, CountEntityDao.class));
        daoConfigMap.put(RecordEntityDao.class, new DaoConfig(daoDatabase, RecordEntityDao.class));
        daoSession = new DaoSession(daoDatabase, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * A new ArrayList holding what the iterator yields, in order.
     */
    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        ArrayList<E> list = new ArrayList<>();
        addAll(list, elements);
        return list;
    }

    public static Object[] toObjectArray(Iterable<?> iterable) {
        // A Collection converts directly; any other Iterable is first drained into a new
        // ArrayList.
        return (iterable instanceof Collection ? (Collection<?>) iterable : newArrayList(iterable.iterator())).toArray();
    }

    public static <T> T[] toTypedArray(Iterable<? extends T> iterable, T[] array) {
        // Works like toObjectArray, but the given array sets the element type and is filled when
        // it is large enough, as Collection.toArray(T[]) does.
        return (iterable instanceof Collection ? (Collection<? extends T>) iterable : newArrayList(iterable.iterator())).toArray(array);
    }

}
