/*
 * Holds the values one city's weather notification bar shows, and defines equality and hashing
 * over them so two snapshots can be compared. Besides the constructor values, tempUnit and
 * languageUnit are read from global settings when the object is built. Both take part in equals
 * and hashCode, so a unit or language change alone makes a new snapshot differ from an older one.
 */
package app.weather.alert

import app.util2.LocaleUtils
import app.util2.WeatherUtils.getTemperatureUnitSymbol
import app.analytics.HashHelper
import app.di.ExprUtils

/**
 * 状态快照数据类
 * 用于提取展示层所需的 ViewState 数据
 */
class AlertSummary(
    val timestamp: Long,
    @JvmField
    val cityName: String,
    @JvmField
    val isActive: Boolean,
    val temp: String,
    val weatherDesc: String,
    val tempRange: String,
    val warningText: String?,
    @JvmField
    val hasWarnings: Boolean,
    val warningCount: Int,
    @JvmField
    val alertLabel: String?,
    val isHighAlert: Boolean // 是否处于 DaylightCache 的时间窗口内
) {
    // 强制包含单位
    val tempUnit: String = getTemperatureUnitSymbol()
    /**
     * Derived from the current language code at construction rather than passed in, so it reflects
     * the setting at the moment the snapshot is made.
     */
    val languageUnit = app.units.ConfigHolder.fromCode(LocaleUtils.getLanguage2())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertSummary) return false

        if (timestamp != other.timestamp) return false

        // 只比较 UI 相关的数据
        if (cityName != other.cityName) return false
        if (isActive != other.isActive) return false
        if (temp != other.temp) return false
        if (tempUnit != other.tempUnit) return false
        if (languageUnit != other.languageUnit) return false
        if (weatherDesc != other.weatherDesc) return false
        if (tempRange != other.tempRange) return false
        if (warningText != other.warningText) return false
        if (hasWarnings != other.hasWarnings) return false
        if (warningCount != other.warningCount) return false
        if (alertLabel != other.alertLabel) return false

        return isHighAlert == other.isHighAlert
    }

    /**
     * Every value that equals compares is fed into the hash in the same order, including the two
     * derived values. The nullable warningText and alertLabel contribute 0 when null.
     */
    override fun hashCode(): Int {
        val f = HashHelper.hashMixString(HashHelper.hashMixString(ExprUtils.hashMixFlag(HashHelper.hashMixString(timestamp.hashCode() * 31, 31, cityName), 31, isActive), 31, temp), 31, tempUnit)
        val f1 = HashHelper.hashMixString(HashHelper.hashMixString((languageUnit.hashCode() + f) * 31, 31, weatherDesc), 31, tempRange)

        // 处理可空字段 (warningText)
        // 混合策略：先计算值的 hashCode (处理可能的 null)，然后并入主逻辑
        val i = warningText
        val e = ExprUtils.hashMixFlag((f1 + (i?.hashCode() ?: 0)) * 31, 31, hasWarnings)
        val b = ExprUtils.hashMix(warningCount, e, 31)
        val l = alertLabel
        val i1 = (b + (l?.hashCode() ?: 0)) * 31
        return i1 + isHighAlert.hashCode()
    }
}
