/*
 * Returns one of a FeedbackActivity's ViewModel support objects as a no-argument function: index 0
 * gives the default factory, 1 the ViewModelStore, any other value the default creation extras.
 */
package app.feedback

import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity

class ActivityOwnerAccessor(
    private val activity: FeedbackActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
