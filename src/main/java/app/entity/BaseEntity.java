package app.entity;

import java.io.Serializable;

/**
 * Base of the app's plain data entities.
 */
public class BaseEntity implements Serializable {
}
