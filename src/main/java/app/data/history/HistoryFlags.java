package app.data.history;

public class HistoryFlags {

    /**
     * Carries a single enabled flag, false by default.
     */
    public static class Status {
        public boolean enabled;
    }
}
