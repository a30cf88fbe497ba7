/*
 * Displays cities as rows of a RecyclerView through BaseDelegateAdapter. Each row gets view type 1
 * when its city is enabled and 2 otherwise. createViewHolder turns that type into the holder's
 * dragDisabled flag, which CityDragCallback reads. bindItem fills a whole row from a CityItem.
 * bindItemWithPayloads refreshes only the operate icon when it receives one particular payload
 * string and otherwise defers to the base adapter. The three City callbacks are stored for the
 * click listeners that init registers on the row and on two of its child views.
 */
package app.ui.citymanager

import app.city.City
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherDetailBinding
import app.ui.adapter2.ItemDiffCallback
import app.ui2.BaseDelegateAdapter
import app.city.ui.CityItem
import app.ui.cityOperateIcon
import androidx.viewbinding.ViewBindings
import com.google.firebase.sessions.MultiPurposeListener
import com.weather.forecast.dailyalert.R

class CityAdapter(
    onSelect: (City) -> Unit,
    onDelete: (City) -> Unit,
    onFollow: (City) -> Unit
) : BaseDelegateAdapter(ItemDiffCallback(2)) {
    /**
     * Assigned in init from the constructor parameters; CityChildClickListener and
     * MultiPurposeListener both receive this adapter.
     */
    val onSelect: (City) -> Unit
    val onDelete: (City) -> Unit
    val onFollow: (City) -> Unit
    /**
     * For example, an enabled city gives 1, which createViewHolder maps to a holder that cannot be
     * dragged, and a disabled city gives 2.
     */
    override fun getItemViewType(position: Int, list: List<Any?>): Int {
        return if ((list[position] as CityItem).city.isEnabled) 1 else 2
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as CityViewHolder
        // A null item leaves the recycled row showing its previous contents.
        if (item == null) return
        item as CityItem
        val binding: WeatherDetailBinding = holder.binding
        binding.titleText.setText(item.city.name)
        binding.valueText.setText(item.temp)
        binding.unitText.setText(item.maxMinTemp)
        (binding.group as AppCompatImageView).setImageResource(item.iconRes)
        // Only the selected city shows this label; GONE also frees the space it takes in the
        // layout.
        binding.label.setVisibility(if (item.isSelected) View.VISIBLE else View.GONE)
        val res: Int = cityOperateIcon(item.city)
        binding.iconStart.setImageResource(res)
        // The start icon takes clicks only for cities that are not enabled.
        binding.iconStart.setClickable(!item.city.isEnabled)
        binding.subtitleText.setText(item.description)
        // INVISIBLE keeps the end icon's space, so enabled and disabled rows keep the same layout
        // width.
        binding.iconEnd.setVisibility(if (item.city.isEnabled) View.INVISIBLE else View.VISIBLE)
    }

    override fun bindItemWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any?>
    ) {
        holder as CityViewHolder
        if (item == null) return
        item as CityItem
        // Only the first payload is examined; any others in the list are ignored on this path.
        val payload: Any? = payloads.firstOrNull()
        // This payload refreshes just the operate icon, leaving the text and images unchanged; any
        // other payload, including null, goes to the base adapter.
        if (payload.toString() == "atr3YMDju4") {
            val res: Int = cityOperateIcon(item.city)
            holder.binding.iconStart.setImageResource(res)
        } else {
            super.bindItemWithPayloads(holder, position, item, payloads)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.item_city_manager, parent, false)
        // Each lookup checks that the inflated layout has the child and throws a
        // NullPointerException naming the missing resource id, so a layout without that id fails
        // at inflation rather than at bind time.
        val guideline: Guideline =
            ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.guideline))
            )
        val ivCityOperate: AppCompatImageView =
            ViewBindings.findChildViewById<View>(view, R.id.iv_city_operate) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.iv_city_operate))
            )
        val ivDelete: AppCompatImageView =
            ViewBindings.findChildViewById<View>(view, R.id.iv_delete) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.iv_delete))
            )
        val ivDrag: AppCompatImageView =
            ViewBindings.findChildViewById<View>(view, R.id.iv_drag) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.iv_drag))
            )
        val ivImg: AppCompatImageView =
            ViewBindings.findChildViewById<View>(view, R.id.iv_img) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.iv_img))
            )
        val ivSelect: AppCompatImageView =
            ViewBindings.findChildViewById<View>(view, R.id.iv_select) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.iv_select))
            )
        val llOperate: LinearLayout =
            ViewBindings.findChildViewById<View>(view, R.id.ll_operate) as LinearLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_operate))
            )
        val llTempWeather: LinearLayout =
            ViewBindings.findChildViewById<View>(view, R.id.ll_temp_weather) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_temp_weather))
                )
        val tvCityName: TextView =
            ViewBindings.findChildViewById<View>(view, R.id.tv_city_name) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_city_name))
            )
        val tvTemp: TextView =
            ViewBindings.findChildViewById<View>(view, R.id.tv_temp) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_temp))
            )
        val tvTempRange: TextView =
            ViewBindings.findChildViewById<View>(view, R.id.tv_temp_range) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_temp_range))
            )
        val tvWeather: AppCompatTextView =
            ViewBindings.findChildViewById<View>(view, R.id.tv_weather) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_weather))
            )
        // Wraps the root and eight of the looked-up children in constructor order; bindItem
        // reaches them through this binding's fields.
        val binding = WeatherDetailBinding(
            view as ConstraintLayout,
            ivCityOperate,
            ivDrag,
            ivImg,
            ivSelect,
            tvCityName,
            tvTemp,
            tvTempRange,
            tvWeather
        )
        // Type 1, an enabled city, produces a holder with dragDisabled set.
        return CityViewHolder(binding, viewType == 1)
    }

    init {
        this.onSelect = onSelect
        this.onDelete = onDelete
        this.onFollow = onFollow
        // Clicks on the row as a whole go to this listener, while the two child views below get
        // their own listeners.
        itemClickListener = MultiPurposeListener(this, 18)
        // Each child listener gets this adapter and its own index, 0 for the delete icon and 1 for
        // the operate icon.
        addChildClickListener(R.id.iv_delete, CityChildClickListener(this, 0))
        addChildClickListener(R.id.iv_city_operate, CityChildClickListener(this, 1))
    }
}
