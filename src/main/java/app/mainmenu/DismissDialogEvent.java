/*
 * Stateless UI event whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class DismissDialogEvent implements UiEvent {
    public static final DismissDialogEvent INSTANCE = new DismissDialogEvent();
}
