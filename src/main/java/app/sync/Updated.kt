/*
 * Holds a list of updated items of any type.
 */
package app.sync

data class Updated(
    val updated: List<Any>,
)
