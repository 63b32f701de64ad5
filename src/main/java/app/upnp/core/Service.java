/*
 * Turns a service element of a device description into absolute URLs. On the first getActionList
 * call it fetches the SCPD and builds the Action and Argument objects. The action list is cached
 * and shared, so getAction hands out the same Action object every time, after clearing its values.
 */
package app.upnp.core;

import java.net.URL;
import java.util.Vector;

import app.log.upload.ZenlerenLog;
import app.upnp.xml.Node;

/**
 * One service of a device description, with absolute SCPD, control and event URLs; its actions are
 * read from the SCPD on first use.
 */
public class Service {
    public final String serviceType;
    public final String scpdUrl;
    public final String controlUrl;
    public final String eventSubUrl;
    /** The GENA subscription id, once subscribed. */
    public String sid;
    private Vector<Action> actions;

    public Service(Node serviceNode, String baseUrl) {
        serviceType = serviceNode.getValue("serviceType");
        scpdUrl = resolve(baseUrl, serviceNode.getValue("SCPDURL"));
        controlUrl = resolve(baseUrl, serviceNode.getValue("controlURL"));
        eventSubUrl = resolve(baseUrl, serviceNode.getValue("eventSubURL"));
    }

    static String resolve(String base, String path) {
        try {
            return base == null ? path : new URL(new URL(base), path).toString();
        } catch (Exception e) {
            return path;
        }
    }

    public synchronized Vector<Action> getActionList() {
        if (actions == null) {
            actions = new Vector<>();
            try {
                Node scpd = DeviceRegistry.getInstance().fetchDevice(new URL(scpdUrl));
                if (scpd == null) {
                    throw new java.io.IOException("no service description at " + scpdUrl);
                }
                Node list = scpd.getNode("actionList");
                // An SCPD without an actionList leaves an empty list, which stays cached.
                for (Node actionNode : list != null ? list.children : new Vector<Node>()) {
                    Action action = new Action(this, actionNode.getValue("name"));
                    Node arguments = actionNode.getNode("argumentList");
                    for (Node argument : arguments != null ? arguments.children : new Vector<Node>()) {
                        action.arguments.add(new Argument(argument.getValue("name"), argument.getValue("direction")));
                    }
                    actions.add(action);
                }
            } catch (Exception e) {
                ZenlerenLog.error("UpnpService", e);
                // On failure the cache is cleared so the next call fetches again, and this call
                // returns an empty list.
                actions = null;
                return new Vector<>();
            }
        }
        return actions;
    }

    /** The action of that name, with its arguments reset, or null. */
    public Action getAction(String name) {
        for (Action action : getActionList()) {
            if (action.name.equals(name)) {
                for (Argument argument : action.arguments) {
                    // Values from an earlier call are cleared, since the Action object is shared.
                    argument.setValue("");
                }
                return action;
            }
        }
        return null;
    }
}
