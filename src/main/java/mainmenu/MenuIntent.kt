package mainmenu

import app.mainmenu.MenuItem
import contract.ViewIntent

/** One row of the menu list. */
typealias MenuEntry = MenuItem

/** What the menu screen asks its view model to do. */
sealed interface MenuIntent : ViewIntent {
    /** A row of the menu list was tapped. */
    data class OnItemClick(val entry: MenuEntry) : MenuIntent
}
