/*
 * Inflates layout_desktop_widget1 for each row, binds it with WeatherHeaderBinding and leaves all
 * view filling to AdUtils.bindInfoView with the row's WeatherReport.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads6.AdUtils
import app.binding.WeatherHeaderBinding
import app.ui2.BaseListAdapter
import app.weather.model.WeatherReport
import com.weather.forecast.dailyalert.R

class SyraNix1Adapter : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_desktop_widget1, parent, false)
        // The holder's init edits the item view's margins, so the view is inflated against parent
        // to carry layout params.
        return SyraNix1ViewHolder(WeatherHeaderBinding.bind(view))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as SyraNix1ViewHolder
        // A null item leaves the row unbound; a non-WeatherReport item throws ClassCastException.
        val it = item as WeatherReport? ?: return

        AdUtils.bindInfoView(binding = holder.binding, data = it)
    }
}
