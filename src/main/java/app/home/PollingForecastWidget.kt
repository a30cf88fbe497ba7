/*
 * Builds a vertical body once in init, holding a section header and either a warnings list or a
 * rain chart, depending on type. Each update call fills that one part from the page state and sets
 * the card's own visibility, so every redraw decides again whether the card shows.
 */
package app.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.WarnAdapter
import app.binding.SectionHeaderBinding
import app.city.City
import app.weather.widget.BaseWidgetView
import com.lorlerio.dailyalert.widgets.chart.RainChartView
import com.weather.forecast.dailyalert.R

/**
 * A city-page card that shows only while it has something to say: [type] 1 lists the city's
 * official warnings (state.alarm), any other type charts the rainfall of the coming hour
 * (state.rainfall). Without warnings, or without any rain in the hour, the card hides itself.
 */
@SuppressLint("ViewConstructor")
class PollingForecastWidget(private val type: Int, val city: City, context: FragmentActivity) : BaseWidgetView(context, null) {
    private val header: SectionHeaderBinding
    /**
     * Both are lazy, so only the view for the card's type is ever created: init touches
     * warnAdapter for type 1 and chart for any other type.
     */
    private val warnAdapter by lazy { WarnAdapter() }
    private val chart by lazy { RainChartView(context, null) }

    init {
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        addView(body)
        // Inflated without attaching, so the binding gets the header root, which is then added to
        // body explicitly.
        header = SectionHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_card_top, body, false))
        body.addView(header.root)
        header.tvMore.visibility = View.GONE
        if (type == 1) {
            body.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = warnAdapter
            })
        } else {
            header.tvTitle.text = context.getString(R.string.wetter_rain_subpushtitle)
            // The chart height is 120 multiplied by the screen density, for example 330 px at
            // density 2.75.
            body.addView(chart, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt()))
        }
    }

    override suspend fun update(state: HomeCityViewState) {
        if (type == 1) {
            val alerts = state.alarm?.alerts.orEmpty()
            // The title carries the warning count, so it is set here on each update rather than
            // once in init.
            header.tvTitle.text = context.getString(R.string.wetter_notice_txt_warnings, alerts.size.toString())
            warnAdapter.submitList(alerts)
            visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
        } else {
            val rain = state.rainfall?.rainfall.orEmpty().map { it.toFloat() }
            chart.data = rain
            // An hour of all zeros, or no rainfall data at all, hides the card; a single positive
            // value shows it.
            visibility = if (rain.none { it > 0f }) View.GONE else View.VISIBLE
        }
    }
}
