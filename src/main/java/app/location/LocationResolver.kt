/*
 * Produces one location fix, taking it from either a Play services fused provider or the platform
 * LocationManager provider and trying the other provider when the first returns nothing.
 * sourceState is seeded from resolveStrategy at construction, and currentSource maps it to one of
 * two lazily built providers. resolve then shifts coordinates inside a fixed bounding box, stores
 * the fix in AppSettings, and may swap it for a configured target near a configured origin. It
 * finishes by filling address fields from a reverse geocode run on the IO dispatcher.
 */
package app.location

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import app.settings.AppSettings
import geo.GeoUtils
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

class LocationResolver(val context: Context) {

    /**
     * resolveStrategy reads this while sourceState is being initialised, so it must stay declared
     * above sourceState; otherwise it would still be null at that point.
     */
    val strategy: Strategy = Strategy.PreferGmsWhenAvailable
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val geocoder: Geocoder by lazy {
        Geocoder(context, Locale.getDefault())
    }

    /**
     * Both providers are lazy, so resolveStrategy picks a source without building either; the
     * first use in currentSource or in the fallback creates them.
     */
    val systemSource: SystemLocationProvider by lazy {
        SystemLocationProvider(context, locationManager)
    }

    val gmsSource: GmsLocationProvider by lazy {

        GmsLocationProvider(context, LocationServices.getFusedLocationProviderClient(context))
    }
    val sourceState: MutableStateFlow<LocationSource> = MutableStateFlow(this.resolveStrategy())

    init {
        // The watcher gets this resolver and a main-looper handler; no reference to it is kept
        // here.
        val handler = Handler(Looper.getMainLooper())
        ResolverWatcher(this, handler)
    }


    /**
     * Switches on the enum ordinal, so ordinal 0 means the fused provider and 1 the system one;
     * reordering LocationSource would swap them silently.
     */
    fun currentSource(): LocationProvider {
        return when (this.sourceState.value.ordinal) {
            0 -> {
                this.gmsSource
            }

            1 -> {
                this.systemSource
            }

            else -> throw NoWhenBranchMatchedException();
        }
    }

    /**
     * A NoClassDefFoundError, thrown when Play services classes are absent at runtime, counts as
     * unavailable. With strategy ordinal 0 the result follows that check; ordinals 1 and 2 force
     * SYSTEM and GMS.
     */
    fun resolveStrategy(): LocationSource {
        val isGmsAvailable = try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS
        } catch (e: NoClassDefFoundError) {
            false
        };

        return when (this.strategy.ordinal) {
            0 -> {
                if (isGmsAvailable) {
                    LocationSource.GMS
                } else {
                    LocationSource.SYSTEM
                }
            }

            1 -> {
                LocationSource.SYSTEM
            }

            2 -> {
                LocationSource.GMS
            }

            else -> {
                throw NoWhenBranchMatchedException();
            }
        };
    }


    /**
     * Returns null only when both providers return null; the request time is then recorded, but
     * the last fix and success time keep their old values.
     */
    suspend fun resolve(request: LocationRequest): LatLng2? {


        // Stamped before any provider call, so it is set even when the method later returns null
        // or throws.
        AppSettings.locationRequestTimeMs = System.currentTimeMillis()

        var locationInfo: LatLng2? = this.currentSource().fetchLocation(request);


        // 如果主定位源失败，会自动降级到备用源（如 Android LocationManager）。
        if (locationInfo == null) {
            locationInfo = if (this.sourceState.value == LocationSource.GMS) {
                this.systemSource.fetchLocation(request);
            } else {
                this.gmsSource.fetchLocation(request);
            }
        }
        if (locationInfo == null) {
            return null;
        }

        val lon = locationInfo.longitude;
        val lat = locationInfo.latitude;
        // WGS-84 to GCJ-02 shift, applied only inside the mainland China bounding box
        if (lon >= 73.66 && lon <= 135.05 && lat >= 3.86 && lat <= 53.55) {
            // Offsets come from the distance to the point (105, 35); a fix at longitude 116.4,
            // latitude 39.9 gives x = 11.4, y = 4.9, while longitude 2.35 fails the box test and
            // stays unshifted.
            val x: Double = lon - 105.0;
            val y: Double = lat - 35.0;
            val pi = kotlin.math.PI;
            var latOffset: Double =
                (x * 2.0) + (y * 3.0) + (y * 0.2 * y) + (x * 0.1 * y) + (0.2 * kotlin.math.sqrt(
                    kotlin.math.abs(x)
                )) - 100.0;
            latOffset += ((sin(6.0 * x * pi) * 20.0) + (sin(2.0 * x * pi) * 20.0)) * 2.0 / 3.0;
            latOffset += ((sin(y * pi) * 20.0) + (sin((y / 3.0) * pi) * 40.0)) * 2.0 / 3.0;
            latOffset += ((sin((y / 12.0) * pi) * 160) + (sin((y / 30.0) * pi) * 320)) * 2.0 / 3.0;

            var lonOffset: Double =
                (x + 2.0 * y) + (0.1 * x * x) + (0.1 * x * y) + (0.1 * kotlin.math.sqrt(kotlin.math.abs(x))) + 300.0;
            lonOffset += ((sin(6.0 * x * pi) * 20.0) + (sin(2.0 * x * pi) * 20.0)) * 2.0 / 3.0;
            lonOffset += ((sin(x * pi) * 20.0) + (sin((x / 3.0) * pi) * 40.0)) * 2.0 / 3.0;
            lonOffset += ((sin((x / 12.0) * pi) * 150.0) + (sin((x / 30.0) * pi) * 300.0)) * 2.0 / 3.0;


            // These steps turn the polynomial offsets into degrees: multiply by 180 and divide by
            // a latitude-dependent radius term times pi, and for longitude also divide by
            // cos(radLat).
            val radLat = (lat / 180.0) * pi;
            val magic = sin(radLat);
            val latDenom = 1.0 - (0.006693421622965943 * magic * magic);
            latOffset =
                (latOffset * 180.0) / ((6335552.717000426 / (latDenom * kotlin.math.sqrt(latDenom))) * pi);
            lonOffset =
                (lonOffset * 180.0) / ((6378245.0 / kotlin.math.sqrt(latDenom)) * cos(radLat) * pi);

            locationInfo = LatLng2.withCoordinates(locationInfo, lat = lat + latOffset, lng = lon + lonOffset)
        }


        val latString = locationInfo.latitude.toString()
        val lonString = locationInfo.longitude.toString()
        // Stored before the origin/target step below, so this holds the provider fix after any
        // shift, never the substituted target.
        AppSettings.locationLastLatLon = "$latString,$lonString"


        AppSettings.locationSuccessTimeMs = System.currentTimeMillis()
        val originParts = parseLatLon(
            AppSettings.locationLatLonAdjustOrigin
        )
        val targetParts = parseLatLon(AppSettings.locationLatLonAdjustTarget)
        if (originParts != null && targetParts != null) {
            // Measured from the configured origin to the possibly shifted fix; the fix is replaced
            // only when both settings parsed and the distance is at most 5000.0.
            if (GeoUtils.distance(
                    (originParts.first).toDouble(),
                    (originParts.second).toDouble(),
                    locationInfo.latitude,
                    locationInfo.longitude
                ) <= 5000.0
            ) {
                locationInfo = LatLng2.withCoordinates(
                    locationInfo,
                    lat = (targetParts.first).toDouble(),
                    lng = (targetParts.second).toDouble()
                )
                // The returned fix is flagged and carries the configured origin rather than the
                // provider's coordinates, so callers can tell it was substituted.
                locationInfo.mock = true;
                val originPoint = originParts;
                locationInfo.originLat = originPoint.first.toDouble();
                locationInfo.originLon = originPoint.second.toDouble();
            }
        }

        // Address lookup is best effort: any exception other than cancellation leaves the address
        // fields unset and the fix is still returned.
        try {
            // Uses the final coordinates, so after a substitution the address describes the
            // target; only the first address is read.
            val addresses = withContext<List<Address>?>(
                Dispatchers.IO,
                ReverseGeocodeTask(null, locationInfo.latitude, locationInfo.longitude, null)
            )
            if (addresses != null) {
                val address = addresses.firstOrNull()
                if (address != null) {
                    val countryCode = address.countryCode
                    locationInfo.adminArea = address.adminArea
                    val adminCode = address.subAdminArea
                    locationInfo.locality = address.locality
                    locationInfo.subLocality = address.subLocality
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller stops here rather than receiving a fix.
            throw e
        } catch (e: Exception) {
        }

        return locationInfo;
    }


    companion object {
        @JvmStatic
        suspend fun locate(resolver: LocationResolver): LatLng2? {
            return resolver.resolve(LocationRequest())
        }
    }
}
