package app.weather.daily

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 每日详情指标的行模型。
 *
 * @property iconRes 指标图标
 * @property name 指标名称
 * @property value 指标值
 * @property explanationResId 指标说明文案
 */
data class DailyDetailMetricRow(
    @DrawableRes val iconRes: Int,
    val name: String,
    val value: String,
    @StringRes val explanationResId: Int
)
