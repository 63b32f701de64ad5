package app.config2.model;

/**
 * A configured component: ComponentRegistry reads its fields by reflection.
 */
public class ComponentBase {
}
