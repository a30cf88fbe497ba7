/*
 * Returns the activity's default factory for index 0, its store for 1, and its default creation
 * extras otherwise.
 */
package app.mainmenu

import com.lorlerio.dailyalert.ui.menu.main.MenuActivity

class MenuActivityViewModelSource(val activity: MenuActivity, val index: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
