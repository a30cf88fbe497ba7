package app.weather.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.widgets.IndicatorView

/**
 * Scroll listener of the desktop-widget guide's page list (kind 1): once the list settles, the page
 * dots select the page in view.
 */
class PageScrollListener(private val widget: DesktopWeatherWidget, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 1 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val page = manager.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 } ?: manager.findFirstVisibleItemPosition()
        if (page >= 0) (widget.binding.child as IndicatorView).setSelectedIndex(page)
    }
}
