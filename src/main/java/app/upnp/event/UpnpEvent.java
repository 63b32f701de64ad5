/*
 * Plain holder with public mutable fields and no behavior of its own.
 */
package app.upnp.event;

/**
 * One evented state variable of a subscription.
 */
public class UpnpEvent {
    public String sid;
    public long seq;
    public String name;
    public String value;
}
