/*
 * Lazily creates one shared ControlManager in a synchronized getInstance and exposes a public
 * ControlPoint field that this class never sets.
 */
package app.dlna.control;

import app.upnp.core.ControlPoint;

public class ControlManager {
    public static ControlManager instance;

    public ControlPoint controlPoint;

    public synchronized static ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }
}
