package babycare.app.data.model.db;

import android.content.Context;

public abstract class CacheOpenHelperBase extends m.a.b.f.b_2 {

    /**
     * Every helper built from this class uses schema version 1.
     */
    public CacheOpenHelperBase(Context context, String name) {
        super(context, name, 1);
    }

}
