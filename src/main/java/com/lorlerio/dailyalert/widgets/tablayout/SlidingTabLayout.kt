/*
 * Builds a horizontally scrolling row of TextView tabs, one per title, and keeps it in step with a
 * ViewPager2. setViewPager rebuilds the tabs and registers pageCallback, so a swipe and a tab
 * click both end in select, which marks one tab selected and centers it. Binding a new pager first
 * unregisters the callback from the previous one.
 */
package com.lorlerio.dailyalert.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrollable row of tabs tied to a ViewPager2: tapping a tab shows its page and tells the tab
 * listener; the tab of the current page is selected and scrolled into view.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    val tabContainer = LinearLayout(context)
    var viewPager: ViewPager2? = null
        private set
    var smoothScroll = false
    var tabListener: ((Int) -> Unit)? = null
        private set

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTabSelectListener(listener: (Int) -> Unit) {
        tabListener = listener
    }

    /** One tab per title, for the pages of [pager]. */
    fun setViewPager(pager: ViewPager2, titles: List<CharSequence>) {
        // Without this the old pager would keep calling select with its own positions against the
        // new tabs.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        tabContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            tabContainer.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // 12 dp in pixels; for example, density 2.0 gives 24 px on each side.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                setOnClickListener {
                    // A tap on the current page skips setCurrentItem, but the listener is still
                    // told, so taps on the selected tab are reported too.
                    if (pager.currentItem != index) pager.setCurrentItem(index, smoothScroll)
                    tabListener?.invoke(index)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        pager.registerOnPageChangeCallback(pageCallback)
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until tabContainer.childCount) tabContainer.getChildAt(i).isSelected = i == position
        // Posted so that widths and lefts are read after layout; e.g. view width 400, tab left 500
        // and width 100 scrolls to 350, centering the tab. An out-of-range position gives a null
        // child, so nothing scrolls.
        tabContainer.getChildAt(position)?.let { tab -> post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) } }
    }
}
