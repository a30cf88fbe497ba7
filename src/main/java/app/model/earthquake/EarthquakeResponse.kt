package app.model.earthquake

import app.model2.Earthquake
import com.google.gson.annotations.SerializedName

/** The recent earthquakes, newest first. */
class EarthquakeResponse(@SerializedName("items") val items: List<Earthquake>? = null)
