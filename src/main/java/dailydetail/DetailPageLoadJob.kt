/*
 * Renders page pageIndex into the fragment on every state emission. Because StateFlow collection
 * never completes, invoke suspends until its coroutine is cancelled.
 */
package dailydetail

class DetailPageLoadJob(
    private val flow: kotlinx.coroutines.flow.StateFlow<*>,
    private val pageIndex: Int,
    private val viewModel: DailyDetailFragment
) {
    suspend operator fun invoke() {
        flow.collect(DetailPageCollector(pageIndex, viewModel))
    }
}
