package app.weather.model2

import app.units.PressureUnit

/** Air pressure in [unit], with the same reading in hPa. */
data class Pressure(val value: Double?, val hpaValue: Double?, val unit: PressureUnit)
