/*
 * Inflates the hourly weather layout and looks up its required child views one after another,
 * returning an ActivityWeatherHourlyBinding once all are found. The first view that is missing
 * stops the lookup, and its resource name goes into a NullPointerException.
 */
package app.weather.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityWeatherHourlyBinding
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar

object HourlyBindingFactory : (LayoutInflater) -> ActivityWeatherHourlyBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWeatherHourlyBinding {
        // The view is inflated without a parent and is not attached, so the caller must add the
        // root itself.
        val root = inflater.inflate(R.layout.activity_weather_hourly, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.banner_view
        val bannerView: BannerView? = ViewBindings.findChildViewById<BannerView>(root, R.id.banner_view)
        if (bannerView != null) {
            // missingId is moved forward before each lookup, so after a failure it holds the id
            // that failed. For example, if banner_view and ll_city are found but rv_hourly is not,
            // the error names rv_hourly.
            missingId = R.id.ll_city
            val llCity: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_city)
            if (llCity != null) {
                missingId = R.id.rv_hourly
                val rvHourly: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_hourly)
                if (rvHourly != null) {
                    missingId = R.id.title_bar
                    // title_bar must be present even though it is not passed to the binding.
                    val titleBar: TitleBar? = ViewBindings.findChildViewById<TitleBar>(root, R.id.title_bar)
                    if (titleBar != null) {
                        missingId = R.id.tv_city
                        val tvCity: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_city)
                        if (tvCity != null) {
                            return ActivityWeatherHourlyBinding(
                                root as LinearLayout,
                                bannerView,
                                llCity,
                                rvHourly,
                                tvCity
                            )
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException(
            "Missing required view with ID: " + resourceName
        )
    }
}
