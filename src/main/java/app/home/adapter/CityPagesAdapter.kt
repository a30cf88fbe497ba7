package app.home.adapter

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.AddCityFragment
import app.home.CityUiPage
import app.home.CityWeatherFragment
import app.home.HomeViewModel

/**
 * Pages of the home pager: a weather page per city, the add-city page for a page without one. Items
 * are keyed by geonameId, so a changed list keeps the pages of the cities still in it.
 */
class CityPagesAdapter(
    val context: Context,
    fragment: Fragment,
    val onToolbarClicked: () -> Unit,
) : FragmentStateAdapter(fragment) {
    var cityPages: List<CityUiPage> = emptyList()

    override fun getItemCount(): Int = cityPages.size

    override fun createFragment(position: Int): Fragment {
        val city = cityPages[position].city ?: return AddCityFragment()
        return CityWeatherFragment().apply { arguments = bundleOf(HomeViewModel.CITY_KEY to city) }
    }

    override fun getItemId(position: Int): Long = cityPages[position].city?.geonameId ?: ADD_PAGE_ID

    override fun containsItem(itemId: Long): Boolean = cityPages.any { (it.city?.geonameId ?: ADD_PAGE_ID) == itemId }

    private companion object {
        const val ADD_PAGE_ID = Long.MIN_VALUE
    }
}
