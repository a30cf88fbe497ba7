/*
 * Supplies one of the activity's ViewModel inputs, chosen once by kind, so a single class can act
 * as the factory, store or creation-extras producer.
 */
package app.settings2

import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity

class ActivityViewModelSupplier(
    private val activity: UnitSettingActivity,
    private val kind: Int,
) : () -> Any {

    // 0: factory, 1: store, otherwise: creation extras
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
