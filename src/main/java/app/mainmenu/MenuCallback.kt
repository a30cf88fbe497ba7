package app.mainmenu

import syranix.SyraNixAdapter
import app.widget.MenuAction
import java.io.Serializable

/**
 * kind 0 reduces a MainMenuViewState; any other kind forwards item as a MenuAction click and
 * returns Unit.
 */
class MenuCallback(
    val kind: Int,
    val item: Serializable,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Replaces the view state with the header and the menu items
            0 -> {
                val state = p1 as MainMenuViewState
                // Other state fields are kept. Only the ArrayList type is checked at the cast;
                // wrong element types fail later.
                state.copy(
                    isLoading = false,
                    menuItemHeader = target as MenuHeaderItem?,
                    menuItems = item as ArrayList<MenuItem>,
                )
            }

            // Forwards a click to the adapter's item click handler
            else -> {
                (target as SyraNixAdapter).onItemClick.invoke(item as MenuAction)
                Unit
            }
        }
    }
}
