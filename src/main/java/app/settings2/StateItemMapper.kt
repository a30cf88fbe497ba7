/*
 * Builds a state-copying function for two screens: kind 0 sets the checked value on the matching
 * settings notify items, and any other kind rebuilds the main-menu header with the city's primary
 * flag changed.
 */
package app.settings2

import app.city.City
import app.mainmenu.MainMenuViewState
import app.mainmenu.MenuHeaderItem

class StateItemMapper(
    private val kind: Int,
    private val name: Any,
    private val value: Boolean
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = if (kind == 0) {
        val state = p1 as AppSettingsViewState
        val updatedItems = state.notifyItems.map { item ->
            if (item.category == name) {
                SetNotifyItem(item.category, item.title, item.subtitle, value)
            } else item
        }
        state.copy(notifyItems = updatedItems)
    } else {
        val state = p1 as MainMenuViewState
        // A null header stays null, so no city update happens when there is no header.
        val header = state.menuItemHeader?.let { h ->
            val updatedCity = (name as City).withPrimary(value)
            MenuHeaderItem(updatedCity, h.weather)
        }
        MainMenuViewState(state.isLoading, header, state.menuItems)
    }
}
