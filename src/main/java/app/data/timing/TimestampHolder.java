package app.data.timing;

/**
 * Holds one timestamp value as a long.
 */
public class TimestampHolder {
    public long timestamp;

}
