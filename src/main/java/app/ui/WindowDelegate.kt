package app.ui

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The window owner behind an action-menu presenter callback (AppCompat's delegate role). */
interface WindowDelegate {
    val window: Window
    fun closeActionMenu(menu: MenuBuilder)
}
