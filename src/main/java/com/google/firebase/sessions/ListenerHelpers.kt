package com.google.firebase.sessions

import app.flow2.DimensionConverter
import app.flow2.convertDimension
import app.ui.adapter2.TextItemAdapter

/** The row click of a TextItemAdapter (MultiPurposeListener kind 17). */
val TextItemAdapter.clickListener get() = click

/** [value] in the TypedValue [unit] (1 = dp) in pixels. */
fun DimensionConverter.applyDimension(unit: Int, value: Number): Number = unit.convertDimension(value)
