package app.weather.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityWeatherHourlyBinding
import com.facebook.appevents.m_2
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar

object HourlyBindingFactory : (LayoutInflater) -> ActivityWeatherHourlyBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWeatherHourlyBinding {
        // No parent is given, so the view stays unattached and gets no layout params from a
        // container.
        val root = inflater.inflate(R.layout.activity_weather_hourly, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.banner_view
        // Lookups run in order, and missingId is moved forward before each one. The exception
        // therefore names the first view that is absent.
        val bannerView: BannerView? = m_2.j(R.id.banner_view, root)
        if (bannerView != null) {
            missingId = R.id.ll_city
            val llCity: LinearLayout? = m_2.j(R.id.ll_city, root)
            if (llCity != null) {
                missingId = R.id.rv_hourly
                val rvHourly: RecyclerView? = m_2.j(R.id.rv_hourly, root)
                if (rvHourly != null) {
                    missingId = R.id.title_bar
                    // title_bar must be present even though the binding does not receive it.
                    val titleBar: TitleBar? = m_2.j(R.id.title_bar, root)
                    if (titleBar != null) {
                        missingId = R.id.tv_city
                        val tvCity: AppCompatTextView? = m_2.j(R.id.tv_city, root)
                        if (tvCity != null) {
                            // Throws ClassCastException if the layout's root is not a
                            // LinearLayout.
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
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException(
            "Missing required view with ID: " + resourceName
        )
    }
}
