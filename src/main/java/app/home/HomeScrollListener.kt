package app.home

import androidx.core.widget.NestedScrollView

/** While the weather page scrolls, a forecast card that comes fully into view starts its animation. */
class HomeScrollListener(private val fragment: CityWeatherFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        fragment.checkCardsShown()
}
