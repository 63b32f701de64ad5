package app.data.model;

/**
 * Update info: the dialog's title and message and the APK to download.
 */
public class EmptyModel {
    public String title;
    public String message;
    public String apkUrl;
}
