package app.airquality

import app.location.LocationPoint
import app.remote.model.RemoteCity
import app.settings.AppSettings
import app.sync.CityRepository
import app.util2.MapUtils
import position.PositionAdjustEffect
import position.PositionAdjustIntent

/** The map came to rest at latLng: the places around it are looked up. */
typealias CityPage = PositionAdjustIntent.OnCameraIdle

/** The picked place is taken as the city. */
typealias AdComponent = PositionAdjustIntent.OnConfirmTap

/** A place of the list was tapped. */
data class CityPageUiState(val item: PlaceItem) : app.mvi.ViewIntent

/** The city is saved; the screen closes. */
internal val CityAddedEffect = PositionAdjustEffect.Close

internal val PlaceItem.isSelected: Boolean get() = selected

/** Reducer that marks [item] as the only selected place (kind 1 of the shared reducers). */
@Suppress("UNUSED_PARAMETER")
internal fun SelectItem(item: PlaceItem, kind: Int): (Nothing) -> Any? = { state: PositionAdjustVS ->
    state.copy(list = state.list.map { it.copy(selected = it == item) })
}

/** The city's coordinate as a map point; null when the server sent none. */
internal fun RemoteCity.cacheKey(): LocationPoint? = coord?.let { p ->
    object : LocationPoint {
        override fun latitude(): Double = p.lat
        override fun longitude(): Double = p.lon
    }
}

internal fun RemoteCity.displayName(): String? = localizedName()

/** Saves a picked place as a city (the repository's four-flag add). */
internal suspend fun CityRepository.addCity(city: RemoteCity, isPrimary: Boolean, force: Boolean, replace: Boolean) =
    saveCity(city, isPrimary, force, replace)

/** The adjusted position the user confirmed last. */
internal var AppSettings.locationLatLonAdjusted: String
    get() = locationLatLonAdjustTarget
    set(value) { locationLatLonAdjustTarget = value }

/**
 * First state of the screen: the last located position as origin, and as adjusted position the
 * stored adjustment origin while the last city lies within 5000 m of it, else the origin itself.
 * Without a stored location nothing changes.
 */
internal fun initPositionAdjust(viewModel: PositionAdjustViewModel) {
    val located = MapUtils.parseLatLng(AppSettings.locationLastLatLon) ?: return
    val lastCity = MapUtils.parseLatLng(AppSettings.locationLastCityLatLon)
    val adjust = if (lastCity != null && MapUtils.distanceBetween(lastCity, located) <= 5000.0) {
        MapUtils.parseLatLng(AppSettings.locationLatLonAdjustOrigin) ?: located
    } else located
    viewModel.reduce { it.copy(originLatLng = located, adjustLatLng = adjust) }
}

/** The names the shared collectors use for the camera-idle and place-picked intents. */
typealias LatLngTarget = CityPage
typealias ItemSelection = CityPageUiState

/** The confirm intent, as the shared collectors build it. */
@Suppress("FunctionName")
fun ViewStateHolder(): PositionAdjustIntent = PositionAdjustIntent.OnConfirmTap
