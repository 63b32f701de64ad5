/*
 * Carries the SDK's app id, secret and port setting, built through the nested Builder and read
 * from its public fields.
 */
package zenleren.control;

public class ConnectionInfo {
    public static ConnectionInfo instance;
    public String name;

    public String address = null;
    public String port = null;

    public String extra = null;

    public static class Builder {
        public final String appId;
        public final String appSecret;

        public String accessToken;

        /**
         * The access token is the SDK's port setting (ConnectionInfo.port).
         */
        public Builder(String appId, String appSecret, String accessToken) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.accessToken = accessToken;
        }
    }

    /**
     * Copies by position: appId to name, appSecret to address, accessToken to port; extra is
     * always null afterwards.
     */
    public ConnectionInfo(Builder builder) {
        name = builder.appId;
        address = builder.appSecret;
        port = builder.accessToken;
        extra = null;
    }
}
