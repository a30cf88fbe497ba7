/*
 * Returns, on each call, an AppSettingsActivity's view-model provider factory for kind 0, its
 * view-model store for kind 1, or its creation extras for any other kind.
 */
package app.settings2

import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity

class ActivityViewModelAccessor(
    private val activity: AppSettingsActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
