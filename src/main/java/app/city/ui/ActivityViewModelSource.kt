/*
 * Returns one of the activity's view-model pieces on each call, chosen by kind: 0 gives the
 * default factory, 1 the store, and any other value the creation extras.
 */
package app.city.ui

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

class ActivityViewModelSource(
    private val activity: CityManagerActivity,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {

        return when (kind) {

            0 -> activity.defaultViewModelProviderFactory

            1 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
    }
}
