package actions

import android.content.Intent
import app.home.CityWeatherFragment
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import com.weather.forecast.dailyalert.R

/** An action of a city weather page; kind 1 opens the menu, sliding in from the left. */
class EffectAction(private val fragment: CityWeatherFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 1) return
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, MenuActivity::class.java))
        activity.overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.anim_slide_out_to_left)
    }
}
