/*
 * Sorts the fields of a component object into two maps by reflection. A field whose declared type
 * is one of the classes in the static registeredTypes list is stored, cast to ConfigValue, in
 * sessions. Every other field with a non-null value is stored in values. Both maps are keyed by
 * field name and accumulate across calls to scanFields.
 */
package app.config2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.model.ComponentBase;
import app.config2.value.ConfigValue;
import app.config2.component.ButtonComponent;
import app.config2.component.DialogComponent;
import app.config2.component.ImageComponent;
import app.config2.component.ListComponent;
import app.config2.component.MenuComponent;
import app.config2.component.TabComponent;
import app.config2.component.TextComponent;
import app.config2.component.ToolbarComponent;
import app.config2.component.ViewComponent;
import app.crash.ReflectUtils;

public class ComponentRegistry {
    /**
     * Shared by every instance and mutable. It is only read through contains(), so the order of
     * the entries has no effect.
     */
    public static List<Class> registeredTypes = new ArrayList<>();

    static {
        registeredTypes.add(TextComponent.class);
        registeredTypes.add(ImageComponent.class);
        registeredTypes.add(ButtonComponent.class);
        registeredTypes.add(ViewComponent.class);
        registeredTypes.add(ListComponent.class);
        registeredTypes.add(ToolbarComponent.class);
        registeredTypes.add(TabComponent.class);
        registeredTypes.add(DialogComponent.class);
        registeredTypes.add(MenuComponent.class);
    }

    /**
     * Keyed by field name, so a later field with the same name replaces the earlier entry.
     */
    public Map<String, Object> values;
    public Map<String, ConfigValue> sessions;

    public ComponentRegistry() {
        super();
        this.values = new HashMap();
        this.sessions = new HashMap();
    }

    // Fields of a registered type go to sessions, all other non-null fields to values.
    public void scanFields(ComponentBase comp) {
        for (Field member : ReflectUtils.getFields(comp.getClass())) {
            // Needed to read private fields; without it get() throws IllegalAccessException, which
            // is caught and printed.
            member.setAccessible(true);
            try {
                // This is an exact Class equality test, so a field declared as a subclass or
                // supertype of a registered type falls through to values.
                if (registeredTypes.contains(member.getType())) {
                    Object obj = member.get(comp);
                    if (obj != null) {
                        String name = member.getName();
                        ConfigValue v = (ConfigValue) obj;
                        this.sessions.put(name, v);
                    }
                    // A null registered-type field is skipped entirely rather than being stored in
                    // values.
                    continue;
                }

                Object obj = member.get(comp);
                if (obj != null) {
                    String name = member.getName();
                    this.values.put(name, obj);
                }
            } catch (Exception e) {
                // Failures are handled per field, so one bad field does not stop the scan of the
                // rest.
                e.printStackTrace();
            }
        }
    }
}
