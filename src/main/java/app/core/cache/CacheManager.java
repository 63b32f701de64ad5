/*
 * Process-wide holder of the image caches: one instance, built eagerly, hands the same memory
 * store and disk holder to every caller.
 */
package app.core.cache;

/** The image caches: a memory store and a disk store (the disk store is absent until one is set). */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Caches.Memory.Store memoryCache = new Caches.Memory.Store();
    /**
     * The holder itself always exists; only its cache field may be null.
     */
    private final Caches.Disk.Holder diskCache = new Caches.Disk.Holder();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Caches.Memory.Store getMemoryCache() {
        return memoryCache;
    }

    public Caches.Disk.Holder getDiskCache() {
        return diskCache;
    }
}
