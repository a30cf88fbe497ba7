package app.widget

/** Re-renders every home-screen widget after a change of the cities. */
class SyraNixRefresh : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) = WidgetRefresher.updateWidgets()
}
