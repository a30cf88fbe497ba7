package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** The answer of a location permission request; [hasServiceIssue] when location is switched off. */
class LocatedCity(@get:JvmName("success") val isSuccess: Boolean, private val serviceOff: Boolean) {
    /** [isSuccess] in the call form the flows and Java use. */
    fun isSuccess(): Boolean = isSuccess
    fun hasServiceIssue(): Boolean = serviceOff
}

typealias LocationPermissionResult = LocatedCity

/**
 * Asks for the location permission from a fragment or activity; build it in onCreate so its
 * launcher is registered in time. [scope] is the screen's scope the request belongs to.
 */
class LocationPermissionRequester private constructor(
    private val caller: ActivityResultCaller,
    private val contextOf: () -> Context,
    private val scope: CoroutineScope,
) {
    constructor(fragment: Fragment, scope: CoroutineScope) : this(fragment, { fragment.requireContext() }, scope)

    constructor(activity: ComponentActivity, scope: CoroutineScope) : this(activity, { activity }, scope)

    private var pending: CompletableDeferred<Boolean>? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            pending?.complete(grants.values.any { it })
        }

    /** Asks when not yet granted; success needs the permission and location switched on. */
    suspend fun requestPermissions(): LocationPermissionResult {
        val context = contextOf()
        val granted = hasPermission(context) || CompletableDeferred<Boolean>().also {
            pending = it
            launcher.launch(PERMISSIONS)
        }.await()
        val serviceOn = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
            ?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
        return LocationPermissionResult(granted && serviceOn, granted && !serviceOn)
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /** The app-wide resolvers, built on first use by the screens that locate. */
        @Volatile
        var resolver: LocationResolver? = null

        @Volatile
        var cachedService: LocationResolver? = null

        fun hasPermission(context: Context): Boolean = PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
