package net.jalvovia;

/**
 * Gets the IM messages of the id it was registered for (ImClient.addCallback), on the main thread.
 * The connection state arrives under id 100001 as "success" or "failed ...".
 */
public interface MessageListener {
    void onMessage(long id, String msg);
}
