/*
 * Builds the help screen in code rather than from a layout file. It shows a title bar, then a bold
 * name line and a plainer explanation line for each of three metrics, stacked in one vertical list
 * inside a ScrollView so that longer text can scroll.
 */
package app.help

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorlerio.dailyalert.widgets.TitleBar
import com.weather.forecast.dailyalert.R
import ext.dp

/**
 * What the top card's help button opens (through startFragmentActivity): what each weather metric
 * beside it (feels like, wind, humidity) means.
 */
class WeatherMetricsHelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TitleBar(context, null).apply { setTitle(getString(R.string.wetter_help_title)) })
        // Each pair is a metric's label resource and its explanation resource, so adding a metric
        // means adding one pair here.
        listOf(
            R.string.wetter_home_txt_feelslike to R.string.wetter_help_feelslike,
            R.string.wetter_radar_txt_wind_speed to R.string.wetter_help_wind,
            R.string.wetter_home_txt_humidity to R.string.wetter_help_humidity,
        ).forEach { (name, text) ->
            list.addView(TextView(context).apply {
                // Name lines get 16.dp above them and explanation lines only 4.dp, so each
                // explanation sits right under its name while the groups stay spaced apart.
                setPadding(16.dp, 16.dp, 16.dp, 0)
                setTextColor(context.getColor(R.color.t1))
                setTypeface(typeface, Typeface.BOLD)
                setText(name)
            })
            list.addView(TextView(context).apply {
                setPadding(16.dp, 4.dp, 16.dp, 0)
                setTextColor(context.getColor(R.color.t2))
                setText(text)
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
