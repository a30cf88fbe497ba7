/*
 * Shows an air-quality detail screen for one city and turns each view state into its gauge, level
 * texts, pollutant rows and pager page. initViews wires pull-to-refresh, the three pollutant tabs,
 * the pager adapter and the empty view. createEvents merges the tab clicks and pager page changes
 * into a single event flow. invoke renders every state and stores the hashCode of the last air
 * data in the arc's tag, so gauge animations and pollutant rows restart only when the data
 * changes.
 */
package com.lorlerio.dailyalert.ui.weather.air

import app.adapters.AirInfoPagerAdapter
import app.ui.activity.AirIndexType
import airquality.AlertSource
import airquality.AnimUpdateListener
import airquality.FlowCollectorWrapper
import airquality.AirMviActivity as GeneratedActivityBase
import airquality.PollutantClickListener
import airquality.WeatherAirViewModel
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import app.city.City
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.weather.forecast.dailyalert.R
import app.binding.ActivityWeatherAirBinding
import app.binding.DetailItemBinding
import common.viewBinding
import airquality.BaseInterstitialAdapter
import app.airquality.CallbackDispatcher
import airquality.FlowUtils
import airquality.SearchContinuation
import airquality.MappedFlow
import mvi.BaseViewModel
import app.mvi.RangeOption
import app.mvi.ViewState
import app.controller.SwitchRunnable
import app.util2.WeatherUtils
import app.flow2.PageChangeFlow
import airquality.ViewFlows

/**
 * 空气质量详情页面
 */
class WeatherAirActivity : GeneratedActivityBase(0) {

    /**
     * Created on first access to value; createViewModel and the refresh listener both read it, so
     * they share one instance.
     */
    val viewModel: Lazy<WeatherAirViewModel> = viewModels()

    val binding: ActivityWeatherAirBinding by viewBinding(ActivityWeatherAirBinding::inflate)

    /**
     * One adapter for the activity's lifetime; invoke replaces its weatherData instead of creating
     * a new adapter.
     */
    private val adapter by lazy { AirInfoPagerAdapter() }

    companion object {
        /** Opens the air quality of [city]. */
        fun start(context: Context, city: City) {
            // The city goes under a fixed extra key, and the receiving side must read it with the
            // same key.
            context.startActivity(Intent(context, WeatherAirActivity::class.java).putExtra("rISU2aP3ipNFW4u", city))
        }

        /**
         * A null or empty level hides the name view with INVISIBLE, so the row keeps its layout
         * space. With a null level the previous text stays but is not shown.
         */
        fun bindPollutant(binding: DetailItemBinding, iconRes: Int, valueText: String, levelText: String?) {
            binding.iconView.setImageResource(iconRes)
            binding.valueView.text = valueText

            val nameView = binding.nameView
            nameView.visibility = if (levelText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            if (levelText != null) nameView.text = levelText
        }
    }

    override fun createEvents(): SearchContinuation {
        // Each tab's click flow is tagged with its own number, 1 to 3, so the merged flow can tell
        // the tabs apart.
        val pm25Events = BaseInterstitialAdapter(ViewFlows.asClickFlow(binding.tvPm25), 1)
        val pm10Events = BaseInterstitialAdapter(ViewFlows.asClickFlow(binding.tvPm10), 2)
        val o3Events = BaseInterstitialAdapter(ViewFlows.asClickFlow(binding.tvO3), 3)

        val clickEvents = FlowUtils.merge(pm25Events, pm10Events, o3Events)
        // Page changes come through a callback flow built around the pager, then merge with the
        // tagged clicks into the screen's single event stream.
        val switchEvents = FlowUtils.callbackFlow { PageChangeFlow(binding.viewPager, this) }
        val switchEventsWrapper = FlowCollectorWrapper(switchEvents, 0)

        return FlowUtils.merge(MappedFlow(clickEvents, 1), switchEventsWrapper)
    }

    /**
     * Loading states return at once, so the previous content and the refresh spinner stay as they
     * were.
     */
    override fun invoke(state: ViewState) {
        state as AlertSource
        if (state.isLoading) return

        val binding = binding
        val airInfo = state.airData
        val indexType = state.indexType
        // An error description shows the empty view even when air data is present, for example
        // data plus a timeout message.
        val showError = airInfo == null || !state.description.isNullOrEmpty()

        if (airInfo != null) {
            // The pager data is refreshed on every non-loading state with data, even when the
            // detail views below are skipped.
            adapter.weatherData = airInfo
            adapter.notifyDataSetChanged()

            // Only rebind the detail views when the air data has changed
            if (binding.arcProgress.tag != airInfo.hashCode()) {
                // A new object with the same hashCode, such as an equal copy, skips this block and
                // leaves running animations alone.
                binding.arcProgress.tag = airInfo.hashCode()

                // A "third" source makes WeatherUtils use its other scale for both the level and
                // the gauge progress.
                val isThirdParty = airInfo.source == "third"
                val originalAqi = airInfo.aqi
                val level = WeatherUtils.getAqiLevel(originalAqi, isThirdParty)
                val animProgressTarget = WeatherUtils.getAqiProgress(originalAqi, isThirdParty)

                // Resets the number before the count-up animator below starts from 0.
                binding.tvAqi.text = "0"

                binding.tvLevel.text = this.getString(WeatherUtils.getAqiDescriptionRes(level))
                // Only levels 1 to 4 have their own text. Any other level, including 0, falls
                // through to the pollution3 text.
                binding.tvDescription.text = this.getString(when (level) {
                    1 -> R.string.wetter_air_great_txt
                    2 -> R.string.wetter_air_good_txt
                    3 -> R.string.wetter_air_pollution1_txt
                    4 -> R.string.wetter_air_pollution2_txt
                    else -> R.string.wetter_air_pollution3_txt
                })

                // The colour is bucketed from the uncoerced progress, not from the level. For
                // example, 0.35 gives air_level_2 and 1.3 gives air_level_5.
                val levelColor = when {
                    animProgressTarget <= 0.2f -> ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_1)
                    animProgressTarget <= 0.4f -> ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_2)
                    animProgressTarget <= 0.6f -> ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_3)
                    animProgressTarget <= 0.8f -> ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_4)
                    else -> ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_5)
                }

                binding.arcProgress.apply {
                    // Cancels the previous animator so two animations never write progress at
                    // once. Progress is set to 0 and redrawn so the arc grows again from empty.
                    animator?.cancel()
                    val target = animProgressTarget.coerceIn(0f, 1f)
                    progress = 0f
                    invalidate()
                    val progressAnimator = ValueAnimator.ofFloat(0f, target).apply {
                        duration = 700
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(AnimUpdateListener(binding.arcProgress, 2))
                        start()
                    }
                    // Kept on the view so the next rebind can cancel it.
                    animator = progressAnimator
                    setProgressColor(levelColor)
                }

                binding.tvLevel.setTextColor(levelColor)

                // A negative AQI counts up to 0. The count-up shares the arc's 700 ms and
                // deceleration, so number and arc finish together.
                ValueAnimator.ofInt(0, if (originalAqi >= 0) originalAqi else 0).apply {
                    duration = 700
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(AnimUpdateListener(binding, 0))
                    start()
                }

                // A missing PM2.5 value shows "--" as both the value and the level.
                bindPollutant(binding.layoutPm25, R.drawable.ic_pm25,
                    airInfo.pm25Aqi?.toString() ?: "--",
                    airInfo.pm25Aqi?.let {
                        this.getString(WeatherUtils.getAqiDescriptionRes(WeatherUtils.getPm25Level(it)))
                    } ?: "--"
                )
                bindPollutant(binding.layoutPm10, R.drawable.ic_pm10,
                    airInfo.pm10Aqi?.toString() ?: "--",
                    airInfo.pm10Aqi?.let {
                        // The PM10 level uses fixed thresholds: 39 or below is 1, 40 to 69 is 2,
                        // and 70 or above is 3. For example, 55 gives level 2.
                        val level = if (it <= 39) 1 else if (it <= 69) 2 else 3
                        this.getString(WeatherUtils.getAqiDescriptionRes(level))
                    } ?: "--"
                )
                // These pollutants pass no level, so their name view stays hidden.
                bindPollutant(binding.layoutCo, R.drawable.ic_co, airInfo.coAqi?.toString() ?: "--", null)
                bindPollutant(binding.layoutNo2, R.drawable.ic_no2, airInfo.no2Aqi?.toString() ?: "--", null)
                bindPollutant(binding.layoutSo2, R.drawable.ic_so2, airInfo.so2Aqi?.toString() ?: "--", null)
                bindPollutant(binding.layoutO3, R.drawable.ic_o3, airInfo.o3Aqi?.toString() ?: "--", null)
            }

            // Clears all three tabs first so that only the tab matching indexType stays selected.
            binding.apply {
                tvPm25.isSelected = false
                tvPm10.isSelected = false
                tvO3.isSelected = false
                when (indexType) {
                    AirIndexType.PM2_5 -> tvPm25.isSelected = true
                    AirIndexType.PM10 -> tvPm10.isSelected = true
                    AirIndexType.O3 -> tvO3.isSelected = true
                }
            }
        }

        // Runs even without data, so a failed refresh still stops the spinner.
        if (!state.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        // The page index is the enum ordinal, so the page order must match AirIndexType's order.
        // It jumps without animation, and only when the page differs.
        if (indexType.ordinal != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(indexType.ordinal, false)
        }
        // The refresh layout and the container hide together while the empty view is shown in
        // their place.
        binding.refreshLayout.visibility = if (showError) View.GONE else View.VISIBLE
        binding.container.visibility = if (showError) View.GONE else View.VISIBLE
        binding.empty.visibility = if (showError) View.VISIBLE else View.GONE
    }

    override fun handleEffect(effect: RangeOption) {
        // This screen handles no effects
        throw ClassCastException()
    }

    override fun initViews() {
        setStatusBarColor(R.color.c1_1)
        // The refresh animation starts before the listener is attached on the next line.
        binding.refreshLayout.autoRefreshAnimationOnly()
        // Pull-to-refresh sends RefreshAirIntent to the shared view model.
        binding.refreshLayout.setOnRefreshListener { viewModel.value.dispatch(airquality.RefreshAirIntent) }
        binding.apply {
            PollutantClickListener(this@WeatherAirActivity, 0).let { listener -> tvPm25.setOnClickListener(listener) }
            PollutantClickListener(this@WeatherAirActivity, 1).let { listener -> tvPm10.setOnClickListener(listener) }
            PollutantClickListener(this@WeatherAirActivity, 2).let { listener -> tvO3.setOnClickListener(listener) }
            viewPager.adapter = this@WeatherAirActivity.adapter
            empty.setIcon(R.drawable.ic_no_data)
            empty.setDescription(this@WeatherAirActivity.getString(R.string.wetter_null_info))
            // Posted to the root so the runnable runs after the current setup has finished on the
            // main thread.
            root.post(SwitchRunnable(this@WeatherAirActivity, 4))
        }
    }

    override fun createViewModel(): BaseViewModel<*, *> {
        // Returns the same instance that the refresh listener dispatches to.
        return viewModel.value
    }
}
