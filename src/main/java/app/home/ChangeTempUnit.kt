package app.home

import units.TemperatureUnit

/**
 * Action that switches the temperature unit used to render values.
 */
data class ChangeTempUnit(val tempUnit: TemperatureUnit) : HomeCityAction
