package weather.model

import com.google.gson.annotations.SerializedName

/**
 * This object holds a single Measurement.
 */
class TemperatureRange {
    // Filled from either the "min" or the "max" entry
    @SerializedName(value = "min", alternate = ["max"])
    lateinit var temperature: Measurement

    /** The measured bound: the min of the first range entry or the max of the last. */
    val bounds: Measurement get() = temperature
}
