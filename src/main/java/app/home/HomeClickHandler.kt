/*
 * Handles clicks from the empty-city screen and picks the action by the type fixed at
 * construction. Types 0 and 1 open the privacy and terms pages in a web view, and 2 opens the
 * menu. Types 3 and 4 open city search, and 4 also logs an event. Any other value starts
 * LocateCityCoroutine in the fragment's lifecycle scope.
 */
package app.home

import app.tracking2.AppHelpers.logEvent as appevent
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import com.lorlerio.dailyalert.ui.web.WebActivity
import kotlinx.coroutines.launch

internal class HomeClickHandler(
    private val fragment: EmptyCityFragment,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (type) {
            0 -> {
                WebActivity.openWebPage(
                    fragment.requireContext(),
                    fragment.getString(R.string.wetter_index_btn_privacy),
                    "https://legal-pages.example/privacy-policy.html",
                )
            }
            1 -> {
                WebActivity.openWebPage(
                    fragment.requireContext(),
                    fragment.getString(R.string.wetter_index_btn_service),
                    "https://legal-pages.example/terms-service.html",
                )
            }
            2 -> {
                // activity and context are read nullably, so a click that arrives after the
                // fragment detaches does nothing instead of throwing.
                fragment.activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            MenuActivity::class.java
                        )
                    )
                    // Called right after startActivity so the menu slides in from the left instead
                    // of using the default transition.
                    activity.overridePendingTransition(
                        R.anim.anim_slide_in_from_left,
                        R.anim.anim_slide_out_to_left
                    )
                }
            }
            3 -> {
                fragment.context?.let { CitySearchActivity.start(it) }

            }
            4 -> {
                fragment.context?.let { CitySearchActivity.start(it) }
                appevent("dw_nocity_home_addcity_click", null)
            }
            else -> {
                fragment.lifecycleScope.launch(block = LocateCityCoroutine(fragment))
            }
        }
    }
}
