/*
 * Shows a dismissible card for one city that pages horizontally through the items of two adapters,
 * both fed the same single weather snapshot, with an indicator sized to their combined item count.
 * The constructor inflates the layout and binds every required view, throwing if any is absent. It
 * then wires the RecyclerView as a snapping horizontal pager and attaches the close, more and add
 * click handlers. updateWeather is the only data path: it hides the whole widget when the guide
 * flag is off, and otherwise builds the snapshot, pushes it to both adapters and resizes the
 * indicator.
 */
package app.weather.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapters.SyraNix1Adapter
import app.adapters.SyraNix2Adapter
import app.binding.LoadingBinding
import app.city.City
import app.mapping.buildWeatherSnapshot
import app.home.HomeCityInitAction
import app.home.HomeCityViewState
import app.weather.widget.PageScrollListener
import app.flow2.setDebouncedClickListener
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.IndicatorView

/**
 * Lint's ViewConstructor check is suppressed because this view has no (Context, AttributeSet)
 * constructor, so it can only be created in code with a City and an activity, never inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class DesktopWeatherWidget(
    val city: City,
    context: FragmentActivity
) : BaseWidgetView(context, null) {

    /**
     * Assigned once, at the end of init, only after every view lookup has succeeded.
     */
    internal val binding: LoadingBinding
    private val desktop1Adapter by lazy { SyraNix1Adapter() }
    private val desktop2Adapter by lazy { SyraNix2Adapter() }
    /**
     * The ConcatAdapter shows all desktop1Adapter items before all desktop2Adapter items, and its
     * itemCount is the sum of both, which updateWeather passes to the indicator.
     */
    private val adapter by lazy {
        ConcatAdapter(desktop1Adapter, desktop2Adapter)
    }

    var settings: HomeCityInitAction? = null

    init {
        // Inflating with this as parent but attachToRoot false returns the layout's own root
        // rather than this widget, so it can be added explicitly and later cast to
        // ConstraintLayout for the binding.
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_weather_desktop, this, false)
        addView(inflate)

        // Binds the layout, failing with the id of the first missing view
        val indicator = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.indicator) as IndicatorView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.indicator)
            )
        val ivClose = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_close) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.iv_close)
            )
        // Looked up only to fail early if the view is absent; the result is not kept and is not
        // part of the binding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_card_top) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout_card_top)
            )
        val rvWidgets = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.rv_widgets) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.rv_widgets)
            )
        val tvAdd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_add) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_add)
            )
        val tvMore = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_more) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_more)
            )
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_title)
            )
        binding = LoadingBinding(inflate as ConstraintLayout, indicator, ivClose, rvWidgets, tvAdd, tvMore, tvTitle)

        tvTitle.text = context.getString(R.string.wetter_desktop_txt_weather_add)
        rvWidgets.adapter = adapter
        // A horizontal LinearLayoutManager combined with the PagerSnapHelper below makes each
        // fling settle on exactly one item, so the list behaves like a pager.
        rvWidgets.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvWidgets.claimHorizontalScroll()

        rvWidgets.addOnScrollListener(PageScrollListener(this, 1))

        PagerSnapHelper().attachToRecyclerView(rvWidgets)

        // The close and add buttons share one listener class and differ only in the last argument
        // (0 here, 1 for add).
        ivClose.setDebouncedClickListener(DesktopGuideClickListener(context, this, 0))

        tvMore.setDebouncedClickListener(DesktopMoreClickListener(context, 0))

        tvAdd.setDebouncedClickListener(DesktopGuideClickListener(context, this, 1))
    }

    override suspend fun updateWeather(data: HomeCityViewState) {
        // Visibility is set before the early return so that a hidden guide switches to GONE and
        // takes no layout space.
        this.visibility = if (data.isDesktopGuideShow) {
            VISIBLE
        } else {
            GONE
        }

        if (!data.isDesktopGuideShow) return

        // When weather is null the adapters keep their previous items and the indicator is not
        // changed.
        data.weather?.let {
            val snapshots = listOf(buildWeatherSnapshot(city, it))
            desktop1Adapter.setItems(snapshots)

            desktop2Adapter.setItems(snapshots)

            (binding.child as IndicatorView).setIndicatorCount(adapter.itemCount)
        }
    }
}
