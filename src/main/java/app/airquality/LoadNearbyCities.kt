/*
 * Reverse-geocodes an adjusted map position, saves the result through the view model's city
 * repository, and turns up to three of the returned cities into PlaceItem rows for the
 * position-adjust list. StateTransform(0) switches loading on before any work starts.
 * ResultCollector(…, 0) later switches it off and installs the list, so the screen always sees
 * these two steps in that order.
 */
package app.airquality

import app.city.GeoPoint
import app.location.fetchReverseGeocode
import app.util2.MapUtils
import app.util2.Prefs
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadNearbyCities(
    viewModel: PositionAdjustViewModel,
    latLng: LatLng,
    originLatLng: LatLng,
) {
    viewModel.setState(StateTransform(0))
    val reverseGeocode = withContext(Dispatchers.IO) { fetchReverseGeocode(latLng.latitude, latLng.longitude) }
    val reverseStr = listOf(reverseGeocode.locality, reverseGeocode.adminArea).joinToString(", ")
    val cityLocation = viewModel.cityRepo.saveCityLocation(reverseGeocode)
    // A failed save gives null here, so a null list is posted at the end and ResultCollector shows
    // it as an empty list.
    val cityList = cityLocation.getOrNull()
    var placeItemList: ArrayList<PlaceItem>? = null
    if (cityList != null) {
        // At most three cities are kept; a shorter result gives that many rows, and an empty
        // result gives an empty list.
        val firstCityList = cityList.take(3)
        val placeItemList1 = ArrayList<PlaceItem>(firstCityList.size)
        var index = 0
        for (city in firstCityList) {
            var cityResult = city
            val distance = MapUtils.distanceBetween(originLatLng, latLng)
            val reverseDistance = Prefs.formatDistance(cityResult.distance() ?: 0.0)
            val areaStr = listOf(cityResult.adminName(), cityResult.countryName()).joinToString(", ")
            // The first city takes the adjusted position as its coordinate
            val isLocation = index == 0
            // Only index 0 becomes the location row. Its city copy takes the adjusted coordinate,
            // and its subtitle has no distance.
            if (isLocation) {
                cityResult = city.copy(coord = GeoPoint(latLng.latitude, latLng.longitude))
            }
            // Rows after the first show the formatted distance and the area joined with " | ",
            // while the location row shows only the area.
            placeItemList1.add(PlaceItem(
                cityResult,
                cityResult.displayName() ?: "",
                if (!isLocation) listOf(reverseDistance, areaStr).joinToString(" | ") else areaStr,
                distance,
                isLocation
            ))
            index++
        }
        placeItemList = placeItemList1
    }
    viewModel.setState(ResultCollector(placeItemList, 0))
}
