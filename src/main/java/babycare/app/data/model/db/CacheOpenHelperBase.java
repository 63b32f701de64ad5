/*
 * greenDAO open helper fixed at schema version 1; on first creation of the database file it makes
 * both the count and record tables, and it leaves upgrades to subclasses.
 */
package babycare.app.data.model.db;

import android.content.Context;

import com.example.shell2app.entity.database.CountEntityDao;
import com.example.shell2app.entity.database.RecordEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class CacheOpenHelperBase extends DatabaseOpenHelper {

    public CacheOpenHelperBase(Context context, String name) {
        super(context, name, 1);
    }

    /**
     * Creates both tables when the database file is first made.
     */
    @Override
    public void onCreate(Database db) {
        // With false, the statements carry no IF NOT EXISTS guard.
        CountEntityDao.createTable(db, false);
        RecordEntityDao.createTable(db, false);
    }

}
