/*
 * A single shared NotificationCategory instance with no state or members of its own.
 */
package app.alert;

public final class DefaultEngineFactory implements NotificationCategory {
    public static final DefaultEngineFactory instance = new DefaultEngineFactory();
}
