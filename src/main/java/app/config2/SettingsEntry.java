/*
 * Empty type, referenced by SettingsState.settings.
 */
package app.config2;

public class SettingsEntry {
}
