package app.common

import dailydetail.DetailState

/** The tab titles of the daily detail pages of [state] ([kind] 10): weekday and date, as the detail screen shows them. */
class AdHost(private val state: DetailState, private val kind: Int) : AbstractList<CharSequence>() {
    override val size: Int get() = state.pages.size

    override fun get(index: Int): CharSequence = state.pages[index].let { "${it.week}\n${it.date}" }
}
