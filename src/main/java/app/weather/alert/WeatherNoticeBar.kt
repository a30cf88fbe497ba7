/*
 * Builds and posts the resident weather notification bar for a city. doSend turns the city and
 * forecast into an AlertSummary and skips the send when its hash matches the last one stored in
 * the companion object. Otherwise it runs StartMessagingLambda on the main dispatcher, shows
 * either the weather bar or a no-city default bar, and logs a stat event. The stored hash is
 * shared by all instances and is cleared by onReset, after which the next call always posts.
 */
package app.weather.alert

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.alert.NotificationHelper
import app.alert.PushType
import app.city.City
import app.city.forecast.DaylightCache
import app.tracking2.AppHelpers
import app.util2.DateUtils
import app.util2.describeWeather
import app.util2.findCurrentDailyForecast
import app.util2.formatTemperature
import app.util2.formatTemperatureRange
import app.util2.WeatherUtils.getWeatherIconRes
import app.weather.model2.ForecastData
import com.weather.forecast.dailyalert.R
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherNoticeBar : app.alert.PushDispatcher() {

    companion object {
        // 当前正在显示的是否是前台天气提示条
        var showFront: Boolean = false

        // 防重复发送锁，State Hash
        @Volatile
        var lastStateHash: Int? = null
    }

    // 1. 定义展示位置，这里设为 RESIDENT (常驻通知栏)
    @JvmField val displayMode = PushType.RESIDENT

    override val score: Float get() = 1.0f

    override val key: String
        get() = ""


    override val pushType: PushType get() = displayMode

    /** The push type the tap intent and request code of the bar use. */
    val config: PushType get() = pushType
    // 2. 核心逻辑：构建数据并执行
    override suspend fun doSend(context: Context, city: City?, forecast: ForecastData?, force: Boolean): Boolean {

        // --- A. 数据准备阶段 ---
        val summary = city?.let { c ->
            val f = forecast

            // 提取 UI 所需信息
            val tempStr = f?.weatherDetails?.temperature?.formatTemperature("--") ?: "--"
            val weatherDescStr = f?.weatherDetails.describeWeather()
            val rangeStr = f?.findCurrentDailyForecast()?.temps?.formatTemperatureRange(null, 3)
                ?: "--"

            // --- 核心逻辑：预警数量决策 ---
            val totalCount = f?.alertData?.alerts?.size ?: 0
            // 取第一条预警（如果有）
            val alertToDisplay = f?.alertData?.alerts?.firstOrNull()

            // 只有当 totalCount > 0 时，我们才需要去生成文案
            val alertString: String? = if (totalCount > 0) {
                // The whole when result is turned into a String, so alertLabel keeps the
                // characters only and is compared as plain text in AlertSummary.equals.
                when {
                    // 这里的 0 分支理论上不会被走到，但为了逻辑闭环保留
                    totalCount == 0 -> com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_alert_noalert)

                    // [重点 A] 只有 1 条预警：显示该预警的描述文本
                    totalCount == 1 -> alertToDisplay?.text() ?: ""

                    // [重点 B] 超过 1 条：显示 "X Warnings"，并高亮数字
                    else -> {
                        // With two or more alerts, the count is located inside the formatted text
                        // and that run gets bold and colour spans. For a text such as "3
                        // Warnings", start is 0, end is 1, and the spans cover [0, 1).
                        val fullString = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_notice_txt_warnings, totalCount.toString())
                        val countString = totalCount.toString()
                        val start = fullString.indexOf(countString)
                        val end = start + countString.length

                        val spannable = SpannableStringBuilder()
                        spannable.append(fullString.take(start))

                        val spans = arrayOf(
                            StyleSpan(Typeface.BOLD),
                            ForegroundColorSpan(ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.c7_1))
                        )

                        // s marks where the count begins, so the spans cover only the characters
                        // appended next.
                        val s = spannable.length
                        spannable.append(countString)
                        spans.forEach { spannable.setSpan(it, s, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }

                        spannable.append(fullString.substring(end))
                        SpannedString(spannable)
                    }
                }.toString() // 转为 String
            } else {
                null // 没有预警，设为 null
            }

            // timestamp receives the city's geonameId, so snapshots of cities with different
            // geonameId values differ.
            AlertSummary(
                timestamp = c.geonameId,
                cityName = c.name,
                isActive = c.isEnabled,
                temp = tempStr,
                weatherDesc = weatherDescStr,
                tempRange = rangeStr,
                warningText = f?.weatherDetails?.openCode,
                hasWarnings = f?.alertData?.hasAlert ?: false,
                warningCount = totalCount,
                alertLabel = alertString, // 传入计算好的文案
                // 计算当前时间是否处于 DaylightCache 的时间窗口内
                isHighAlert = DaylightCache.isInWindow(c, DateUtils.currentTimeIn(c.timezone))
            )
        }

        // --- B. 防抖检查 ---
        // 计算当前状态的 Hash
        val stateHash = summary?.hashCode() ?: 0

        // 比较旧值
        if (lastStateHash != null && lastStateHash == stateHash) {
            // Unchanged state means nothing is posted and false is returned. A null summary (no
            // city) hashes to 0, so repeated no-city calls are skipped after the first.
            return false
        }
        // Stored before anything is shown, so the next call with the same state returns false
        // however this one ends.
        lastStateHash = stateHash

        // --- C. 发送/更新通知 ---
        @Suppress("UNCHECKED_CAST") withContext(Dispatchers.Main, StartMessagingLambda(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

        // summary is null only when city is null. Both branches return true, so isShown is true
        // whenever this point is reached.
        val isShown = if (summary == null) {
            showDefaultBar(context, force)
        } else {
            // 更新 UI
            showWeatherBar(context, summary, force)
        }

        if (isShown) {
            val type = if (showFront) "front" else "hide"
            AppHelpers.logStatEventPairs("dw_goingon_show_bar", Pair("type", type))
        }
        return isShown
    }


    /**
     * Clearing the hash lets the next doSend pass the duplicate check even when the state is
     * unchanged.
     */
    override fun onReset() {lastStateHash = null }

    // --- 内部渲染方法 ---

    // 显示通知栏提示
    suspend fun showWeatherBar(context: Context, summary: AlertSummary, force: Boolean): Boolean {
        // The formatted temperature becomes the title. The icon is chosen from warningText, which
        // doSend fills with the forecast's openCode, together with isHighAlert.
        val title = summary.temp

        // 图标选择
        val resId = getWeatherIconRes(summary.warningText, summary.isHighAlert)
        val icon = Icon.createWithResource(context, resId)

        val unit = summary.tempUnit
        val range = summary.tempRange
        val count = summary.warningCount
        val desc = summary.weatherDesc

        // Rendering is delegated to ResidentNotificationCoroutine.run with the summary and its
        // unpacked fields; true is returned without checking the outcome.
        NotificationHelper.showNotificationDefault(context, displayMode, force,
            ResidentNotificationCoroutine(this@WeatherNoticeBar, force, count, desc, title, unit, range, icon, summary, context)::run
        )
        return true
    }

    // 显示空状态 (No City)
    suspend fun showDefaultBar(context: Context, force: Boolean): Boolean {
        // 从资源文件中获取
        val noCityText = context.getString(R.string.android_app_name)
        // Used when doSend has no city: the app name and a default title from resources go to
        // NoCityNotificationCoroutine.
        val defaultTitle = context.getString(R.string.wetter_default_bar_txt)

        NotificationHelper.showNotificationDefault(context, displayMode, force,
            NoCityNotificationCoroutine(defaultTitle, this@WeatherNoticeBar, force, noCityText)::run
        )
        return true
    }
}
