package app.video.play;

public final class NoopConsumer implements e.a.k.b_2 {

    /**
     * Shared instance for callers that must pass a consumer but ignore the value.
     */
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override public void accept(Object o) {
        // do nothing
    }
}
