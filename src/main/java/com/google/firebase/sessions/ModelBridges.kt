package com.google.firebase.sessions

import app.airquality.MultiDispatchListener
import app.home.HomeCityPageFragment
import app.model2.Earthquake
import app.util.LibraryInternals
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.google.android.gms.maps.model.Marker
import com.lorlerio.dailyalert.databinding.FragmentHomeCityPageBinding
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity
import earthquake.EarthquakeAdapter
import java.io.File

/*
 * Names MultiPurposeListener reads. The Facebook on-device model loader (ModelManager, Model,
 * Utils) keeps the key mapping, the Model constructor and a task's onPostExecute private; they are
 * reached through LibraryInternals by their real names.
 */

/** Model's tensor-name mapping (Model.mapping). */
@Suppress("UNCHECKED_CAST")
internal val Model.Companion.keyMapping: Map<String, String>
    get() = Model::class.java.getDeclaredField("mapping").apply { isAccessible = true }.get(null) as Map<String, String>

/** Model's private constructor over the named weight tensors. */
internal operator fun Model.Companion.invoke(weights: Map<String, MTensor>): Model =
    Model::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }.newInstance(weights)

internal fun Utils.getModelDir(): File? = getMlDir()

internal val ModelManager.TaskHandler.name: String get() = useCase
internal val ModelManager.TaskHandler.version: Int get() = versionId
internal val ModelManager.TaskHandler.ruleUrl: String? get() = ruleUri

/** The rule file of one task is there (MultiDispatchListener(15, task, model)): keep it with the model and run the task. */
internal fun MultiDispatchListener.onFileReady(file: File) {
    val task = first as ModelManager.TaskHandler
    task.model = second as Model
    task.ruleFile = file
    (LibraryInternals.get(task, "onPostExecute") as Runnable?)?.run()
}

/** The page's views, bound again over its view (the fragment keeps its binding private). */
internal val HomeCityPageFragment.binding: FragmentHomeCityPageBinding get() = FragmentHomeCityPageBinding.bind(requireView())

internal var EarthquakeActivity.lastMarker: Marker?
    get() = LibraryInternals.get(this, "lastMarker") as Marker?
    set(value) = LibraryInternals.set(this, "lastMarker", value)

/** The adapter reports every tapped quake. */
internal fun EarthquakeAdapter.onItemSelected(item: Any?, selected: Boolean) {
    onSelected?.invoke(item as Earthquake)
}
