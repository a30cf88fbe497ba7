/*
 * One row in the unit list: the unit, its display name and whether it is selected.
 */
package app.settings2

import app.units.MeasureUnit

data class UnitItem(val unitName: String, val selected: Boolean, val unit: MeasureUnit) {
    override fun toString(): String = "($unit, $selected)"
}
