/*
 * Entity for one titled group of options, holding a title and the ListItem entries tagged with
 * ListMarker.
 */
package app.config2;

import java.util.List;

import app.entity.BaseEntity;
import app.entity.annotation.ListMarker;

public class ItemGroup extends BaseEntity {
    
    /**
     * 类别标题
     */
    public String title;
    
    /**
     * 各个选项
     */
    @ListMarker
    public List<ListItem> items;
}
