/*
 * Packs many unrelated one-argument functions into one Function1 class and picks the body by the
 * id given at construction. Each branch casts its argument to the type it expects, so passing the
 * wrong type throws ClassCastException. Ids 0 to 28 cover state reducers for several screens,
 * coroutine-context filters, serializer lookups, JSON descriptor and entry building, and calls on
 * a speech Engine. Any other id reads the followed cities from a SQLite connection. Callers must
 * match the id to the argument type, since nothing checks it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.airquality

import androidx.sqlite.SQLiteConnection
import app.ui.BaseDialogFragment as ViewStateHolder
import app.callbacks.CallbackHolder
import earthquake.EarthquakeUiState
import app.location2.CityLocation
import app.speech.tts.Engine
import airquality.AlertSource as UiState
import app.weather.WeatherAlarmVS as WeatherAlarmState
import app.weather.model2.CityUpdateData
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

class StateTransform internal constructor(private val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            // Used by loadNearbyCities to show loading before reverse geocoding starts.
            0 -> return (p1 as PositionAdjustVS).copy(isLoading = true)
            // Ids 1 and 2 do the same thing: both end loading and set the same string resource as
            // the error.
            1 -> return (p1 as UiState).copy(
                isLoading = false,
                error = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_null_info)
            )
            2 -> return (p1 as UiState).copy(
                isLoading = false,
                error = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_null_info)
            )
            // Id 3 starts a load and clears any earlier error; id 4 only ends loading and leaves
            // the error as it is.
            3 -> return (p1 as UiState).copy(isLoading = true, error = null)
            4 -> return (p1 as UiState).copy(isLoading = false)
            // Returns whatever CallbackHolder.action returns; the argument is not used.
            5 -> return CallbackHolder.action.invoke()
            6 -> return p1 == null
            7 -> return (p1 as WeatherAlarmState).copy(city = null, error = "get city failed")
            8 -> return (p1 as WeatherAlarmState).copy(hasAddCity = true)
            // Replaces the alarm with its own copy(), so the new state holds a separate
            // CityUpdateData instance when there is one; a null alarm stays null.
            9 -> {
                val state = p1 as WeatherAlarmState
                var alarmData: CityUpdateData? = state.alarm
                if (alarmData != null) {
                    alarmData = alarmData.copy()
                }
                return state.copy(alarm = alarmData)
            }
            10 -> return (p1 as WeatherAlarmState).copy(error = null)
            // Ids 11 and 12 return the element only if it is the named dispatcher type, and null
            // otherwise.
            11 -> {
                val it = p1 as CoroutineContext.Element
                return if (it is CoroutineDispatcher) it else null
            }
            12 -> {
                val it = p1 as CoroutineContext.Element
                return if (it is ExecutorCoroutineDispatcher) it else null
            }
            // Looks up a serializer for the class. It falls back to PolymorphicSerializer for
            // interfaces and returns null for any other class without one.
            13 -> {
                val kClass = p1 as KClass<*>
                val result = kClass.serializerOrNull()
                return result ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
            // Does the same lookup as id 13, but wraps any serializer found in nullable so that it
            // also accepts null values.
            14 -> {
                val kClass = p1 as KClass<*>
                var result: KSerializer<*>? = kClass.serializerOrNull()
                if (result == null) {
                    result = if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                }
                return if (result !== null) (result as KSerializer<Any>).nullable else null
            }
            15 -> {
                val value = p1 as String
                // True only for non-blank text other than "null" in any letter case; for example "
                // " and "NULL" give false, and "0" gives true.
                return !value.isBlank() && !value.equals("null", true)
            }
            16 -> {
                val i = p1 as Int
                return i == 11 || i == 26 || i == 22
            }
            17 -> {
                (p1 as ViewStateHolder).dismissSafely()
                return Unit
            }
            // Ids 18, 21, 24, 26 and 27 do nothing and return Unit.
            18 -> return Unit
            19 -> {
                // Declares the five JsonElement kinds as elements of a class descriptor. The
                // JsonLiteral entry reuses the element descriptor at index 2 of JsonElement's own
                // descriptor.
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                builder.element("JsonLiteral", JsonElement.serializer().descriptor.getElementDescriptor(2))
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = p1 as Map.Entry<String, JsonElement>
                // Formats one object entry as a quoted key, a colon and the value's text; key a
                // with value 1 gives "a":1.
                val entryKey = entry.key
                val entryValue = entry.value
                val builder = StringBuilder()
                builder.append(JsonPrimitive(entryKey))
                return builder.append(':').append(entryValue).toString()
            }
            21 -> {
                return Unit
            }
            22 -> {
                (p1 as Engine).start()
                return Unit
            }
            23 -> {
                (p1 as Engine).stop()
                return Unit
            }
            24 -> {
                return Unit
            }
            25 -> {
                (p1 as Engine).release()
                return Unit
            }
            26 -> return Unit
            27 -> return Unit
            28 -> return (p1 as EarthquakeUiState).copy(isLoading = false, selectedEarthquake = null)
        }
        // Every id without a branch falls through to here, so the argument must be an open
        // SQLiteConnection.
        val connection = p1 as SQLiteConnection
        // Reads only followed rows, with located cities first and then ascending sort_order.
        val statement = connection.prepare("SELECT * FROM cities WHERE is_follow = 1 ORDER BY is_location DESC, sort_order ASC")
        val range: MutableList<CityLocation> = ArrayList()
        try {
            // Column indices are looked up once by name, before any row is read, and a missing
            // column throws.
            val id = androidx.room.util.getColumnIndexOrThrow(statement, "id")
            val uniqueId = androidx.room.util.getColumnIndexOrThrow(statement, "unique_id")
            val lat = androidx.room.util.getColumnIndexOrThrow(statement, "lat")
            val lon = androidx.room.util.getColumnIndexOrThrow(statement, "lon")
            val country = androidx.room.util.getColumnIndexOrThrow(statement, "country")
            val timezone = androidx.room.util.getColumnIndexOrThrow(statement, "timezone")
            val zipCode = androidx.room.util.getColumnIndexOrThrow(statement, "zip_code")
            val region = androidx.room.util.getColumnIndexOrThrow(statement, "region")
            val admin = androidx.room.util.getColumnIndexOrThrow(statement, "admin")
            val subAdmin = androidx.room.util.getColumnIndexOrThrow(statement, "sub_admin")
            val location = androidx.room.util.getColumnIndexOrThrow(statement, "location")
            val subLocation = androidx.room.util.getColumnIndexOrThrow(statement, "sub_location")
            val isFollow = androidx.room.util.getColumnIndexOrThrow(statement, "is_follow")
            val isLocation = androidx.room.util.getColumnIndexOrThrow(statement, "is_location")
            val sortOrder = androidx.room.util.getColumnIndexOrThrow(statement, "sort_order")
            // Each row becomes one CityLocation. The integer flags become booleans by comparing
            // with 0, so any non-zero value reads as true.
            while (statement.step()) {
                range.add(CityLocation(
                    statement.getLong(id),
                    statement.getLong(uniqueId),
                    statement.getDouble(lat),
                    statement.getDouble(lon),
                    statement.getText(country),
                    statement.getText(timezone),
                    statement.getText(zipCode),
                    statement.getText(region),
                    statement.getText(admin),
                    statement.getText(subAdmin),
                    statement.getText(location),
                    statement.getText(subLocation),
                    statement.getLong(isFollow).toInt() != 0,
                    statement.getLong(isLocation).toInt() != 0,
                    statement.getLong(sortOrder).toInt()
                ))
            }
            return range
        } finally {
            statement.close()
        }
    }
}
