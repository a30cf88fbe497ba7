package app.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import com.lorlerio.dailyalert.App
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias LatLng2 = LocationFix

/** Where a fix comes from; GMS must stay first (the resolver reads the ordinal). */
enum class LocationSource { GMS, SYSTEM }

/** How the resolver picks its source: GMS when Play services work, else the system. */
enum class Strategy { PreferGmsWhenAvailable, SystemOnly, GmsOnly }

/** What a single fix request asks for. */
class LocationRequestOptions(val highAccuracy: Boolean = false, val timeoutMillis: Long = 15_000L)

typealias LocationRequest = LocationRequestOptions

/** One source of location fixes. */
interface LocationProvider {
    suspend fun fetchLocation(request: LocationRequestOptions): LocationFix?

    suspend fun isAvailable(): Boolean
}

/** Re-picks the resolver's source whenever the location providers change. */
class ResolverWatcher(private val resolver: LocationResolver, handler: Handler) : BroadcastReceiver() {
    init {
        runCatching {
            resolver.context.applicationContext.registerReceiver(
                this, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), null, handler,
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        resolver.sourceState.value = resolver.resolveStrategy()
    }
}

/** Looks up the address at a coordinate with the platform Geocoder; null when there is none. */
class ReverseGeocodeTask(
    private val context: Context?,
    private val latitude: Double,
    private val longitude: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Address>? {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope): List<Address>? =
        Geocoder(context ?: App.appContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
}

/** Reads a "lat,lon" setting; null when it is empty or not two numbers. */
fun parseLatLon(text: String?): Pair<Double, Double>? {
    val parts = text?.split(',')?.map { it.trim().toDoubleOrNull() } ?: return null
    if (parts.size != 2 || parts[0] == null || parts[1] == null) return null
    return parts[0]!! to parts[1]!!
}
