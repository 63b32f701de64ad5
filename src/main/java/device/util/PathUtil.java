package device.util;

import java.io.File;

/**
 * Joins path parts with one separator between them.
 */
public class PathUtil {
    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
