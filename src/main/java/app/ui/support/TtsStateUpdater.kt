/*
 * Switches the weather card's speak indicator between playing and idle, and sets tvTts to message
 * in both cases. Id 0 hides the static icon, shows and starts the animation, and logs a start
 * event. Any other id shows the icon, cancels and hides the animation, and logs a stop event.
 */
package app.ui.support

import android.view.View
import app.tracking2.AppHelpers
import com.lorlerio.dailyalert.ui.splash.SplashActivity

class TtsStateUpdater(
    private val activity: SplashActivity,
    private val message: String,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                activity.binding.weatherCard.ttsIcon.visibility = View.GONE
                activity.binding.weatherCard.ttsAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                activity.binding.tvTts.text = message
                AppHelpers.logStatEvent("dw_lock_start_show", null)
            }
            else -> {
                activity.binding.weatherCard.ttsIcon.visibility = View.VISIBLE
                activity.binding.weatherCard.ttsAnimation.apply {
                    // The animation is cancelled as well as hidden, so it does not keep playing
                    // while invisible.
                    cancelAnimation()
                    visibility = View.GONE
                }
                activity.binding.tvTts.text = message
                AppHelpers.logStatEvent("dw_lock_stop_show", null)
            }
        }
    }
}
