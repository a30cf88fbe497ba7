/*
 * Returns the activity's default view model factory for index 0, its view model store for 1, and
 * its default creation extras for any other index.
 */
package app.widgets

import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity

class DesktopWidgetsViewModelLambda(private val activity: DesktopWidgetsActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
