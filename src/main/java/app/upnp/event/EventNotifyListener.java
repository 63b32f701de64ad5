/*
 * Callback that receives one evented state variable per call, together with its subscription id
 * and event sequence number.
 */
package app.upnp.event;

/**
 * Gets each state variable of a GENA NOTIFY: subscription id, event sequence, name and value.
 */
public interface EventNotifyListener {
    void eventNotifyReceived(String sid, long seq, String varName, String value);
}
