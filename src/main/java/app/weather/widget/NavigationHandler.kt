/*
 * Turns a callback value into a screen launch. Kind 0 ignores its argument and opens the desktop
 * widgets screen in a new task. Any other kind requires a FeedbackType and branches on its
 * ordinal: 0 opens position adjustment, 3 opens feedback for that type, and every other ordinal
 * does nothing.
 */
package app.weather.widget

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity
import app.feedback.FeedbackType

class NavigationHandler(val context: FragmentActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val intent = Intent(context, DesktopWidgetsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }

            else -> {
                // A null or non-FeedbackType argument makes this cast throw.
                val type = p as FeedbackType
                // Routing follows enum declaration order, so reordering FeedbackType constants
                // changes which screen opens.
                when (type.ordinal) {
                    0 -> {
                        val intent = Intent(context, PositionAdjustActivity::class.java)
                        context.startActivity(intent)
                    }

                    3 -> {
                        FeedbackActivity.openFeedback(context, type = type)
                    }

                    else -> {}
                }
            }
        }
    }
}
