package app.weather.model2

import app.units.PressureUnit

/** Air pressure in [unit], with the same reading in hPa. */
data class Pressure(val value: Double?, val hpaValue: Double?, val unit: PressureUnit) {
    /** The reading in hPa (the stored hPa value, else the value when it is given in hPa or mbar). */
    val hPa: Double? = hpaValue ?: value?.takeIf { unit == PressureUnit.HPA || unit == PressureUnit.MB }
    /** The reading in inHg when it was given in inHg. */
    val inHg: Double? = value?.takeIf { unit == PressureUnit.INHG }
}
