/*
 * A no-argument function that returns one view-model piece of the activity by selector. A value of
 * 0 gives the default factory and 1 gives the store; anything else gives the default creation
 * extras.
 */
package app.hurricane.ui

import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity

public class ActivityViewModelProvider(private val activity: HurricaneActivity, private val selector: Int) : () -> Any  {
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
