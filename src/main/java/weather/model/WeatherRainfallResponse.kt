package weather.model

import com.google.gson.annotations.SerializedName

/** The coming rainfall as one value per step, the same "mp" list as [DoubleList]. */
class WeatherRainfallResponse(@SerializedName("mp") val items: List<Double>? = null)
