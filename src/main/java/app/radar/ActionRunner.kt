/*
 * Runs one of twelve unrelated actions chosen by kind, casting first and second to the types that
 * case needs, so a kind paired with the wrong arguments throws ClassCastException. Most cases
 * return Unit: they reset radar playback, stop the lock screen, undo listener registrations, open
 * the daily forecast, or start ad work or a location check. Kind 6 returns a new IndexAdapter,
 * kind 10 an enum SerialDescriptor, and the default case a map from accepted JSON names to element
 * indices. The suppressed visibility errors let it use kotlinx.serialization's internal classes
 * and functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.radar

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.actions.WidgetAction
import app.adapters.IndexAdapter
import app.ads.AdInfo2
import app.ads5.AdCacheManager
import app.ads5.AdLoadCallback
import app.ads5.AuctionTaskContinuation
import app.ads5.KeyMatcher
import app.binding.AudioPlayerBinding
import app.feedback.TextChangeListener as FeedbackTextWatcher
import app.flow2.PageChangeListener as PageChangeCallback
import app.lifecycle.ScopeHolder
import app.location.LocationChecker
import speech.tts.AlarmScheduler as LockScreenController
import app.tracking2.AppHelpers
import app.weather.widget.DailyForecastView
import app.weather.widget.IndexWeatherWidget
import app.flow2.CollectorReceiver
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import kotlinx.serialization.json.internal.JsonException
import kotlin.jvm.internal.Ref
import java.util.UUID

class ActionRunner(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // RadarPlaybackListener hands this case to ProgressTimer as its completion action.
            // Clearing playing and playbackController lets the next play click start a new timer.
            0 -> {
                // Playback reached the end
                (first as AudioPlayerBinding).playButton.setImageResource(R.drawable.ic_play)
                val activity = second as RadarMapActivity
                activity.playing = false
                activity.playbackController = null
                Unit
            }
            1 -> {
                (first as Ref.IntRef).element = 0
                if ((second as SplashActivity).lockSession != null) {
                    LockScreenController.stop()
                }
                AppHelpers.logStatEvent("dw_lock_stop_click", null)
                Unit
            }
            2 -> {
                (first as ContextWrapper).unregisterReceiver(second as CollectorReceiver)
                Unit
            }
            3 -> {
                (first as ViewPager2).unregisterOnPageChangeCallback(second as PageChangeCallback)
                Unit
            }
            4 -> {
                (first as EditText).removeTextChangedListener(second as FeedbackTextWatcher)
                Unit
            }
            5 -> {
                val city = (second as DailyForecastView).city
                val context: Context = first as FragmentActivity
                val intent = Intent(context, WeatherDailyActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The city goes under the same extra key that CityOpenAction uses for its city
                // screens.
                intent.putExtra("rISU2aP3ipNFW4u", city)
                context.startActivity(intent)
                AppHelpers.logStatEvent("dw_city_daily_click", null)
                Unit
            }
            6 -> {
                val activity = first as FragmentActivity
                val widget = second as IndexWeatherWidget
                IndexAdapter(WidgetAction(8, activity, widget))
            }
            7 -> {
                // The scope's Job is NonCancellable, so the launched init job has no parent that
                // can cancel it. It can only be reached through initJob.
                val scope = CoroutineScope(Dispatchers.IO + NonCancellable)
                val context = second as Context
                val manager = first as AdCacheManager
                manager.initJob = scope.launch { manager.initialize(context) }
                Unit
            }
            8 -> {
                val manager = first as AdCacheManager
                UUID.randomUUID().toString()
                val info = second as AdInfo2
                val callback = AdLoadCallback(info, 0)
                // The unit id is added to both key collections before the auction request starts.
                // The continuation receives the manager, the callback and the info.
                manager.requestKeys.add(KeyMatcher(info.unitId))
                manager.pendingKeys.add(KeyMatcher(info.unitId))
                val continuation = AuctionTaskContinuation(manager, callback, info)
                manager.auction.request(info, -1.0, continuation).start()
                Unit
            }
            9 -> {
                val scope = (first as ScopeHolder).scope
                val checker = second as LocationChecker
                // Runs in the holder's scope, so cancelling that scope also cancels the check.
                scope.launch { checker.check() }
                Unit
            }
            10 -> {
                val serializer = first as EnumSerializer<*>
                val values = serializer.values
                val serialName = second as String
                // Element indices follow the order of values. For an enum A, B, A becomes element
                // 0 and B element 1, both non-optional.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
            else -> {
                // Maps every accepted JSON name of the elements to their index
                val names = LinkedHashMap<String, Int>()
                val json = second as Json
                val descriptor = first as SerialDescriptor
                val lowercaseEnums =
                    json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val strategy = descriptor.namingStrategy(json)
                // Example: an enum element Red with @JsonNames("crimson") under case-insensitive
                // decoding yields crimson to 0, then red to 0. Without that mode or a naming
                // strategy, only crimson is stored.
                for (index in 0 until descriptor.elementsCount) {
                    // singleOrNull gives no aliases when the element has no JsonNames annotation
                    // or more than one.
                    val alternative = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    alternative?.names?.forEach { alias ->
                        names.putOrThrow(descriptor, if (lowercaseEnums) alias.lowercase() else alias, index)
                    }
                    // Element names are added in lowercase mode, or as renamed by the naming
                    // strategy. Otherwise the map holds aliases only.
                    val nameToPut = when {
                        lowercaseEnums -> descriptor.getElementName(index).lowercase()
                        strategy != null -> strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                        else -> null
                    }
                    if (nameToPut != null) {
                        names.putOrThrow(descriptor, nameToPut, index)
                    }
                }
                // A descriptor with no aliases and no renamed names yields the shared empty map
                // instead of the empty LinkedHashMap.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }
    }
}

/** Copy of kotlinx.serialization's JsonNamesMap putOrThrow: a JSON name may stand for one element only. */
private fun MutableMap<String, Int>.putOrThrow(descriptor: SerialDescriptor, name: String, index: Int) {
    // The first index stored for a name is kept. Any later put of that name throws, even one for
    // the same index, and the message names both elements.
    val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
    if (name in this) {
        throw JsonException("The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity ${descriptor.getElementName(getValue(name))} in $descriptor")
    }
    this[name] = index
}
