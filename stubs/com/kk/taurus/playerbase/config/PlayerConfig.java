/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.config.PlayerConfig (library not served):
 * the global switches this app sets.
 */
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer;

    /** Online play watches the network state; offline play does not. */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
