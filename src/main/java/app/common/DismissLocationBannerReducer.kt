package app.common

import app.home.HomeCityListState

/**
 * Two compiled lambdas merged into one class, told apart by kind: 8 hides the location banner in
 * the home pager state; 17 is the close action of the notification-permission dialog, which
 * leaves everything as it is.
 */
class DismissLocationBannerReducer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        8 -> (p1 as HomeCityListState).copy(showLocationBanner = false)
        else -> Unit
    }
}
