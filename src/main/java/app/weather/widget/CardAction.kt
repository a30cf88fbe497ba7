package app.weather.widget

import android.content.Context
import android.view.View
import app.city.City
import androidx.fragment.app.FragmentActivity
import app.database2.WeatherNavigation
import app.hurricane.ui.loadAd
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import weather.hurricane.Hurricane

/**
 * The home cards' taps, by [kind]: 4 opens the hurricane tracker of [owner]'s city on the given
 * hurricane once its interstitial (INT_STORM) is done, 5 is the hurricane card's "more" ([target]
 * is the kind-4 action), any other kind opens the air quality of the city [owner].
 */
class CardAction(private val kind: Int, private val target: Any, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(arg: Any?) = when (kind) {
        4 -> MainScope().launch { loadAd(target as FragmentActivity, (owner as HurricaneCardView).city, arg as Hurricane?) }.let {}
        5 -> HurricaneCardView.onMoreClicked(target as CardAction, owner as HurricaneCardView, arg as View)
        else -> WeatherNavigation.openWeatherAir(target as Context, owner as City)
    }
}
