/*
 * Holds the menu screen's loading flag, optional city header and menu entries.
 */
package app.mainmenu

import app.mvi.ViewState

data class MainMenuViewState(
    val isLoading: Boolean,
    val menuItemHeader: MenuHeaderItem?,
    val menuItems: List<MenuItem>
) : ViewState
