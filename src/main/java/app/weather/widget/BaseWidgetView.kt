/*
 * Abstract card base for weather widgets: the constructor applies the card corner radius from
 * resources, removes elevation and sets the card background color, and reset() is an empty hook
 * that subclasses may override.
 */
package app.weather.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.weather.forecast.dailyalert.R

/**
 * BaseWidgetView — 天气卡片 Widget 的基类 View
 *
 * 统一卡片圆角、阴影与背景色，并提供可供子类覆盖的重置接口。
 */
abstract class BaseWidgetView : CardView, WeatherWidget {

    var isUIShown = false
    var uiShown: Boolean
        get() = isUIShown
        set(value) { isUIShown = value }

    open fun reset() {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        radius = resources.getDimension(R.dimen.radius_card)
        elevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_weather_card))
    }

    /**
     * Only a type check: true when the concrete subclass also implements CityPageUiState.
     */
    open fun isForecastCard(): Boolean = this is CityPageUiState
}
