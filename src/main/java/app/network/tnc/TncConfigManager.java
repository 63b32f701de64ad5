/*
 * Keeps one Config per id in a process-wide map: getConfig creates a Config the first time an id
 * is asked for and returns that same object afterwards.
 */
package app.network.tnc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The TNC (network configuration) settings per config id; a config keeps its data in its {@code dataStore}. */
public final class TncConfigManager {

    private static final TncConfigManager INSTANCE = new TncConfigManager();

    private final Map<Integer, Config> configs = new HashMap<>();

    private TncConfigManager() {
    }

    public static TncConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for a new id get the same Config.
     */
    public synchronized Config getConfig(int configId) {
        Config config = configs.get(configId);
        if (config == null) {
            config = new Config();
            configs.put(configId, config);
        }
        return config;
    }

    public static final class Config {
        /** Where the config is stored across processes; null while none is set. */
        public DataStore dataStore;
    }

    /**
     * The storage contract that a Config's data goes through; both calls take a Context.
     */
    public interface DataStore {

        void putAll(Context context, Map<String, String> data);

        String getString(Context context, String key, String defaultValue);
    }
}
