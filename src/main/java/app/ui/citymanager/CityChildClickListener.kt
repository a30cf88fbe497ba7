package app.ui.citymanager

import android.view.View
import app.city.ui.CityItem
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener

/** The buttons of a city row: kind 0 deletes the city, kind 1 follows or unfollows it. */
class CityChildClickListener(private val adapter: CityAdapter, private val kind: Int) : ItemClickListener {
    override fun onItemClick(baseListAdapter: BaseListAdapter, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) as? CityItem ?: return
        if (kind == 0) adapter.onDelete(item.city) else adapter.onFollow(item.city)
    }
}
