package app.config2.component;

/** A component type registered in ComponentRegistry. */
public class TextComponent {
}
