/*
 * Inflates the daily weather screen layout and builds its view binding, checking that each
 * required child view exists. Each lookup runs in a fixed order: banner, city row, daily list,
 * title bar, city text. The first one that is missing stops the chain, and the method throws
 * instead of returning a partly filled binding.
 */
package app.weather.daily

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.databinding.ActivityWeatherDailyBinding
import com.lorlerio.dailyalert.widgets.TitleBar

object ActivityWeatherDailyBindingInflater :
    (LayoutInflater) -> ActivityWeatherDailyBinding {
    override fun invoke(p1: LayoutInflater): ActivityWeatherDailyBinding {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root to a window or container itself.
        val root = p1.inflate(R.layout.activity_weather_daily, null, false)
        // i always holds the ID currently being checked, so when the chain falls through, the
        // error message names the first view that was missing.
        var i = R.id.banner_view
        val bannerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i) as BannerView?
        if (bannerView != null) {
            i = R.id.ll_city
            val llCity = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i) as LinearLayout?
            if (llCity != null) {
                i = R.id.rv_daily
                val rvDaily = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i) as RecyclerView?
                if (rvDaily != null) {
                    i = R.id.title_bar
                    val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i) as TitleBar?
                    if (titleBar != null) {
                        i = R.id.tv_city
                        val tvCity = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i) as AppCompatTextView?
                        if (tvCity != null) {
                            return ActivityWeatherDailyBinding(
                                root as LinearLayout,
                                bannerView,
                                llCity,
                                rvDaily,
                                tvCity
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable "package:type/entry" name for the
        // error text.
        val missingId = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
