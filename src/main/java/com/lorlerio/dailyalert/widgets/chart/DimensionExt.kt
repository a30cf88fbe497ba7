package com.lorlerio.dailyalert.widgets.chart

import app.flow2.DimensionConverter
import app.flow2.convertDimension

/** [value], given in the TypedValue [unit], in pixels of the system display metrics. */
fun DimensionConverter.applyDimension(unit: Int, value: Number): Number = unit.convertDimension(value)

/** Same as [applyDimension], as a Float (text sizes, stroke widths). */
fun DimensionConverter.convert(unit: Int, value: Number): Float = unit.convertDimension(value).toFloat()
