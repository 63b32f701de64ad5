/*
 * Wraps a service and a state value so a handler can later call that service's onConnected with 5
 * and the stored state.
 */
package app.cast.service;

public class DelayedCallTask implements Runnable {
    public final ZenlerenService service;
    public final int state;

    public DelayedCallTask(ZenlerenService service, int state) {
        this.service = service;
        this.state = state;
    }

    @Override
    public void run() {
        this.service.onConnected(5, this.state);
    }
}
