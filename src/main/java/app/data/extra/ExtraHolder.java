package app.data.extra;

/**
 * One announcement: its text, and for type "URL" the link it opens.
 */
public class ExtraHolder {
    public String type;
    public String content;
    public String url;

    public ExtraHolder() {
    }
}
