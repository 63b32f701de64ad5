/*
 * A shared RxJava consumer that casts each value it receives to Boolean and takes no other action.
 */
package app.update.dialog;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Object> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object o) {
        Boolean b = (Boolean) o;
    }
}
