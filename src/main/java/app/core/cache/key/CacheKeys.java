/*
 * Derives disk-cache keys: the same URL always maps to the same MD5-based key.
 */
package app.core.cache.key;

import sdk.util.AppInfo;

/** Cache keys: an image URL's key is the MD5 of the URL. */
public final class CacheKeys {

    private CacheKeys() {
    }

    public static String fromUrl(String url) {
        return AppInfo.stringMd5(url);
    }
}
