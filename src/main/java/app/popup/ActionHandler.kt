/*
 * Runs one of many small callbacks chosen by an integer code, so a single Function1 class can
 * serve as a popup selection handler, map camera mover, navigation action, state reducer,
 * serialization descriptor builder or string formatter. The target is fixed when the handler is
 * built, and each call passes one input. The chosen branch casts both to the types that branch
 * expects, so a handler built with a mismatched target or called with the wrong input throws
 * ClassCastException. Reducer branches return a new copy of the incoming state rather than
 * changing it, formatter branches return a String, and action branches run for their side effects
 * and return Unit.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
package app.popup

import app.ads5.AdConfigValidator
import app.ads5.AdInfo
import app.ads5.AdLoadTracker
import app.ads5.NativeAdAdapter
import app.ui.activity.AirIndexType
import airquality.AlertSource as UnitItem
import app.airquality2.AirQualityForecast
import app.weather.WeatherAlarmVS as WeatherAlarmState
import app.tracking2.AppHelpers as EventLogger
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.builtins.serializer
import weather.model2.CityEntry
import androidx.fragment.app.Fragment as CityManageFragment
import app.weather.alert.AdComponent as ActionDispatcher
import coroutines.CoroutineLauncher as FlowLauncher
import app.weather.daily.ForecastViewModel
import app.binding.ScreenWithBannerBinding as CitySearchBinding
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor as DescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import app.util.LibraryInternals
import dispatch.DispatcherHolder as MainDispatcherHolder
import earthquake.EarthquakeUiState
import earthquake.SelectEarthquakeIntent
import errors.ApiError as RequestException
import kotlinx.serialization.descriptors.SerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import weather.hurricane.Hurricane
import app.weather.widget.CardAction as AdLoader
import app.airquality.PlaceItem
import app.airquality.PositionAdjustState
import app.city.City
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity as BaseDialogFragment
import app.settings2.UnitItem as LanguageOption
import app.alert2.FullScreenPermissionObserver
import app.hurricane.map.HurricaneTrackPlayer
import kotlinx.serialization.InternalSerializationApi
import app.alert.PushType as PushMessage
import app.radar.HistoryCountOption
import app.radar.RadarMapViewModel
import app.radar.RadarMapViewState
import kotlinx.serialization.PolymorphicSerializer as PolymorphicBase
import kotlinx.serialization.KSerializer as SerializerWithAnnotations
import app.settings.AppSettings
import app.hurricane.ui.HurricaneViewModel
import kotlinx.serialization.json.JsonElement as TreeNode
import kotlin.jvm.internal.TypeReference
import units.LanguageUnit
import app.util2.MapUtils
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import com.lorlerio.dailyalert.ui.push.DevActivity
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import com.weather.forecast.dailyalert.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Kind selects the branch in invoke. Any value outside 0 to 28 falls to the final branch, which
 * treats the target as a Fragment.
 */
class ActionHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Callers that use the result get a new state copy, a Pair or null, a Boolean, a String or a
     * MatchGroup, depending on the kind. Action kinds return Unit.
     */
    override fun invoke(input: Any?): Any? {
        val receiver = target
        return when (kind) {
            0 -> {
                // Kind 0 sends the chosen option's unit to the popup's onSelect and then dismisses
                // the popup. The cast requires that unit to be a LanguageUnit.
                val option = input as LanguageOption
                val popupWindow = receiver as LanguagePopupWindow
                popupWindow.onSelect.invoke(option.unit as LanguageUnit)
                popupWindow.dismiss()
                Unit
            }
            1 -> {
                val state = input as PositionAdjustState
                val selected = receiver as PlaceItem
                // Each PlaceItem is rebuilt, and its flag is set only when it equals the captured
                // item. For a list A, B, C with B selected, the flags come out false, true, false.
                // Because == is used, every entry equal to the selected one is flagged.
                val copy = state.list.map { item ->
                    PlaceItem(item.city, item.title, item.subTitle, item.distance, item == selected)
                }
                state.copy(list = copy)
            }
            2 -> {
                val push = input as PushMessage
                val dev = receiver as DevActivity
                // Kind 2 hands a DevPushContinuation, which holds the activity and the push
                // message, to FlowLauncher on a scope built from the held dispatcher.
                FlowLauncher.launch(
                    FlowLauncher.createScope(MainDispatcherHolder.dispatcher),
                    null,
                    null,
                    DevPushContinuation(dev, push, null),
                    3
                )
                Unit
            }
            3 -> {
                // Kind 3 centres the radar map on the view model's city at zoom 5. It does nothing
                // when either the city or the map is null.
                val dualMap = receiver as RadarMapActivity
                val city = (dualMap.viewModel as RadarMapViewModel).city
                if (city != null) {
                    val map: GoogleMap? = dualMap.googleMap
                    if (map != null) {
                        MapUtils.moveCamera(map, MapUtils.cityLatLng(city), 5.0f)
                    }
                }
                Unit
            }
            4 -> {
                val radar = input as RadarMapViewState
                val historyCount = (receiver as HistoryCountOption).count
                // Only the history count is replaced, taken from the captured option. The future
                // count, position and time are carried over from the incoming state.
                RadarMapViewState(historyCount, radar.futureTimePointCount, radar.currentTimePosition, radar.currentTime)
            }
            5 -> {
                val state = input as UnitItem
                val unit = receiver as AirIndexType
                state.copy(indexType = unit)
            }
            6 -> {
                val state = input as UnitItem
                val forecast = receiver as AirQualityForecast
                // Kind 6 stores the forecast and clears both loading flags and the error in one
                // copy.
                state.copy(isLoading = false, isRefreshing = false, airData = forecast, error = null)
            }
            7 -> {
                val alertState = input as WeatherAlarmState
                val error = receiver as RequestException
                alertState.copy(isLoading = false, error = error.message)
            }
            8 -> {
                val index = input as Int
                val daily = receiver as WeatherDailyActivity
                // Kind 8 opens BaseDialogFragment.start for the given day index. It does this only
                // when the view model has a city.
                val city = (daily.viewModel.value as ForecastViewModel).city
                if (city != null) {
                    BaseDialogFragment.start(daily, city, index)
                }
                Unit
            }
            9 -> {
                val adRequestOptions = receiver as AdLoader
                // Kind 9 ignores its input and calls the captured AdLoader with null.
                adRequestOptions.invoke(null)
                Unit
            }
            10 -> {
                val builder = input as DescriptorBuilder
                builder.annotations = emptyList()
                Unit
            }
            11 -> {
                val builder = input as DescriptorBuilder
                String.serializer()
                // Kind 11 builds a two-element descriptor: "type" at index 0, described as a
                // String, and "value" at index 1. For a base class whose simple name is Shape, the
                // value element is named "kotlinx.serialization.Polymorphic<Shape>" and is
                // contextual.
                builder.element("type", String.serializer().descriptor)
                val serializer = receiver as PolymorphicBase<*>
                builder.element(
                    // element index 1
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as kotlin.jvm.internal.ClassReference).simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *emptyArray<Descriptor>()
                    )
                )
                // Annotations are copied from the serializer's "_annotations" field, which is read
                // through LibraryInternals. The cast to List<Annotation> is unchecked.
                builder.annotations = LibraryInternals.get(serializer, "_annotations") as List<Annotation>
                Unit
            }
            12 -> {
                // Kind 12 records a load only when the ad info is non-null and AdConfigValidator
                // accepts it. The placement comes from the NativeAdAdapter target.
                val adInfo = input as AdInfo?
                if (adInfo != null && AdConfigValidator.isValid(adInfo)) {
                    AdLoadTracker.record(adInfo.unitId, (receiver as NativeAdAdapter).placement)
                }
                Unit
            }
            13 -> {
                val index = input as Int
                val descriptor = receiver as DescriptorImpl
                // Kinds 13 and 15 format one element as "name: serialName". For example, an
                // element named id with an Int descriptor gives "id: kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            14 -> {
                val builder = input as DescriptorBuilder
                // Kind 14 runs only the annotation-copy step of kind 11.
                builder.annotations = LibraryInternals.get(receiver as SerializerWithAnnotations<*>, "_annotations") as List<Annotation>
                Unit
            }
            15 -> {
                val index2 = input as Int
                val descriptor = receiver as GeneratedDescriptor
                descriptor.getElementName(index2) + ": " + descriptor.getElementDescriptor(index2).serialName
            }
            16 -> {
                val builder = input as DescriptorBuilder
                // Kind 16 requires a non-null target. It reads the three serializer fields by name
                // and adds first, second and third in that order, so they take indices 0, 1 and 2.
                val triple = receiver!!
                builder.element("first", (LibraryInternals.get(triple, "aSerializer") as KSerializer<*>).descriptor)
                builder.element("second", (LibraryInternals.get(triple, "bSerializer") as KSerializer<*>).descriptor)
                builder.element("third", (LibraryInternals.get(triple, "cSerializer") as KSerializer<*>).descriptor)
                Unit
            }
            17 -> {
                val hurricane = input as Hurricane
                val city = receiver as City
                // The raw distance is divided by 1000, and a pair is returned only when the result
                // is below 1000.0. A raw 850000 gives (850.0, hurricane), while 1200000 gives
                // 1200.0 and returns null.
                val distKm = MapUtils.distanceBetween(MapUtils.cityLatLng(city), MapUtils.hurricaneLatLng(hurricane)) / 1000
                if (distKm < 1000.0) Pair(distKm, hurricane) else null
            }
            18 -> {
                val city = input as CityEntry
                val dispatcher = receiver as ActionDispatcher
                // Kind 18 is a predicate that is true when the entry's id equals the id of the
                // dispatcher's hurricane.
                city.id == dispatcher.hurricane.id()
            }
            19 -> {
                // Kind 19 handles the refusal of the full-window prompt. It logs the event, turns
                // the switch off, sets the show count to 3, sends false to the callback, and then
                // dismisses the dialog if one exists.
                EventLogger.logEvent("dw_full_window_no", null)
                AppSettings.notifyFsiSwitch = false
                val property = AppSettings::notifyFsiDialogShowCount
                property.set(3)
                val fullWindow = receiver as FullScreenPermissionObserver
                fullWindow.resultCallback?.invoke(false)
                // Clearing the callback after calling it means any later safe-call on it does
                // nothing, so false is delivered only once.
                fullWindow.resultCallback = null
                val dialog = fullWindow.dialog
                dialog?.dismiss()
                Unit
            }
            20 -> {
                val node = input as TreeNode
                val encoder = receiver!!
                // Kind 20 takes the last entry of the encoder's tagStack as the current tag and
                // calls putElement with that tag and the node. An empty tagStack makes last()
                // throw NoSuchElementException.
                LibraryInternals.call(encoder.javaClass, "putElement", encoder, (LibraryInternals.get(encoder, "tagStack") as ArrayList<*>).last() as String, node)
                Unit
            }
            21 -> {
                val activity = receiver as CitySearchActivity
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            22 -> {
                val binding = receiver as CitySearchBinding
                (binding.layoutSearch.etSearch as AppCompatEditText).setText("")
                Unit
            }
            23 -> {
                val earthquakeState = input as EarthquakeUiState
                val intent = receiver as SelectEarthquakeIntent
                earthquakeState.copy(selectedEarthquake = intent.earthquake)
            }
            24 -> {
                val dualViewModel = receiver as HurricaneActivity
                // Kind 24 works like kind 3, but it uses the launch arguments' latitude and
                // longitude and zoom 4.
                val city = dualViewModel.viewModel.launchArgs
                if (city != null) {
                    val mapView: GoogleMap? = dualViewModel.googleMap
                    if (mapView != null) {
                        MapUtils.moveCamera(mapView, LatLng(city.latitude, city.longitude), 4.0f)
                    }
                }
                Unit
            }
            25 -> {
                // Kind 25 renders a type projection the way it is written in source. A null
                // variance means a star projection and gives "*". Otherwise the type text gets an
                // "in " or "out " prefix, or none for INVARIANT. An OUT projection whose type
                // prints as T gives "out T".
                val projection = input as KTypeProjection
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // A TypeReference is rendered through its asString method called with true.
                    // Any other type falls back to toString. The type is non-null here because
                    // only star projections lack a variance.
                    val typeString = (type as? TypeReference)?.let { LibraryInternals.call(TypeReference::class.java, "asString", it, true) as String } ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            26 -> {
                val index = input as Int
                (receiver as MatchGroupCollection).get(index)
            }
            27 -> {
                val player = receiver as HurricaneTrackPlayer
                // Kind 27 toggles playback. While playing, it shows the play icon and cancels the
                // animator only when there are points. Otherwise it calls play().
                if (player.isPlaying) {
                    val binding = player.binding
                    if (binding != null) {
                        (binding.ivPlay as AppCompatImageView).setImageResource(R.drawable.ic_play)
                    }
                    if (player.points.isNotEmpty()) {
                        player.animator?.cancel()
                    }
                } else {
                    player.play()
                }
                Unit
            }
            28 -> {
                // The identity check makes a collection that contains itself print "(this
                // Collection)" instead of recursing. A null input prints "null" through Kotlin's
                // toString on Any?.
                if (input === receiver) "(this Collection)" else input.toString()
            }
            else -> {
                // The fallback branch opens city search from the fragment's context and logs the
                // click. requireContext throws IllegalStateException if the fragment is not
                // attached.
                val fragment = receiver as CityManageFragment
                val launcher = fragment.requireContext()
                CitySearchActivity.start(launcher)
                EventLogger.logEvent("dw_city_add_click", null)
                Unit
            }
        }
    }
}
