/*
 * Stateless settings action with one shared INSTANCE, compared by identity.
 */
package app.settings2;

public final class ClearAction implements SettingsAction {
    public static final ClearAction INSTANCE = new ClearAction();
}
