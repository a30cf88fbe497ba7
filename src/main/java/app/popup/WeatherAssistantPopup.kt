/*
 * Shows a focusable help popup that closes on an outside touch and holds two text actions. The
 * location action is shown only when the constructor asks for it. Each action sends its click
 * through PopupClickHandler with its own selector, 0 for weather and 1 for location.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding.PopupHelpBinding
import app.weather.widget.NavigationHandler
import com.weather.forecast.dailyalert.R

class WeatherAssistantPopup(
    val context: Context,
    showLocationInaccurate: Boolean,
    val onSelect: NavigationHandler
) : PopupWindow(context) {

    val binding: PopupHelpBinding by lazy {
        // The binding comes from BaseWidgetView with selector 0, cast to PopupHelpBinding. Because
        // init reads it first, the layout is inflated during construction.
        BaseWidgetView(this, 0)() as PopupHelpBinding
    }

    init {
        setBackgroundDrawable(null)
        contentView = binding.root
        isOutsideTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.tvLocationInaccurate.visibility =
            if (showLocationInaccurate) View.VISIBLE else View.GONE

        binding.tvWeatherInaccurate.setText(R.string.wetter_assistant_weather)
        binding.tvWeatherInaccurate.setOnClickListener(PopupClickHandler(this, 0))
        binding.tvLocationInaccurate.setText(R.string.wetter_assistant_locate)
        binding.tvLocationInaccurate.setOnClickListener(PopupClickHandler(this, 1))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
