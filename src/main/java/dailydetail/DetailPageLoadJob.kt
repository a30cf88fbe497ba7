package dailydetail

class DetailPageLoadJob(
    private val flow: M6.X_2<*>,
    private val pageIndex: Int,
    private val viewModel: DailyDetailFragment
) {
    suspend operator fun invoke() {
        // Every emitted state goes to a DetailPageCollector bound to page pageIndex.
        flow.c(DetailPageCollector(pageIndex, viewModel))
    }
}
