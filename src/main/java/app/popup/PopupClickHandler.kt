package app.popup

import android.view.View
import app.feedback.FeedbackType

/**
 * Rows of the weather assistant popup: kind 0 reports the weather as inaccurate, kind 1 the
 * location; the choice goes to the popup's onSelect and the popup closes.
 */
class PopupClickHandler(private val popup: WeatherAssistantPopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.onSelect(if (kind == 0) FeedbackType.WEATHER else FeedbackType.LOCATION)
        popup.dismiss()
    }
}
