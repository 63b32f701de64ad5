package zenleren.connect.callback;

public class ConnectParams {
    public String url;
    public int retryCount;
    public int timeout;
    public boolean cancelled;
    /** Set for a connect the caller asked for by URL (option 1048612), not by pin code. */
    public boolean manual;

    /**
     * Defaults to one retry and a timeout of 10.
     */
    public ConnectParams(String url) {
        this.retryCount = 1;
        this.timeout = 10;
        this.url = url;
    }

    /**
     * The defaults are set first and then overwritten, so the passed values always win.
     */
    public ConnectParams(String url, int retryCount, int timeout) {
        this.retryCount = 1;
        this.timeout = 10;
        this.url = url;
        this.timeout = timeout;
        this.retryCount = retryCount;
    }
}
