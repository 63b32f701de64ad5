package app.data.extra;

/**
 * Has only an empty constructor.
 */
public class ExtraHolder {
    public ExtraHolder() {
    }
}
