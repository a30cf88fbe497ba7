package dailydetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** [count] day pages of the daily detail screen. */
open class DailyDetailPagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount() = count

    override fun createFragment(position: Int): Fragment = DailyDetailFragment.newInstance(position)
}

/** The pager adapter for the loaded [pages]. */
class WeatherDailyDetailAdapter(activity: FragmentActivity, val pages: List<DailyDetailPage>) :
    DailyDetailPagerAdapter(activity, pages.size)
