/*
 * Concrete helper that only passes the context and database name to its base.
 */
package babycare.app.data.model.db;

import android.content.Context;

public class CacheOpenHelper extends CacheOpenHelperBase {
    public CacheOpenHelper(Context context, String name) {
        super(context, name);
    }
}
