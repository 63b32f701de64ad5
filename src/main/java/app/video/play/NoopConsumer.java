/*
 * Shared RxJava consumer that ignores every value, for subscriptions whose results need no
 * handling.
 */
package app.video.play;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer<Object> {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override public void accept(Object o) {
        // do nothing
    }
}
