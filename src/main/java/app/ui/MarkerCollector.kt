package app.ui

import app.home.BaseHomeCityFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home page these collectors serve. The lambdas of BaseHomeCityFragment.onViewCreated were
 * recovered with this type named CityRepository.
 */
typealias CityRepository = BaseHomeCityFragment<*, *, *>

/** Hands what a page's view model emits to the page: kind 0 a state to render, any other kind an effect. */
class MarkerCollector(private val page: BaseHomeCityFragment<*, *, *>, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val target = page as BaseHomeCityFragment<Any, Any, Any>
        if (kind == 0) target.render(value as Any) else target.sendEffect(value as Any)
    }
}

/** The same collector, as the state collection of a page names it. */
typealias ScreenCollector = MarkerCollector
