package app.tablayout

import android.view.View
import app.flow2.ClickDispatcher
import com.lorlerio.dailyalert.widgets.tablayout.SlidingTabLayout

/** The click listener of a tab of [tabLayout]: shows the tab's page and tells the tab listener. */
fun SlidingTabController(tabLayout: SlidingTabLayout): View.OnClickListener = ClickDispatcher(tabLayout, 3)
