/*
 * Section row that is either an item wrapping t, with specialId left at 0, or a header with a
 * title and specialId.
 */
package app.home.hot;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SpecialSectionEntity<T> extends SectionEntity<T> {
    public int specialId;

    public SpecialSectionEntity(T t) {
        super(t);
    }

    public SpecialSectionEntity(boolean z, String str, int i) {
        super(z, str);
        this.specialId = i;
    }
}
