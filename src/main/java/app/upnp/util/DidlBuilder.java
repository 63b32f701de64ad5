/*
 * Callers set the public fields, call one of the build methods to compose the single item element,
 * then call toMetaData to wrap it in a DIDL-Lite root. Text fields and the item's attributes are
 * XML-escaped on the way in, while url and the protocol string are inserted as given. Calling
 * toMetaData before any build yields an empty DIDL-Lite element.
 */
package app.upnp.util;

/**
 * Builds the DIDL-Lite metadata (CurrentURIMetaData of SetAVTransportURI) of one video, audio or
 * image item.
 */
public class DidlBuilder {
    public String itemId = "0";
    public String parentId = "-1";
    public String restricted = "1";
    public String title = "";
    public String artist;
    public String album;
    public String upnpClass;
    public String protocolInfo;
    /** The media URL, already escaped for XML (UrlFormatter). */
    public String url = "";
    public int size;
    private String item;

    public void buildVideo() {
        // A caller-set upnpClass or protocolInfo overrides the video defaults; protocolInfo must
        // carry its own quotes, because build places it directly after protocolInfo=.
        build(upnpClass != null ? upnpClass : "object.item.videoItem",
                protocolInfo != null ? protocolInfo : "\"http-get:*:video/mp4:*\"", "");
    }

    public void buildAudio() {
        // The artist and album tags are omitted when null or empty, since tag returns an empty
        // string for them.
        build("object.item.audioItem.musicTrack", "\"http-get:*:audio/mpeg:*\"",
                tag("upnp:artist", artist) + tag("upnp:album", album));
    }

    public void buildImage() {
        build("object.item.imageItem.photo", "\"http-get:*:image/jpeg:*\"", "");
    }

    private void build(String itemClass, String protocol, String extra) {
        // Element order is title, the extra tags, class, then res. The size attribute is added
        // only when positive; for example, size 2048 gives size="2048".
        item = "<item id=\"" + esc(itemId) + "\" parentID=\"" + esc(parentId) + "\" restricted=\"" + esc(restricted) + "\">"
                + tag("dc:title", title) + extra + tag("upnp:class", itemClass)
                + "<res protocolInfo=" + protocol.trim() + (size > 0 ? " size=\"" + size + "\"" : "") + ">" + url + "</res></item>";
    }

    /** The DIDL-Lite document; escaped for embedding in XML when asked. */
    public String toMetaData(boolean escaped) {
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + (item != null ? item : "") + "</DIDL-Lite>";
        // With escaped true, the whole document is escaped once more so it can be used as an XML
        // text value; an already escaped &amp; in url then becomes &amp;amp;.
        return escaped ? UrlFormatter.format(didl) : didl;
    }

    private static String tag(String name, String value) {
        return value == null || value.isEmpty() ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    private static String esc(String text) {
        return UrlFormatter.format(text);
    }
}
