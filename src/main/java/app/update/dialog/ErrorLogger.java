package app.update.dialog;

public final class ErrorLogger implements e.a.k.b_2 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object o) {
        // The value must be a Boolean or null; anything else throws ClassCastException.
        Boolean b = (Boolean) o;
    }
}
