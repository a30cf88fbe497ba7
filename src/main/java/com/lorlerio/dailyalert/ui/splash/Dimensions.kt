package com.lorlerio.dailyalert.ui.splash

import app.flow2.DimensionConverter
import app.flow2.convertDimension

/** [value], given in the TypedValue [unit], in pixels of the system display metrics. */
internal fun DimensionConverter.convertDimension(unit: Int, value: Number): Number = unit.convertDimension(value)
