/*
 * Routes callbacks from many listener interfaces to one held target, casting target to the type
 * each callback expects and, where one callback serves several screens, branching on kind. The
 * file-completion callback parses a downloaded weight file into a map of named tensors, renames
 * the keys through the registry's key mapping and builds a model from them. It then hands each
 * config in the target list a rule file, either one already on disk or one it downloads first. The
 * inset callbacks move header, footer and container views clear of the system insets, and the
 * marker and item clicks forward selections to view models, adapter listeners or new activities. A
 * target that does not match what the kind's branch casts it to throws ClassCastException, so each
 * instance needs a matching target and kind.
 */
package com.google.firebase.sessions

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import callback.PayloadListener
import app.ui.citymanager.CityAdapter
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import com.vungle.ads.internal.platform.AndroidPlatform
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import com.lorlerio.dailyalert.ui.launcher.LauncherActivity
import com.lorlerio.dailyalert.ui.menu.AboutActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import com.lorlerio.dailyalert.ui.push.DevActivity
import app.airquality.MultiDispatchListener
import app.flow2.DimensionConverter
import com.facebook.appevents.internal.FileDownloadTask as DownloadTask
import com.facebook.appevents.internal.FileDownloadTask.Callback as SearchContinuation
import earthquake.EarthquakeAdapter
import home.AirBinding
import app.home.EmptyCityFragment
import app.home.HomeCityPageFragment
import app.hurricane.ui.HurricaneMarkerTag
import app.hurricane.ui.HurricaneSummary
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener
import app.mainmenu.MainMenu
import app.mainmenu.OpenRateEvent
import app.mainmenu.OpenSettingsEvent
import app.mainmenu.OpenShareEvent
import com.facebook.appevents.ml.MTensor as BaseWidgetView
import com.facebook.appevents.ml.ModelManager.TaskHandler as ModelConfig
import com.facebook.appevents.ml.Model as ModelRegistry
import com.facebook.appevents.ml.Utils as ModelStorage
import org.json.JSONObject
import kotlin.text.Charsets
import payload.EventPayload
import app.model2.Earthquake
import app.diagnostics.ErrorLogger
import app.ui.adapter.CitySearchAdapter
import app.ui.adapter.LocationAdapter
import app.ui.adapter.SuggestItemAdapter
import app.settings2.UnitOption
import app.ui.adapter2.TextItemAdapter
import app.ui.adapter2.UnitOptionAdapter

// Shared listener; [kind] selects which behaviour each callback runs for [target].
public class MultiPurposeListener(@JvmField public val target: Any, @JvmField public val kind: Int) :
    OnApplyWindowInsetsListener,
    GoogleMap.OnMarkerClickListener,
    OnSuccessListener<Any?>,
    PayloadListener,
    TPDataCenter.OnTPNetworkTypeListener,
    Transformer<Any?, Any?>,
    ItemClickListener,
    ObjectConstructor<Any?>,
    SearchContinuation {

    /**
     * Runs three stages: parse the file, remap the keys, construct the registry. Any stage
     * yielding null ends the method quietly, so rule files are scheduled only after a model has
     * been built.
     */
    override fun onComplete(file: File) {
        // Unchecked cast: target must be the list of configs whose rule files are handled once the
        // model exists.
        val slaves = target as ArrayList<ModelConfig>
        val weights: HashMap<String, BaseWidgetView>? = run parse@{
            // If ErrorLogger has blocked ModelStorage, parsing is skipped and no config is
            // touched.
            if (ErrorLogger.isBlocked(ModelStorage::class.java)) {
                return@parse null
            }
            try {
                try {
                    val fis = FileInputStream(file)
                    val fsBuffer = DataInputStream(fis)
                    val total = fsBuffer.use {
                        // The array is sized from fis.available() before any read; readFully then
                        // fills it, and use closes the DataInputStream and the file stream under
                        // it.
                        val bytes = ByteArray(fis.available())
                        fsBuffer.readFully(bytes)
                        bytes
                    }
                    val totalLength = total.size
                    // Fewer than four bytes cannot hold the length prefix.
                    if (totalLength < 4) {
                        return@parse null
                    }

                    // Layout: little-endian int length of the JSON header | JSON of tensor shapes | float data
                    val headerBuffer = ByteBuffer.wrap(total, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // Example: leading bytes 0x10 0x00 0x00 0x00 read little-endian give
                    // jsonLength 16.
                    val jsonLength = headerBuffer.getInt()

                    // offset now points just past the prefix and header at the first float block;
                    // jsonLength 16 gives offset 20, and a file shorter than 20 bytes is rejected.
                    var offset = jsonLength + 4
                    if (totalLength < offset) {
                        return@parse null
                    }

                    val json = String(total, 4, jsonLength, Charsets.UTF_8)
                    val jsonObject = JSONObject(json)

                    // Each header key names a tensor and maps to its array of dimensions; an empty
                    // header makes names() return null, and the resulting exception is caught
                    // below, giving null.
                    val names = jsonObject.names()
                    val sortedJsonArrayKeys = arrayOfNulls<String>(names.length())

                    var index = 0
                    while (index < sortedJsonArrayKeys.size) {
                        sortedJsonArrayKeys[index] = names.getString(index)
                        index++
                    }
                    // Sorting fixes the read order: float blocks are consumed in ascending key
                    // order, so the file must store them in that order.
                    if (sortedJsonArrayKeys.size > 1) {
                        Arrays.sort(sortedJsonArrayKeys)
                    }

                    val map = HashMap<String, BaseWidgetView>()

                    for (key in sortedJsonArrayKeys) {
                        if (key == null) {
                            continue
                        }
                        val shapeArray = jsonObject.getJSONArray(key)
                        val shape = IntArray(shapeArray.length())
                        var dim = 0
                        // bufCount becomes the product of the dimensions; shape [2, 3] gives 6
                        // floats, 24 bytes.
                        var bufCount = 1
                        while (dim < shape.size) {
                            shape[dim] = shapeArray.getInt(dim)
                            bufCount *= shape[dim]
                            dim++
                        }

                        val byteCount = bufCount * 4
                        val end = offset + byteCount
                        // A block running past the end of the file discards the whole map, never a
                        // partial one.
                        if (end > totalLength) {
                            return@parse null
                        }

                        val buffer = ByteBuffer.wrap(total, offset, byteCount)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)

                        val wv = BaseWidgetView(shape)
                        // Fills the first bufCount entries of the tensor's data from a
                        // little-endian float view of this block.
                        buffer.asFloatBuffer().get(wv.data, 0, bufCount)
                        map[key] = wv
                        // Advances to the next block; 24 bytes read from offset 20 put the next
                        // tensor at offset 44.
                        offset = end
                    }
                    return@parse map
                } catch (exception: Exception) {
                }
            } catch (th: Throwable) {
                // The inner catch takes every Exception, so only other Throwables are reported
                // here; both paths fall through to null.
                ErrorLogger.report(ModelStorage::class.java, th)
            }
            null
        }
        val remapped: HashMap<String, BaseWidgetView>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val res = HashMap<String, BaseWidgetView>()
            var m: Map<*, *>? = null
            // The key mapping is read only when ModelRegistry is not blocked. A blocked class or a
            // failed read leaves m null, which cancels the load.
            if (!ErrorLogger.isBlocked(ModelRegistry::class.java)) {
                try {
                    m = ModelRegistry.keyMapping
                } catch (th: Throwable) {
                    ErrorLogger.report(ModelRegistry::class.java, th)
                    m = null
                }
            }
            if (m == null) {
                return@remap null
            }
            for ((key1, value) in weights) {
                var key2 = key1
                // Keys missing from the mapping keep their name, and a key mapped to null ends the
                // remap with null. If two keys end up with the same name, the later one in
                // iteration order overwrites the earlier.
                if (m!!.containsKey(key1)) {
                    key2 = m!![key1] as String? ?: return@remap null
                }
                res[key2] = value
            }
            res
        }
        val reg = remapped?.let {
            try {
                // A constructor failure becomes null, so no rule file is handled.
                ModelRegistry(it)
            } catch (th: Exception) {
                null
            }
        }
        if (reg == null) {
            return
        }

        for (conf in slaves) {
            // Rule files live in the model directory, named from config name and version; name x
            // with version 2 gives x_2_rule.
            val ruleDir = "${conf.name}_${conf.version}_rule"
            // Each config gets its own MultiDispatchListener with kind 15, and all of them share
            // the one registry built above.
            val listener = MultiDispatchListener(15, conf, reg)
            val ruleFile = File(ModelStorage.getModelDir(), ruleDir)
            val ruleUrl = conf.ruleUrl
            // With no URL, or with the file already on disk, the local path is passed at once,
            // whether or not it exists. Otherwise it is downloaded to that path first and passed
            // on completion.
            if (ruleUrl == null || ruleFile.exists()) {
                listener.onFileReady(ruleFile)
            } else {
                DownloadTask(ruleUrl, ruleFile, object : SearchContinuation { override fun onComplete(file: File) = listener.onFileReady(file) }).execute()
            }
        }
    }

    /**
     * Every payload triggers a refresh dispatch; the event's contents are not read.
     */
    override fun onPayload(event: EventPayload) {
        (target as AirBinding).refreshEvents.dispatch(Unit)
    }

    public override fun apply(param1: Any?): Any? {
        // Transformer hook: casts target and input and returns whatever EventGDTLogger.a gives
        // back; an input that is not a SessionEvent throws at the cast.
        return EventGDTLogger.a(target as EventGDTLogger, param1 as SessionEvent)
    }

    override fun onSuccess(obj: Any?) {
        // Casts the app-set id result and passes it with target to AndroidPlatform.b.
        AndroidPlatform.b(target as AndroidPlatform, obj as AppSetIdInfo)
    }

    /**
     * Each branch only shifts views of the target and returns the insets unchanged, without
     * consuming them.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            11 -> {
                val insets = windowInsetsCompat.getInsets(7)
                val activity = target as LauncherActivity
                val llPrivacy = activity.binding.llPrivacy
                val params = llPrivacy.layoutParams as ViewGroup.MarginLayoutParams
                // Keeps the privacy row above the bottom inset plus a 20-unit gap converted by
                // DimensionConverter.
                params.bottomMargin = insets.bottom + DimensionConverter.applyDimension(1, 20).toInt()
                llPrivacy.layoutParams = params
            }

            12 -> {
                val insets = windowInsetsCompat.getInsets(7)
                val fragment = target as EmptyCityFragment
                val headerRoot = fragment.binding.header.root
                val params = headerRoot.layoutParams as ViewGroup.MarginLayoutParams
                // The header drops below the top inset. Only the root's bottom padding is
                // replaced, by the bottom inset, and the other three sides keep their values.
                params.topMargin = insets.top
                headerRoot.layoutParams = params
                val root = fragment.binding.root
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight,
                    insets.bottom
                )
            }

            13 -> {
                val insets = windowInsetsCompat.getInsets(7)
                val fragment = target as HomeCityPageFragment
                val headerRoot = fragment.binding.header.root
                val params = headerRoot.layoutParams as ViewGroup.MarginLayoutParams
                // Same header shift as kind 12, but the page container takes the bottom inset as a
                // margin rather than as padding.
                params.topMargin = insets.top
                headerRoot.layoutParams = params
                val llPageContainer = fragment.binding.llPageContainer
                val containerParams = llPageContainer.layoutParams as ViewGroup.MarginLayoutParams
                containerParams.bottomMargin = insets.bottom
                llPageContainer.layoutParams = containerParams
            }

            else -> {
                // Any kind other than 11 to 13 assumes an AboutActivity target.
                val insets = windowInsetsCompat.getInsets(7)
                val activity = target as AboutActivity
                val titleBar = activity.binding.titleBar
                val params = titleBar.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.top
                titleBar.layoutParams = params
                val tvCopyright = activity.binding.tvCopyright
                val copyrightParams = tvCopyright.layoutParams as ViewGroup.MarginLayoutParams
                copyrightParams.topMargin = insets.bottom + DimensionConverter.applyDimension(1, 16).toInt()
                tvCopyright.layoutParams = copyrightParams
            }
        }
        return windowInsetsCompat
    }

    public override fun construct(): Any? {
        // Kind 1 calls a no-argument Constructor. Any other kind makes an instance of the Class
        // through Gson's UnsafeAllocator, which runs no constructor, so fields keep their default
        // values.
        return when (kind) {
            1 -> (target as Constructor<*>).newInstance()
            else -> com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        }
    }

    override fun onResult(i: Int) {
        // Hands the reported network-type value and target to TPDataManager.a.
        TPDataManager.a(target as TPDataManager, i)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        when (kind) {
            8 -> {
                (marker.tag as? Earthquake)?.let {
                    val activity = target as EarthquakeActivity
                    // The clicked marker is stored before the selection is dispatched. A marker
                    // whose tag is not an Earthquake is ignored.
                    activity.lastMarker = marker
                    activity.viewModel.dispatch(earthquake.SelectEarthquakeIntent(it))
                }
            }

            else -> {
                val tag = marker.tag
                val activity = target as HurricaneActivity
                if (tag is HurricaneMarkerTag) {
                    // Track markers can be selected only while the player is not playing.
                    if (!activity.playerController.isPlaying) {
                        activity.currentMarker = marker
                        activity.viewModel.dispatch(app.hurricane.ui.SelectHurricaneIntent(tag.hurricane))
                    }
                } else if (tag is HurricaneSummary) {
                    val controller = activity.playerController
                    val rank = tag.rank
                    // A summary marker seeks the player to its rank, but only when a current point
                    // exists. The running animation is cancelled first so it cannot overwrite the
                    // jump.
                    if (controller.currentPoint != null) {
                        controller.animator?.cancel()
                        controller.progress = rank.toFloat()
                        controller.updateProgress(rank.toFloat())
                    }
                }
            }
        }
        // Returning false leaves the map's default marker handling in place, such as centring on
        // the marker and showing its info window.
        return false
    }

    /**
     * Each branch takes its adapter from target; the adapter parameter is shadowed and unused.
     */
    override fun onItemClick(adapter: BaseListAdapter, view: View, i: Int) {
        when (kind) {
            5 -> {
                val adapter = target as LocationAdapter

                // A missing item at i does nothing. Location picks pass code 2 and search picks
                // below pass 1 along with the city.
                adapter.getItemOrNull(i)?.let { item ->
                    adapter.listener?.invoke((item as app.citysearch.CityItem).city, 2)
                }
            }

            6 -> {
                val adapter = target as CitySearchAdapter

                adapter.getItemOrNull(i)?.let { item ->
                    adapter.listener?.invoke((item as app.citysearch.CityItem).city, 1)
                }
            }

            7 -> {
                val adapter = target as SuggestItemAdapter

                adapter.getItemOrNull(i)?.let { item ->
                    adapter.listener?.invoke(item, adapter.spanCount)
                }
            }

            9 -> {
                val adapter = target as EarthquakeAdapter

                // Selection toggle: with row 3 selected, clicking 3 sets -1 and redraws row 3,
                // while clicking 5 selects 5 and redraws rows 3 and 5. With nothing selected (-1),
                // only the clicked row is redrawn.
                val previous = adapter.selectedPosition
                if (i == previous) {
                    adapter.selectedPosition = -1
                    adapter.notifyItemChanged(i)
                } else {
                    adapter.selectedPosition = i
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous)
                    }
                    adapter.notifyItemChanged(i)
                }

                // The flag is true when the row became selected and false when the click just
                // cleared it.
                adapter.getItemOrNull(i)?.let { item ->
                    adapter.onItemSelected(item, adapter.selectedPosition == i)
                }
            }

            16 -> {
                val adapter = target as UnitOptionAdapter

                // Rebuilds the list with only index i selected, and onSelect fires for that item
                // before the list is submitted. An i outside the list leaves every item unselected
                // and fires nothing.
                val items = (adapter.getItems() as List<app.settings2.UnitItem>).mapIndexed { index, item ->
                    if (i == index) {
                        val newItem = item.copy(selected = true)
                        adapter.onSelect(newItem)
                        newItem
                    } else {
                        item.copy(selected = false)
                    }
                }
                adapter.submitList(items)
            }

            17 -> {
                val adapter = target as TextItemAdapter

                adapter.getItemOrNull(i)?.let { item ->
                    adapter.clickListener.invoke(item)
                }
            }

            18 -> {
                val adapter = target as CityAdapter

                adapter.getItemOrNull(i)?.let { item ->
                    adapter.onSelect.invoke((item as app.city.ui.CityItem).city)
                }
            }

            else -> {
                // Any unlisted kind treats target as a MenuActivity and reads the clicked item
                // from its footer adapter.
                val res = target as MenuActivity

                res.footerAdapter.getItemOrNull(i)?.let { item ->
                    when ((item as app.mainmenu.MenuItem).mainMenu) {
                        MainMenu.SHARE -> res.viewModel.onAction(OpenShareEvent.INSTANCE)
                        MainMenu.MANAGE_CITY -> {
                            res.startActivity(Intent(res, CityManagerActivity::class.java))
                        }
                        MainMenu.DESKTOP_WIDGETS -> {
                            val intent = Intent(res, DesktopWidgetsActivity::class.java)
                            // The widgets screen is started with FLAG_ACTIVITY_NEW_TASK, which
                            // replaces any flags set on the intent before.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            res.startActivity(intent)
                        }
                        MainMenu.APP_SETTINGS -> {
                            res.startActivity(Intent(res, AppSettingsActivity::class.java))
                        }
                        MainMenu.UNIT_SETTINGS -> {
                            val title = res.getString(R.string.wetter_set_txt_language)
                            val intent = Intent(res, UnitSettingActivity::class.java)
                            // The unit settings screen receives a UnitOption whose title comes
                            // from a string resource.
                            intent.putExtra("aBU@juPeA8", UnitOption(title, 23))
                            res.startActivity(intent)
                        }
                        MainMenu.FEEDBACK -> FeedbackActivity.openFeedback(
                            context = res
                        )
                        MainMenu.RATE -> res.viewModel.onAction(OpenRateEvent.INSTANCE)
                        MainMenu.ABOUT -> {
                            res.startActivity(Intent(res, AboutActivity::class.java))
                        }
                        MainMenu.SETTINGS -> res.viewModel.onAction(OpenSettingsEvent.INSTANCE)
                        MainMenu.DEV -> {
                            res.startActivity(Intent(res, DevActivity::class.java))
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
