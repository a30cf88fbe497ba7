/*
 * Returns the activity's ViewModel factory, store or creation extras, chosen by an integer type.
 */
package app.citysearch

import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

class ActivityStoreGetter(
  private val activity: CitySearchActivity,
  private val type:Int
): Function0<Any> {
  override fun invoke(): Any {
    // 0 gives the factory, 1 gives the store, and any other value falls back to the creation
    // extras.
    return when (type) {
      0 -> activity.defaultViewModelProviderFactory
      1 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
