/*
 * Stateless UI command whose single shared INSTANCE stands for it.
 */
package app.mainmenu;

public final class OpenShareEvent implements UiCommand {
    public static final OpenShareEvent INSTANCE = new OpenShareEvent();
}
