/*
 * Entity type that declares no members of its own beyond BaseEntity.
 */
package app.config2;

import app.entity.BaseEntity;

public class ListItem extends BaseEntity {
}
