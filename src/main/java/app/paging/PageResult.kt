package app.paging

import stats.AdLoad

/** The ad loads before today as the usage report sends them: how many days they fall on ([count]) and the [items]. */
class PageResult<T>(val count: Int, val items: List<T>) {
    /** The average revenue of the loads, or 0 without any. */
    val amount: Double get() = items.filterIsInstance<AdLoad>().map { it.price }.average().takeUnless { it.isNaN() } ?: 0.0
}
