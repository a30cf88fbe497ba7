package com.lorlerio.dailyalert.ui.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent2
import app.sync.CityRepository
import com.lorlerio.dailyalert.AppHost
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** The row of [list] that shows [text], scrolled into view; waits until the list has one. */
fun rowWith(list: RecyclerView, text: String): View = AppHost.waitFor {
    (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { pos -> rowAt(list, pos)?.takeIf { text in AppHost.texts(it) } }
}

/** The row at [pos] of [list], scrolled into view. */
fun rowAt(list: RecyclerView, pos: Int): View? {
    list.scrollToPosition(pos)
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    return list.findViewHolderForAdapterPosition(pos)?.itemView
}

/** Adds the first city the server finds for [name] through the app's own city repository, as the search screen does. */
fun addCity(name: String) = runBlocking {
    val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
    val repo = (app.generatedComponent() as AppComponent2).cityRepositoryProvider.get() as CityRepository
    repo.addCity(repo.searchCities(name).getOrNull()!!.first(), false, true, false).getOrNull()!!
}
