/*
 * Stateless UI event whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class RefreshEvent implements UiEvent {
    public static final RefreshEvent INSTANCE = new RefreshEvent();
}
