/*
 * Stateless settings action exposed as the single shared INSTANCE, compared by identity.
 */
package app.settings2;

public final class ResetAction implements SettingsAction {
    public static final ResetAction INSTANCE = new ResetAction();
}
