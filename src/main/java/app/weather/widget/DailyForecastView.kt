/*
 * Shows a daily forecast card: a section header, a horizontally scrolling chart list with a
 * footer, and text fields for rain and temperature. Construction inflates the layout, binds the
 * header and chart child views (throwing if either is absent), routes clicks on the header's more
 * text and on the whole card to one shared onRetry action, and logs a show event. Each update
 * skips empty forecast lists, builds a DailyChartInfo on the IO dispatcher, then hands its items
 * to the chart adapter and writes its rain and temperature strings.
 */
package app.weather.widget

import app.flow2.setDebouncedClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weather.forecast.dailyalert.R
import app.adapters.DailyChartAdapter
import app.adapters.MoreFooterAdapter
import app.binding.LoadingBinding
import app.binding.RainChartBinding
import app.binding.SectionHeaderBinding
import app.city.City
import app.weather.daily.DailyChartInfo
import app.home.HomeCityViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.radar.ActionRunner as ScreenAction
import app.tracking2.AppHelpers

/**
 * The only constructor takes a City and a FragmentActivity, so this view can only be created from
 * code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DailyForecastView(val city: City, context: FragmentActivity) :
    BaseWidgetView(context, null) {
    val binding: LoadingBinding
    private val chartAdapter by lazy { DailyChartAdapter() }
    /**
     * Built lazily by MoreAdapterFactory; the ConcatAdapter in init reads it, so it is in fact
     * created during construction.
     */
    private val moreAdapter: MoreFooterAdapter by lazy(MoreAdapterFactory(this, 0))
    val onRetry: ScreenAction

    init {
        // Inflated with attachToRoot false and then added by hand, so v is the layout's own root
        // rather than this view.
        val v = LayoutInflater.from(context).inflate(R.layout.widget_weather_daily, this, false)
        addView(v)
        // Throws for the first required child view that is missing from the layout
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(id)
        )
        val cardTop = SectionHeaderBinding.bind(
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_card_top) ?: missing(R.id.layout_card_top)
        )
        val chart = RainChartBinding.bind(
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(v, R.id.layout_daily_chart) ?: missing(R.id.layout_daily_chart)
        )
        // The cast requires the layout's root element to be a LinearLayout.
        val root = v as LinearLayout
        binding = LoadingBinding(root, cardTop, chart)
        onRetry = ScreenAction(5, context, this)
        cardTop.tvTitle.setText(R.string.wetter_home_txt_daily_forecast1)
        cardTop.tvMore.setDebouncedClickListener(RetryClickListener(this, 0))
        root.setDebouncedClickListener(RetryClickListener(this, 1))
        // Chart items come first and the footer last, all in one horizontal list.
        val adapter = ConcatAdapter(chartAdapter, moreAdapter)
        val rvChart = chart.rvChart as RecyclerView
        rvChart.adapter = adapter
        // Without an item animator, list changes from submitList appear at once instead of
        // animating.
        rvChart.setItemAnimator(null)
        rvChart.claimHorizontalScroll()
        AppHelpers.logStatEvent("dw_city_daily_show", null)
    }

    override suspend fun update(state: HomeCityViewState) {
        // An empty forecast list returns early and leaves whatever the card showed before.
        if (state.dailyForecasts.isEmpty()) return
        // The AppGraph block runs on the IO dispatcher; a result that is not a DailyChartInfo
        // makes the cast throw.
        val dailyInfo = withContext(
            Dispatchers.IO,
            AppGraph(state, this)
        ) as DailyChartInfo
        chartAdapter.submitList(dailyInfo.dailyItemList)
        ((binding.child as RainChartBinding).rainForecast as TextView).text = dailyInfo.dailyRainNum
        val chart = binding.child as RainChartBinding
        (chart.temp as TextView).text = dailyInfo.minTemp
        (chart.tempMinData as TextView).text = dailyInfo.maxTemp
    }
}
