package app.weather.alert

import android.content.Context
import app.city.City
import weather.hurricane.Hurricane
import weather.model2.Location2

/** The hurricane a push is about, its distance in km and the text of its distance band. */
class AdComponent(
    @JvmField val distance: Double,
    @JvmField val label: Int,
    @JvmField val hurricane: Hurricane
)

/** The notification block of a hurricane push. */
internal fun LocationService(component: AdComponent, context: Context, check: HazardAlertCheck, lock: Boolean) =
    TornadoPushBuilder(component, context, check, lock, null)

/** The notification block of an earthquake push. */
internal fun LocationRequest(quake: Location2, context: Context, city: City, check: HazardAlertCheck, lock: Boolean) =
    EarthquakePushNotificationBuilder(quake, context, city, check, lock, null)

// The loaded value of a repository result, null on failure (the rules read all three result kinds).
internal fun <B> app.util.either.Result<*, B>.value(): B? = getOrNull()
internal fun <B> arrow.core.Either<*, B>.value(): B? = getOrNull()
internal fun <T> Result<T>.value(): T? = getOrNull()
