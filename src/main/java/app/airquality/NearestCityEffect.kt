/*
 * Commits the selected list item as a city, picking one of two ways of saving it by the item's
 * stored distance. CityAddedEffect is sent only when the repository returns Right.
 */
package app.airquality

import app.settings.AppSettings
import app.util.either.Right
import app.util2.MapUtils
import com.google.android.gms.maps.model.LatLng

internal suspend fun PositionAdjustViewModel.nearestCityEffect(latLng: LatLng) {
    // Nothing happens when no item is selected.
    val cityItem =
        (state.value as PositionAdjustVS).list.firstOrNull { it.isSelected } ?: return

    // Above 5000 the stored adjustment pair is cleared and the city is added with the flags false,
    // true, true. Otherwise the adjusted and original coordinates are stored before the city is
    // added with true, false, false.
    if (cityItem.distance > 5000.0) {
        AppSettings.locationLastCityLatLon = ""
        AppSettings.locationLatLonAdjustOrigin = ""
        val addCityRs = cityRepo.addCity(cityItem.city, false, true, true)
        if (addCityRs is Right) {
            sendEffect(CityAddedEffect)
        }
        return
    }

    AppSettings.locationLastCityLatLon = MapUtils.formatLatLng(latLng)
    val adjustLatLng = cityItem.city.cacheKey()
    AppSettings.locationLatLonAdjustOrigin = if (adjustLatLng != null) {
        MapUtils.formatLatLng(MapUtils.toLatLng(adjustLatLng))
    } else {
        ""
    }
    AppSettings.locationLatLonAdjusted = MapUtils.formatLatLng(latLng)
    val addCityRs = cityRepo.addCity(cityItem.city, true, false, false)
    if (addCityRs is Right) {
        sendEffect(CityAddedEffect)
    }
}
