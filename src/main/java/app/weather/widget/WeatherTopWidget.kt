/*
 * Shows the current-weather card at the top of a city page: temperature, icon, description, daily
 * range, feels-like, wind, humidity, a hurricane badge, an alert summary and a text-to-speech
 * button. The init block wires the click handlers and subscribes to AlarmScheduler's playing state
 * for this city, which swaps the Lottie animation and the static icon. updateWeather caches the
 * forecast in lastWeather, fills the views, and then recomputes TTS visibility from the detail
 * group's visibility it has just set. The unit menu leaves a redraw callback in onUnitChosen, and
 * settingsStore runs it after saving the chosen unit.
 */
package app.weather.widget

import app.flow2.setDebouncedClickListener
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.WeatherTopBinding
import app.binding.EmptyStateBinding as WidgetWeatherTopBinding
import app.city.City
import ext.dp
import app.forecast.ForecastTab
import app.forecast.startForecastActivity
import app.help.WeatherMetricsHelpFragment
import app.home.HomeCityViewState
import app.navigation.fromClass
import app.navigation.startFragmentActivity
import app.popup.ArrowPopupWindow
import app.tracking2.AppHelpers
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import app.weather.model2.ForecastData
import app.weather.model2.LocationEntry
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.units.TemperatureUnit
import app.home.CityWeatherFragment
import app.home.SaveUnitCoroutine
import androidx.fragment.app.findFragment
import speech.tts.AlarmScheduler

/**
 * WeatherTopWidget - 首页顶部当前天气卡片：温度、天气详情、预警、飓风距离与 TTS 入口
 */
@SuppressLint("ViewConstructor")
class WeatherTopWidget(val city: City, context: FragmentActivity) : ConstraintLayout(context, null), WeatherWidget {

    var actionLambda: ActionLambda? = null
    /**
     * Null until the first updateWeather call; it is read by the unit-menu redraw and exposed as
     * currentWeather.
     */
    private var lastWeather: ForecastData? = null
    /**
     * Inflates with attachToRoot true, so the layout becomes this widget's own child rather than a
     * separate tree.
     */
    private val rootBinding by viewBinding { widget: WeatherTopWidget ->
        WidgetWeatherTopBinding.inflate(LayoutInflater.from(widget.context), widget, true)
    }
    /**
     * The first access goes through rootBinding.root, so the layout is inflated before any view is
     * looked up.
     */
    private val binding by lazy { WeatherTopBinding.bind(rootBinding.root) }
    private val alertManager: AlarmScheduler
    /** The speech facade that reads this city's weather. */
    val alertSubscriber: AlarmScheduler? get() = alertManager
    /** The weather last shown, which the speech summary is built from. */
    val currentWeather: ForecastData? get() = lastWeather
    /**
     * The cast holds because the constructor only accepts a FragmentActivity, which is passed on
     * as the view's context.
     */
    val lifecycleScope get() = (context as FragmentActivity).lifecycleScope
    /** Stores a chosen temperature unit and publishes it to the pages (SaveUnitCoroutine of this page's model). */
    val settingsStore: ((TemperatureUnit) -> Unit)? get() = { unit -> findFragment<CityWeatherFragment>().viewModel.let { it.execute(SaveUnitCoroutine(it, unit)) }; onUnitChosen?.invoke() }
    /** Redraws the temperature in the chosen unit; set when the unit menu opens. */
    private var onUnitChosen: (() -> Unit)? = null

    init {
        // TTS 播放状态变化时切换动画/图标
        AlarmScheduler.observe(city.geonameId) { playing: Boolean ->
            if (playing) showTtsAnimation() else showTtsIcon()
        }
        // A val, so it must be assigned in init; it holds the AlarmScheduler object itself.
        alertManager = AlarmScheduler
        // Launched because updateTtsVisibility suspends; it runs on the activity's lifecycle
        // scope, before any weather has been bound.
        lifecycleScope.launch { updateTtsVisibility() }

        // The alert row opens the forecast screen with the Alerts tab preselected.
        binding.llWarn.setDebouncedClickListener {
            context.startForecastActivity(city) {
                tab = ForecastTab.Alerts
            }
        }

        // TTS 播放/暂停按钮
        binding.lottieTts.setDebouncedClickListener { AlarmScheduler.stop() }
        // While speech plays, tapping the animation stops it; the idle icon instead hands kind 1
        // to WidgetActionHandler with a null argument.
        binding.ivTts.setDebouncedClickListener { WidgetActionHandler(this, 1)(null) }

        // 温度单位切换菜单
        val tempUnitAction: (View) -> Unit = { showTempUnitMenu() }
        // The unit label and the temperature digits share one handler, so tapping either opens the
        // unit menu.
        binding.llTempUnit.setDebouncedClickListener(tempUnitAction)
        binding.tvTemp.setDebouncedClickListener(tempUnitAction)

        binding.ivHelp.setDebouncedClickListener {
            context.fromClass(javaClass)
            context.startFragmentActivity<WeatherMetricsHelpFragment>()
        }
        // The weather shown looks wrong: the assistant pop-up ("Weather looks wrong?", and for a located
        // city "Location looks wrong?", which opens the position fix).
        binding.tvWeatherDesc.setDebouncedClickListener(WidgetClickHandler(this, context))

        // Logged once per widget construction, not on every weather update.
        AppHelpers.logStatEvent("dw_city_alert_show", null)
    }

    /**
     * 绑定天气数据到视图
     *
     * 使用 WeatherUtils 格式化温度和降水量（自动处理单位转换、精度、符号）。
     */
    override suspend fun updateWeather(state: HomeCityViewState) {
        // Cached before any view work, so the unit redraw and currentWeather see the newest
        // forecast even when it is null.
        lastWeather = state.weather
        val weather = state.weather
        val weatherData = weather?.details
        // The whole detail group hides when details are missing; updateTtsVisibility reads this
        // visibility at the end of the method.
        val weatherLedgerTitleVisible = if (weatherData != null) View.VISIBLE else View.GONE
        binding.groupWeatherAll.visibility = weatherLedgerTitleVisible

        // A forecast without details still passes this check, and the texts then fall back to
        // "--".
        if (weather != null) {
            val temperature = weatherData?.let { WeatherUtils.formatTemperature(it.temperature, "--") } ?: "--"//温度
            binding.tvTemp.setText(temperature)
            val tempUnit = WeatherUtils.getTemperatureUnitSymbol()//单位
            binding.tvTempUnit.text = tempUnit
            binding.tvTemp.text = weatherData?.let { WeatherUtils.formatTemperature(it.temperature, "--") } ?: "--"
            binding.tvTempUnit.text = WeatherUtils.getTemperatureUnitSymbol()
            binding.ivWeatherIcon.setImageResource(
                WeatherUtils.getWeatherIconRes(weatherData?.openCode, app.city.forecast.DaylightCache.isInWindow(city, System.currentTimeMillis()))//天气图标
            )
            binding.tvWeatherDesc.text = WeatherUtils.getWeatherDescription(weatherData?.openCode, weatherData?.code)//天气状态
            val findCurrentDailyForecast = WeatherUtils.findCurrentDailyForecast(
                weather
            )
            // Uses today's daily entry found by findCurrentDailyForecast and shows "--" when none
            // is found.
            binding.tvTempRange.text = findCurrentDailyForecast?.let { WeatherUtils.formatHighLowTemperature(it.temperatures) } ?: "--"//两头的温度
            binding.tvFeelsLikeValue.text =
                WeatherUtils.formatTemperatureWithUnit(weatherData?.apparentTemperature,

                    "--")
            binding.tvWindSpeedValue.text = WeatherUtils.formatPrecipitation(weatherData?.windSpeed)
            binding.tvHumidityValue.text = WeatherUtils.formatPercent(3, weatherData?.humidity?.toDouble())//湿度
        }


        // Only the first entry is used, and only when it is a HurricaneEntry; otherwise the value
        // is null.
        val nearestHurricane = state.hurricane?.firstOrNull() as? weather.hurricane.HurricaneEntry
        // The distance is divided by 1000. With no entry or no distance it becomes
        // Double.MAX_VALUE, so every band below fails. For example, 350000 becomes 350, which
        // takes the level-2 tint.
        val distance = nearestHurricane?.distance?.div(1000) ?: Double.MAX_VALUE
        // The bands are checked in order, so the nearest one wins; at 1000 or more no tint is
        // applied.
        when {
            distance < 200 -> binding.ivHurricane.drawable?.setTint(context.getColor(R.color.home_hurricane_level_3))
            distance < 500 -> binding.ivHurricane.drawable?.setTint(context.getColor(R.color.home_hurricane_level_2))
            distance < 1000 -> binding.ivHurricane.drawable?.setTint(context.getColor(R.color.home_hurricane_level_1))
        }

        binding.flHurricane.visibility = if (distance < 1000) View.VISIBLE else View.GONE
        // The listener is set again on every update, so it captures this update's
        // nearestHurricane.
        binding.flHurricane.setDebouncedClickListener {
            HurricaneActivity.start(context, nearestHurricane)
        }

        val alertsState = state.alarm

        // A missing alarm state counts as no alerts.
        val alerts = alertsState?.alerts ?: emptyList<LocationEntry>()
        // Zero alerts shows the no-alert string and one shows its description, or empty. With
        // more, the warnings string is built with the count: for 3, the first "3" found by indexOf
        // is set bold and colored, and the text before and after it is appended unchanged.
        fun getDesc(): CharSequence {
            return when (alerts.size) {
                0 -> context.getString(R.string.wetter_alert_noalert)
                1 -> alerts.firstOrNull()?.description().orEmpty()
                else -> {
                    buildSpannedString {
                        val count = alerts.size.toString()
                        val showString = context.getString(R.string.wetter_notice_txt_warnings, count)
                        val indexStart = showString.indexOf(count)
                        val indexEnd = indexStart + count.length
                        append(showString.take(indexStart))
                        inSpans(StyleSpan(Typeface.BOLD), ForegroundColorSpan(context.getColor(R.color.c7_1))) {
                            append(count)
                        }
                        append(showString.substring(indexEnd))
                    }
                }
            }
        }
        // 预警红点：仅在有预警且尚未标记为已显示时可见
        val dotShown = alertsState?.showDot ?: true
        // The dot shows only when showDot is false and alerts exist; a null state yields true and
        // keeps it hidden.
        binding.vWarningDot.visibility = if (dotShown || alerts.isEmpty()) View.GONE else View.VISIBLE
        // The static icon shows for no alerts and the animated one otherwise, so exactly one of
        // the two is visible.
        binding.ivWarn.visibility = if (alerts.isEmpty()) View.VISIBLE else View.GONE
        binding.ivWarnAnim.visibility = if (alerts.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvWarnDesc.text = getDesc()

        // Must run after groupWeatherAll's visibility is set above, because it reads that
        // visibility.
        updateTtsVisibility()
    }

    /**
     * TTS 可用且天气详情可见时才显示 TTS 入口
     */
    suspend fun updateTtsVisibility() {
        val flTts = binding.flTts
        val available = AlarmScheduler.isAvailable()
        // When called from init before any update, the layout's initial visibility of
        // groupWeatherAll decides.
        flTts.visibility = if (available && binding.groupWeatherAll.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Runs from the AlarmScheduler observer when playback starts; the animation and the icon are
     * never visible together.
     */
    internal fun showTtsAnimation() {
        binding.lottieTts.playAnimation()
        binding.lottieTts.visibility = View.VISIBLE
        binding.ivTts.visibility = View.GONE
    }

    /**
     * Reverses showTtsAnimation when playback stops, so the icon becomes tappable again.
     */
    private fun showTtsIcon() {
        binding.lottieTts.cancelAnimation()
        binding.lottieTts.visibility = View.GONE
        binding.ivTts.visibility = View.VISIBLE
    }

    /**
     * onUnitChosen is reassigned on each open and redraws from lastWeather only, so it shows "--"
     * before the first update.
     */
    internal fun showTempUnitMenu() {
        val targetView = binding.llTempUnit
        onUnitChosen = {
            val weatherData = lastWeather?.details
            binding.tvTemp.text = weatherData?.let { WeatherUtils.formatTemperature(it.temperature, "--") } ?: "--"
            binding.tvTempUnit.text = WeatherUtils.getTemperatureUnitSymbol()
        }
        // The popup hands the chosen unit to WidgetActionHandler kind 3, which stores it through settingsStore.
        val popup = ArrowPopupWindow(targetView.context, WidgetActionHandler(this, 3))
        // The popup opens as a drop-down below the unit label, shifted 108dp to the left.
        popup.showAsDropDown(targetView, (-108).dp, 0)
    }
}

/**
 * Delegates to the widget's own showTempUnitMenu, which always anchors to llTempUnit.
 */
internal fun showTempUnitMenu(widget: WeatherTopWidget, anchor: View) = widget.showTempUnitMenu()
