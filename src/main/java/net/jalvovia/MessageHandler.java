package net.jalvovia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the messages the IM reader thread receives to the client's listeners on the given looper.
 * Each message carries its id in obj[0] (a Long) and its text in obj[1].
 */
public class MessageHandler extends Handler {
    public final ImClient client;

    public MessageHandler(ImClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] message = (Object[]) msg.obj;
        client.dispatch((Long) message[0], (String) message[1]);
    }
}
