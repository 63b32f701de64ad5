/*
 * Groups the two cache types: an in-memory map guarded by the store's own lock, and a directory
 * store that maps each key to a file of the same name.
 */
package app.core.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** The cache stores {@link CacheManager} holds. */
public final class Caches {

    private Caches() {
    }

    public static final class Memory {

        private Memory() {
        }

        /** Values by key, in memory. */
        public static final class Store {

            private final Map<String, Object> values = new HashMap<>();

            /**
             * A null result means either that there is no entry or that a null was stored.
             */
            public synchronized Object get(String key) {
                return values.get(key);
            }

            /**
             * Replaces any earlier value for the key; this class never removes entries.
             */
            public synchronized void put(String key, Object value) {
                values.put(key, value);
            }
        }
    }

    public static final class Disk {

        private Disk() {
        }

        /** Holds the disk store; {@code cache} is null while there is none. */
        public static final class Holder {
            public Store cache;
        }

        /** One file per key in a directory. */
        public static final class Store {

            private final File directory;

            public Store(File directory) {
                this.directory = directory;
            }

            /** The entry of a key, or null when there is none. */
            public Snapshot get(String key) throws IOException {
                // The key is used directly as the file name, so it must be a valid name with no
                // path separators, such as a key from CacheKeys.
                File file = new File(directory, key);
                // A missing path or a directory gives null.
                if (!file.isFile()) {
                    return null;
                }
                // The snapshot holds one open stream, and the caller must close it.
                return new Snapshot(new InputStream[] { new FileInputStream(file) });
            }

            public static final class Snapshot {
                public final InputStream[] streams;

                public Snapshot(InputStream[] streams) {
                    this.streams = streams;
                }
            }
        }
    }
}
