package app.remote.model

import com.google.gson.annotations.SerializedName

/** The cities suggested when the search screen opens. */
class ForecastInfo(@SerializedName("cities") val cities: List<RemoteCity>? = null)
