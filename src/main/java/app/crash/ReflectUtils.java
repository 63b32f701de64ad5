/*
 * Collects every field a class declares along its superclass chain, for callers that walk fields
 * by reflection.
 */
package app.crash;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The fields a class declares and those of its superclasses, up to Object. */
    public static List<Field> getFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Subclass fields come first; a null type, or Object itself, gives an empty list.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field);
            }
        }
        return fields;
    }
}
