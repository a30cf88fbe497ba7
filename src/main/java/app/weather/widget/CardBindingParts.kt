package app.weather.widget

import app.binding.HourlyItemBinding
import app.ui2.BaseListAdapter

// The hurricane card's slots of HourlyItemBinding (built as root, header, loading stub, list).
internal val HourlyItemBinding.layoutCardTop: Any? get() = iconView
internal val HourlyItemBinding.layoutLoading: Any? get() = nameView
internal val HourlyItemBinding.rvList: Any? get() = valueView

/** Once loaded, the empty view may show for an empty list (before that the loading view stands). */
internal fun BaseListAdapter.setLoaded(loaded: Boolean) = setEmptyViewEnabled(loaded)

/** The item at [position], or null. */
internal fun BaseListAdapter.getItem(position: Int): Any? = getItemOrNull(position)

/** The data origin of the stored weather (ForecastData.code); 2 marks a named data source. */
internal val app.weather.model2.ForecastData.sourceType: Int? get() = code
/** How many sources the current details name: the AccuWeather code, when the row carries one. */
internal val app.weather.model2.WeatherDetails.sourceCount: Int get() = if (code != null) 1 else 0
