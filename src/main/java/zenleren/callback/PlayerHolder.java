package zenleren.callback;

/**
 * Lazily created process-wide holder.
 */
public class PlayerHolder {
    public static PlayerHolder instance;

    public static PlayerHolder getInstance() {
        // Locking the class makes concurrent first calls share a single instance.
        synchronized (PlayerHolder.class) {
            if (instance == null) {
                instance = new PlayerHolder();
            }
            return instance;
        }
    }
}
