/*
 * Click listener for the top weather widget, with two behaviours chosen by which public
 * constructor built it. One logs an event and opens the weather alarm screen for the widget's
 * city. The other measures a WeatherAssistantPopup and anchors it above or below the clicked view,
 * depending on where there is more room.
 */
package app.weather.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.flow2.DimensionConverter
import ext.dp
import app.popup.WeatherAssistantPopup
import app.tracking2.AppHelpers
import app.database2.WeatherNavigation as WeatherAlarmActivity

class WidgetClickHandler private constructor(
    private val type: Int,
    private val widget: WeatherTopWidget,
    private val fragment: FragmentActivity
) :
    Function1<View, Unit> {

    /**
     * The two public constructors differ only in argument order: widget first gives type 1, the
     * popup; fragment first gives type 0, the alarm screen.
     */
    constructor(widget: WeatherTopWidget, fragment: FragmentActivity) : this(1, widget, fragment)
    constructor(fragment: FragmentActivity, widget: WeatherTopWidget) : this(0, widget, fragment)

    override operator fun invoke(it: View) {
        when (type) {
            0 -> {
                AppHelpers.logEvent("dw_city_alert_click", null)
                WeatherAlarmActivity.openWeatherAlarm(fragment, widget.city.geonameId, false)
            }

            else -> {
                val popup = WeatherAssistantPopup(
                    it.context, widget.city.isEnabled,
                    NavigationHandler(fragment, 1)
                )
                // The popup is measured with no size limits before it is shown, to get its natural
                // height for choosing a placement.
                popup.binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredHeight = popup.binding.root.measuredHeight
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val canvasMeasuredHeight = it.height
                // There is a 16dp margin from each screen edge, and the popup needs its height
                // plus an 8dp gap. For example, at 3 px per dp, with the anchor at y=300 and a
                // 200px popup, the space above is 252 and the popup needs 224, so it goes above.
                val spaceTopAnchor = location[1] - 16.dp
                val spaceBottomAnchor = DimensionConverter.displayMetrics.heightPixels -
                        location[1] - canvasMeasuredHeight - 16.dp
                val popupSpace = measuredHeight + 8.dp
                when {
                    spaceTopAnchor >= popupSpace -> {
                        // showAsDropDown places the popup below the anchor by default. Shifting it
                        // up by its own height, the anchor's height and 8dp puts its bottom 8dp
                        // above the anchor's top.
                        popup.showAsDropDown(it, 0, -measuredHeight - canvasMeasuredHeight - 8.dp)
                    }

                    spaceBottomAnchor >= popupSpace -> {
                        popup.showAsDropDown(it, 0, 8.dp)
                    }

                    // When neither side fits, the side with more room is used, and on a tie the
                    // popup goes below.
                    spaceTopAnchor > spaceBottomAnchor -> {
                        popup.showAsDropDown(it, 0, -measuredHeight - canvasMeasuredHeight - 8.dp)
                    }

                    else -> {
                        popup.showAsDropDown(it, 0, 8.dp)
                    }
                }
            }
        }
    }

}
