/*
 * List section item for the play screen: either a header that carries a title string, or a wrapped
 * content object.
 */
package app.video.play;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PlaySectionEntity extends SectionEntity {

    public PlaySectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PlaySectionEntity(Object o) {
        super(o);
    }
}
