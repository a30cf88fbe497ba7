/*
 * Holds one unit option's display name together with its integer type.
 */
package app.settings2

data class UnitTypeItem(
    val name: String,
    val type: Int
)
