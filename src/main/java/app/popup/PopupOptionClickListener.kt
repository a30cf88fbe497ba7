package app.popup

import android.view.View
import app.units.TemperatureUnit
import app.weather.widget.WidgetActionHandler

/** The two buttons of the unit popup: kind 0 picks °C, kind 1 °F; the popup then closes. */
class PopupOptionClickListener(private val popup: ArrowPopupWindow, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (popup.holder as WidgetActionHandler).invoke(if (kind == 0) TemperatureUnit.C else TemperatureUnit.F)
        popup.dismiss()
    }
}
