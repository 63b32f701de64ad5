package zenleren.device;

/**
 * The cast SDK's session and device data, one per process.
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    /** The id of this cast session. */
    public String sessionId;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /** The name the control point logs its actions under. */
    public String getControlPoint() {
        return "ZenlerenControlPoint";
    }
}
