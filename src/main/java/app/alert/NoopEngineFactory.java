/*
 * Stateless NotificationCategory exposed as one shared instance; it adds no members.
 */
package app.alert;

public final class NoopEngineFactory implements NotificationCategory {
    public static final NoopEngineFactory instance = new NoopEngineFactory();
}
