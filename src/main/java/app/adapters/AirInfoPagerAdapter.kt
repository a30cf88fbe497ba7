/*
 * Pages an air quality forecast by pollutant: each page is a RecyclerView whose list adapter is an
 * AirInfoAdapter for one AirIndexType. The page position doubles as the view type, so
 * onCreateViewHolder knows which type it builds for and stores that adapter in holders.
 * onBindViewHolder later finds the adapter by the same index and submits the matching forecast
 * list from weatherData. Assigning weatherData does not notify the pager by itself.
 */
package app.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.airquality2.AirQualityForecast
import app.binding.SwitchableRootBinding
import app.flow2.convertDimension
import app.ui.activity.AirIndexType
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.EmptyView

class AirInfoPagerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var weatherData: AirQualityForecast? = null
    private val holders = LinkedHashMap<AirIndexType, AirInfoAdapter>()

    override fun getItemCount(): Int {
        // No data means no pages; otherwise there is one page per pollutant.
        return if (weatherData == null) 0 else 3
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position as view type ties each page's holder to one AirIndexType, since
        // AirIndexType.entries[viewType] picks the type when the holder is created.
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_air_info_page, null, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = root as RecyclerView
        val binding = SwitchableRootBinding(recyclerView, 2, recyclerView)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val emptyView = EmptyView(parent.context)

        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        emptyView.setPadding(
            emptyView.paddingLeft,
            TypedValue.COMPLEX_UNIT_DIP.convertDimension(50).toInt(),
            emptyView.paddingRight,
            emptyView.paddingBottom
        )
        emptyView.setIcon(R.drawable.ic_no_data)
        emptyView.setDescription(parent.context.getString(R.string.wetter_null_info))
        val airIndexType = AirIndexType.entries[viewType]
        // One AirInfoAdapter is kept per type, so a later holder of the same type reuses it and
        // onBindViewHolder can reach it.
        val adapter = holders.getOrPut(airIndexType) {
            AirInfoAdapter(airIndexType)
        }
        adapter.setEmptyViewEnabled(true)
        adapter.setEmptyView(emptyView)
        // With no item animator, resubmitted lists redraw without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            app.ui.dividerDecoration(
                binding.root.context,
                R.color.transparent,
                TypedValue.COMPLEX_UNIT_DIP.convertDimension(8).toInt()
            )
        )
        return AirInfoPageViewHolder(
            binding.root
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as AirInfoPageViewHolder
        val data = weatherData ?: return

        val airIndexType = AirIndexType.entries[position]
        // The entry was stored when this page's holder was created with the same index, so the
        // lookup finds it.
        holders[airIndexType]?.let { adapter ->
            val forecast = when (airIndexType) {
                AirIndexType.PM2_5 -> {
                    data.pm25Forecast
                }
                AirIndexType.PM10 -> {
                    data.pm10Forecast
                }
                AirIndexType.O3 -> {
                    data.o3Forecast
                }
            }
            adapter.submitList(forecast)
        }
    }


}
