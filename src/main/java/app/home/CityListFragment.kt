/*
 * Shows the pager's pages as tappable rows plus a final manage row, reading the shared
 * CityPageViewModel state once when the view is created. A tap either dispatches a page selection
 * to that view model or starts the city manager, and the sheet closes in both cases.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import com.weather.forecast.dailyalert.R

/**
 * Bottom sheet listing the home pages by city name, the current one in bold. Tapping a city turns
 * the pager to it; the last row opens the city manager.
 */
class CityListFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so this is the same view model instance the home pager observes, and
     * a dispatched selection turns that pager.
     */
    private val pager: CityPageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The rows show the state as it was when the view was created; later changes to the
            // view model's state do not reach this open sheet.
            adapter = RowAdapter(pager.state.value)
        }

    /**
     * With 3 pages, positions 0 to 2 select that page and position 3, the extra row, opens the
     * city manager.
     */
    private fun onRow(position: Int, state: HomeCityListState) {
        if (position < state.pages.size) {
            pager.dispatch(HomeCityIntent.SelectPage(position))
        } else {
            startActivity(Intent(requireContext(), CityManagerActivity::class.java))
        }
        dismiss()
    }

    private inner class RowAdapter(val state: HomeCityListState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = state.pages.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            val isPage = position < state.pages.size
            text.text = if (isPage) state.pages[position].name else getString(R.string.wetter_city_txt_manage)
            // Only the row at curIndex is bold; when curIndex is -1, no row is bold.
            text.setTypeface(null, if (isPage && position == state.curIndex) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            text.setOnClickListener { onRow(holder.bindingAdapterPosition, state) }
        }
    }

    companion object {
        @JvmStatic
        fun create() = CityListFragment()
    }
}
