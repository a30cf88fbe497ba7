/*
 * Converts each value from one flow into the input of a downstream collector, choosing the
 * conversion by an integer mode fixed at construction. The single emit method branches on that
 * mode. Depending on the mode it wraps or casts the value, emits a fixed object, filters, or
 * unwraps a DataStore state and rethrows its failure. Any mode not matched explicitly, including
 * negative ones, uses the hurricane branch. A value of the wrong type fails at its cast with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.airquality

import app.airquality2.AirQualityForecast
import app.city.City
import app.city.forecast.SortComparator
import app.location.City as CityModel
import app.citysearch.CityClickListenerImpl
import app.citysearch.SearchQuery
import app.citysearch.SelectCity
import app.settings.ConfigHolder
import app.hurricane.ui.SelectHurricaneIntent
import app.location.LocatedCity
import app.location2.CityLocation
import app.model2.Earthquake
import app.radar.HistoryCountOption
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet as TrackingEvent
import app.ui.activity.AirIndexType
import airquality.PollutantWrapper
import app.util.either.Result
import app.util.either.Right
import app.weather.LanguageUnitHolder
import app.weather.UnitHolder
import app.weather.ZoneHolder
import app.weather.ZoneHolder2
import app.weather.model2.ForecastData
import com.google.android.gms.maps.model.LatLng
import earthquake.SelectEarthquakeIntent
import kotlinx.coroutines.flow.FlowCollector
import weather.hurricane.Hurricane

// Maps each emitted value to the delegate's input; `mode` selects which mapping applies.
class MappingCollector<T>(
    val delegate: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (mode) {
            0 -> delegate.emit(LatLngTarget(value as LatLng))
            1 -> delegate.emit(ItemSelection(value as PlaceItem))
            // Modes 2, 4 to 6, 9, 10, 12 and 24 ignore the value and emit a fixed object; mode 2
            // builds a new holder on each emission.
            2 -> delegate.emit(ViewStateHolder())
            3 -> delegate.emit(HistoryCountOption((value as Number).toInt()))
            4 -> delegate.emit(AirIndexType.PM25)
            5 -> delegate.emit(AirIndexType.PM10)
            6 -> delegate.emit(AirIndexType.O3)
            7 -> delegate.emit(PollutantWrapper(value as AirIndexType))
            // The number is used as an ordinal into AirIndexType.entries, so 0 picks the first
            // declared entry and an out-of-range number throws IndexOutOfBoundsException.
            8 -> delegate.emit(PollutantWrapper(AirIndexType.entries[(value as Number).toInt()]))
            9 -> delegate.emit(ZoneHolder)
            10 -> delegate.emit(ZoneHolder2)
            11 -> delegate.emit(LanguageUnitHolder(value as ConfigHolder))
            12 -> delegate.emit(UnitHolder)
            // Drops nulls and passes non-null values through unchanged.
            13 -> if (value != null) delegate.emit(value)
            14 -> {
                // Read and final states rethrow their stored exception into the collecting
                // coroutine, ending collection; only a Data state reaches the delegate.
                val state = value as androidx.datastore.core.State<*>
                if (state is androidx.datastore.core.ReadException<*>) {
                    throw state.readException
                }
                if (state is androidx.datastore.core.Final<*>) {
                    throw state.finalException
                }
                if (state !is androidx.datastore.core.Data<*>) {
                    if (state is androidx.datastore.core.UnInitialized) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    // Any other State subtype fails as an exhaustive when would.
                    throw NoWhenBranchMatchedException()
                }
                delegate.emit(state.value)
            }
            // Only values of this event type pass; all others are dropped silently.
            15 -> if (value is TrackingEvent) delegate.emit(value)
            16 -> delegate.emit(app.city.pickCurrentCity((value as Result<*, *>).getOrNull() as List<*>))
            17 -> delegate.emit(Right(value as AirQualityForecast))
            18 -> delegate.emit(Right(value as List<*>))
            19 -> delegate.emit(Right(value as City))
            20 -> delegate.emit(Right(value as List<*>))
            21 -> delegate.emit(Right(value as ForecastData))
            // Passes the located city through only when isSuccess reports true.
            22 -> if ((value as LocatedCity).isSuccess()) delegate.emit(value)
            // A null CharSequence becomes the four-letter string "null" through toString on a
            // nullable receiver, not an empty query.
            23 -> delegate.emit(SearchQuery((value as CharSequence?).toString()))
            24 -> delegate.emit(CityClickListenerImpl.INSTANCE)
            25 -> {
                val pair = value as Pair<*, *>
                // The flag is true only when the second element is the Boolean true; null or any
                // other value gives false.
                delegate.emit(SelectCity(pair.first as CityModel, pair.second == true))
            }
            26 -> {
                // Every location is converted first, then the whole list is sorted with
                // SortComparator(2).
                val cities = (value as List<*>).map { app.city.toCity(it as CityLocation) }
                delegate.emit(cities.sortedWith(SortComparator(2)))
            }
            27 -> {
                // A null location is emitted as null rather than dropped, unlike mode 13.
                val cityLocation = value as CityLocation?
                delegate.emit(if (cityLocation != null) app.city.toCity(cityLocation) else null)
            }
            28 -> delegate.emit(SelectEarthquakeIntent(value as Earthquake))
            else -> delegate.emit(SelectHurricaneIntent(value as Hurricane))
        }
    }
}
