/*
 * Stateless UI command whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class OpenSettingsEvent implements UiCommand {
    public static final OpenSettingsEvent INSTANCE = new OpenSettingsEvent();
}
