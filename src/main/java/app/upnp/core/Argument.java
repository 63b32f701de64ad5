/*
 * Holds one action argument. Its value is never null, because setValue turns null into an empty
 * string.
 */
package app.upnp.core;

/**
 * One argument of a UPnP action, as its SCPD lists it: name, direction ("in"/"out") and value.
 */
public class Argument {
    public final String name;
    public final String direction;
    private String value = "";

    public Argument(String name, String direction) {
        this.name = name;
        this.direction = direction;
    }

    public boolean isIn() {
        // Any direction other than "out", in any letter case, counts as in, and so does a null
        // direction.
        return !"out".equalsIgnoreCase(direction);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
