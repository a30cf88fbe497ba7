/*
 * Lists desktop widgets in one RecyclerView. A header adapter and a SyraNix list adapter are
 * chained in a ConcatAdapter, so the header comes before the widget items. renderState replaces
 * only the widget items from each state. The effect type is Nothing and collectFlows is empty, so
 * this screen sends no intents and handles no effects.
 */
package com.lorlerio.dailyalert.ui.menu.desktop

import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import mvi.GeneratedMviActivity as GeneratedActivityBase
import com.weather.forecast.dailyalert.R
import common.viewBinding
import databinding.ActivityDesktopWidgetsBinding
import app.widgets.DesktopWidgetsViewModel
import app.widgets.DesktopWidgetsViewState
import ext.dpToPx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import syranix.SyraNixAdapter
import syranix.SyraNixHeaderAdapter as WidgetHeaderAdapter
import ext.divider

class DesktopWidgetsActivity :
    GeneratedActivityBase<DesktopWidgetsViewModel, DesktopWidgetsViewState, Nothing>(5) {

    private val widgetsViewModel: DesktopWidgetsViewModel by viewModels()

    val binding by viewBinding(ActivityDesktopWidgetsBinding::inflate)

    private val adapter by lazy { WidgetHeaderAdapter() }

    private val widgetAdapter by lazy { SyraNixAdapter(this) }

    /**
     * The ConcatAdapter order puts the header adapter's rows before the widget rows.
     */
    private val listAdapter by lazy { ConcatAdapter(adapter, widgetAdapter) }

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)

        binding.titleBar.setTitle(this.getString(R.string.wetter_menu_txt_desktop))

        binding.list.adapter = listAdapter
        binding.list.addItemDecoration(divider(R.color.transparent, 14.dpToPx()))
    }

    override fun renderState(state: DesktopWidgetsViewState) {
        widgetAdapter.submitList(state.list)
    }

    override fun handleEffect(effect: Nothing) {
    }

    override fun collectFlows(): Flow<Any> {
        // merge with no arguments gives a flow that emits nothing, so no intent ever reaches the
        // view model.
        return merge()
    }

    override fun getViewModel(): DesktopWidgetsViewModel = widgetsViewModel

    companion object
}
