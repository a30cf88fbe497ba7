/*
 * Plain mutable holder for one configuration entry with key, value, version and code, all set by
 * callers.
 */
package app.analytics;

public final class ConfigEntry {
    public int version;
    public String value;
    public int code;
    public String key;

    public ConfigEntry() {
    }
}
