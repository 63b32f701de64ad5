/*
 * Holds an enabled flag, false by default, and a settings reference, and supports copying through
 * clone().
 */
package app.config2;

public class SettingsState implements Cloneable {
    
    public boolean enabled;
    
    public SettingsEntry settings;

    public SettingsState() {
        super();
        this.enabled = false;
    }

    @Override
    public Object clone() {
        SettingsState kitInfo = null;
        try {
            // Object.clone makes a shallow copy, so the copy shares the same SettingsEntry
            // instance as the original.
            kitInfo = (SettingsState) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this path is not reached; if it were, null would
            // be returned.
            e.printStackTrace();
        }
        return kitInfo;
    }
}
