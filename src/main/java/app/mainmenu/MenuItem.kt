/*
 * One menu row: a MainMenu entry, an icon resource, a title and an optional subtitle.
 */
package app.mainmenu

data class MenuItem(
    val mainMenu: MainMenu,
    val icon: Int,
    val title: String,
    val subtitle: String?
)
