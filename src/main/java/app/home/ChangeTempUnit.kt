/*
 * Home-city action that carries a chosen temperature unit.
 */
package app.home

import app.units.TemperatureUnit

data class ChangeTempUnit(val tempUnit: TemperatureUnit) : HomeCityAction
