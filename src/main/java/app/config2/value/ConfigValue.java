package app.config2.value;

/**
 * A value that ComponentRegistry keeps per field name in its sessions.
 */
public class ConfigValue {
}
