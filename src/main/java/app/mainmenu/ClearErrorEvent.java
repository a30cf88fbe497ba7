/*
 * Stateless UI event whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class ClearErrorEvent implements UiEvent {
    public static final ClearErrorEvent INSTANCE = new ClearErrorEvent();
}
