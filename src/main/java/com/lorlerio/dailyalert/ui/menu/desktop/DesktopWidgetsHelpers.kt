package com.lorlerio.dailyalert.ui.menu.desktop

import app.home.PageActionHandler
import syranix.SyraNixAdapter

/** The widget previews of [activity]; a tap asks the launcher to pin that widget. */
fun SyraNixAdapter(activity: DesktopWidgetsActivity) = SyraNixAdapter(PageActionHandler(activity, 8))
