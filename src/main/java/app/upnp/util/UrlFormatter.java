/*
 * Escapes &, <, > and double quotes as XML entities; null gives an empty string.
 */
package app.upnp.util;

/**
 * Escapes a media URL for the DIDL-Lite metadata of a UPnP action.
 */
public class UrlFormatter {
    public static String format(String url) {
        // & is replaced first so that the entities added afterwards are not escaped again.
        return url == null ? "" : url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
