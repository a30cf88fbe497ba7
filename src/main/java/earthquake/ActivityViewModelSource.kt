package earthquake

import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity

/**
 * Supplies the activity's default view model factory (0), its view model store (1)
 * or its default view model creation extras (any other value).
 */
class ActivityViewModelSource(private val activity: EarthquakeActivity, private val which: Int) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the type that matches which.
     */
    override fun invoke(): Any = when (which) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
