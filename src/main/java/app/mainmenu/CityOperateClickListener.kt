package app.mainmenu

import android.view.View
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener

/** The follow button of the menu header: the header's city goes to the adapter's onFollow. */
class CityOperateClickListener(private val adapter: MenuHeaderAdapter, private val kind: Int) : ItemClickListener {
    override fun onItemClick(baseListAdapter: BaseListAdapter, view: View, position: Int) {
        val item = adapter.item as? MenuHeaderItem ?: return
        adapter.onFollow.invoke(item.city)
    }
}
