/*
 * Stateless UI command whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class OpenRateEvent implements UiCommand {
    public static final OpenRateEvent INSTANCE = new OpenRateEvent();
}
