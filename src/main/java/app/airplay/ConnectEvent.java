/*
 * Connection state posted on the RxBus connect tag; text is set only on success.
 */
package app.airplay;

public class ConnectEvent {
    public int code;
    public String text;

    public ConnectEvent(int code) {
        this.code = code;
    }
}
