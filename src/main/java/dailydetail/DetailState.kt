package dailydetail

/** State of the daily detail screen. */
sealed interface DetailItem

/** Nothing loaded yet. */
object DetailIdle : DetailItem

/** The screen has nothing to show and closes. */
object DetailDismissed : DetailItem

/** One page per forecast day; [pageIndex] is the day the screen opens on. */
data class DetailState(val pages: List<DailyDetailPage>, val pageIndex: Int = 0) : DetailItem
