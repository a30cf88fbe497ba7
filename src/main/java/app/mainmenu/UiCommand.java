/*
 * Marker interface that groups the menu's commands under ViewIntent.
 */
package app.mainmenu;

import contract.ViewIntent;

public interface UiCommand extends ViewIntent {
}
