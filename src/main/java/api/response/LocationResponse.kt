package api.response

import app.remote.model.RemoteCity
import com.google.gson.annotations.SerializedName

/** Cities answered by the search, locate and lookup calls; the nearest or best match first. */
class LocationResponse(@SerializedName("cities") val cities: List<RemoteCity>? = null)
